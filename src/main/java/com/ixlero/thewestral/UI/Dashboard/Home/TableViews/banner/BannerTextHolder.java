/*
 * Shows a banner row as a horizontal, page-snapping list of text cards built by BannerTextAdapter.
 * Each bind makes a new layout manager and adapter from the SliderHeader's banner list. There is
 * no timer, indicator or click wiring here.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.banner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemBannerTextBinding;

public class BannerTextHolder extends RecyclerView.ViewHolder {
    ItemBannerTextBinding itemView;
    Context context;
    /**
     * One helper per holder; reattaching it to the same textSlider on rebind is ignored by
     * PagerSnapHelper.
     */
    PagerSnapHelper snapHelper = new PagerSnapHelper();
    SlideHeaderInterface listener;

    public BannerTextHolder(@NonNull ItemBannerTextBinding itemView, Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(SliderHeader sliderData, int adapterPosition) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        itemView.textSlider.setLayoutManager(layoutManager);
        // The adapter gets only the banner list, not the header or listener.
        BannerTextAdapter sliderTwoAdp = new BannerTextAdapter(context, sliderData.getBannerDataArrayList());
        itemView.textSlider.setAdapter(sliderTwoAdp);
        snapHelper.attachToRecyclerView(itemView.textSlider);
    }
}
