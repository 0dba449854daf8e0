/*
 * Supplies text-only banner pages: each row gets a background colour from the banner's colour
 * string, plus its title and description. This adapter loads no images and handles no clicks.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.BannerData;
import com.ixlero.thewestral.databinding.ItemSliderTextBinding;

import java.util.ArrayList;

public class BannerTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<BannerData> bannerDataArrayList;

    public BannerTextAdapter(Context context, ArrayList<BannerData> bannerDataArrayList) {
        this.context = context;
        this.bannerDataArrayList = bannerDataArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSliderTextBinding itemBinding = ItemSliderTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder.
        BannerData data = bannerDataArrayList.get(position);
        ((ViewHolder) holder).bind(data, position);
    }

    @Override
    public int getItemCount() {
        return bannerDataArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemSliderTextBinding itemView;

        public ViewHolder(@NonNull ItemSliderTextBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        public void bind(BannerData data, int pos) {
            // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name and
            // throws IllegalArgumentException otherwise, so getColor must return one of these.
            itemView.view.setBackgroundColor(Color.parseColor(data.getColor()));
            // Texts are set as given, even when empty; the views are not hidden.
            itemView.text1.setText(data.getTitle());
            itemView.text2.setText(data.getDescription());
        }
    }
}
