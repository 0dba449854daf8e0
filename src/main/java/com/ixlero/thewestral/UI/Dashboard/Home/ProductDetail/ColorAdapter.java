/*
 * Lists colour choices as radio-style rows in a RecyclerView and hands each row's tap to a
 * ColorItemListener. Rows are drawn by ColorViewHolder from each ColorData's name and selected
 * flag. The adapter never changes selection itself, so the listener owner must update the flags
 * and then refresh the rows.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.ColorData;
import com.ixlero.thewestral.databinding.ItemSelectionBinding;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {
    Context context;
    ArrayList<ColorData> colorDataArrayList;
    ColorItemListener listener;

    public ColorAdapter(Context context, ArrayList<ColorData> colorDataArrayList, ColorItemListener listener) {
        this.context = context;
        this.colorDataArrayList = colorDataArrayList;
        this.listener = listener;
    }

    /**
     * The given list reference replaces the old one, with no copy, and every row is redrawn, since
     * the adapter cannot tell which rows changed.
     */
    public void setData(ArrayList<ColorData> colorDataArrayList){
        this.colorDataArrayList = colorDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSelectionBinding binding = ItemSelectionBinding
                .inflate(LayoutInflater.from(parent
                        .getContext()), parent, false);
        // Each holder gets the adapter's listener at creation, so all rows report to the same
        // callback.
        return new ColorViewHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        // The position is passed so the holder can report it on tap, which lets the listener find
        // the row to update.
        holder.bind(colorDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return colorDataArrayList.size();
    }

    /**
     * Called on every tap, even on a row that is already selected, so any check against
     * reselection must be done by the implementer.
     */
    public interface ColorItemListener{
        void onColor(ColorData colorData, int position);
    }

}
