/*
 * Shows recent search strings as tappable chips in a RecyclerView and reports a tap to a
 * RecentSearchListener with that row's exact string. Each row's rounded, outlined background is
 * built in code during bind.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.CategorySearch;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemRecentBinding;

import java.util.ArrayList;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    RecentSearchListener listener;
    /**
     * Held by reference, not copied, so changes made elsewhere need a notify call on this adapter
     * before they appear.
     */
    ArrayList<String> recentSearchDataArrayList;
    Context context;

    /**
     * Receives the string of the tapped row.
     */
    public interface RecentSearchListener {
        void onRecent(String value);
    }

    public RecentSearchAdapter(Context context, ArrayList<String> recentSearchDataArrayList, RecentSearchListener listener) {
        this.context = context;
        this.recentSearchDataArrayList = recentSearchDataArrayList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemRecentBinding viewBinding = ItemRecentBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new RecentSearchHolder(viewBinding);
    }

    /**
     * The cast holds because onCreateViewHolder only creates RecentSearchHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((RecentSearchHolder) holder).bind(recentSearchDataArrayList.get(i), i);
    }

    @Override
    public int getItemCount() {
        return recentSearchDataArrayList.size();
    }

    class RecentSearchHolder extends RecyclerView.ViewHolder {

        ItemRecentBinding itemView;

        public RecentSearchHolder(ItemRecentBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        /**
         * A new GradientDrawable is built on every bind: white fill, corner radius from the _25sdp
         * dimension, and a stroke in App_theme_color. The stroke width is a fixed 2 pixels and is
         * not scaled by density.
         */
        public void bind(String data, int i) {
            itemView.recentNameTv.setText(data);

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.white));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
            shape.setStroke(2, context.getResources().getColor(R.color.App_theme_color));
            itemView.getRoot().setBackground(shape);

            itemView.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // data is the value captured at this bind, so a rebound holder reports its new
                    // string.
                    listener.onRecent(data);
                }
            });
        }
    }
}
