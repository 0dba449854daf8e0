/*
 * Feeds a horizontal banner slider: each BannerData in the list becomes one item_slider view
 * showing a Glide-loaded image and optional title and description lines. The holder routes taps
 * either to a SlideHeaderInterface, passing the owning SliderHeader with the banner and its
 * position, or, when that interface is null, to a CollectionListener. setData swaps in a new list
 * and redraws every item.
 */
package com.ixlero.thewestral.UI.Dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.BannerData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.CollectionListener;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;

import java.util.ArrayList;

public class ImageSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not final because setData replaces it; getItemCount and onBindViewHolder read whatever list
     * is current.
     */
    private ArrayList<BannerData> bannerDataArrayList;
    private final Context context;
    private final SliderHeader sliderHeader;
    /**
     * When non-null this takes every banner tap and listener is never called; when null, all taps
     * go to listener.
     */
    private final SlideHeaderInterface headerInterface;
    private final CollectionListener listener;

    public ImageSliderAdapter(Context context, SliderHeader sliderHeader, ArrayList<BannerData> bannerDataArrayList,SlideHeaderInterface headerInterface, CollectionListener listener) {
        this.bannerDataArrayList = bannerDataArrayList;
        this.context = context;
        this.sliderHeader = sliderHeader;
        this.headerInterface = headerInterface;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so every holder is an ImageViewHolder; onBindViewHolder
        // relies on that for its cast.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider,parent,false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerData bannerData = bannerDataArrayList.get(position);
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The adapter position is passed through to bind so the click callbacks report which
        // banner was tapped.
        imageViewHolder.bind(bannerData,position);
    }

    @Override
    public int getItemCount() {
        return bannerDataArrayList.size();
    }

    /**
     * Stores the given list reference rather than a copy, then rebinds all items.
     */
    public void setData(ArrayList<BannerData> bannerDataArrayList) {
        this.bannerDataArrayList = bannerDataArrayList;
        notifyDataSetChanged();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        TextView sliderText,sliderText2;
        ImageView sliderImage;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            sliderText = itemView.findViewById(R.id.dashboard_slider_text_1);
            sliderText2 = itemView.findViewById(R.id.dashboard_slider_text_2);
            sliderImage = itemView.findViewById(R.id.dashboard_img);
        }

        /**
         * Sets every view state on each bind, both the shown and the hidden case, because recycled
         * holders keep the visibility left by the banner they showed before.
         */
        public void bind(BannerData bannerData, int position) {
            // DiskCacheStrategy.ALL has Glide keep both the fetched source and the resized result
            // on disk, so scrolling back to a banner reloads it without a network fetch.
            Glide.with(context).load(bannerData.getImage())
                    .placeholder(0)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(sliderImage);

            // An empty title hides the first line entirely rather than leaving a blank gap; the
            // description below follows the same rule.
            if (!bannerData.getTitle().isEmpty()){
                sliderText.setVisibility(View.VISIBLE);
                sliderText.setText(bannerData.getTitle());
            }else {
                sliderText.setVisibility(View.GONE);
            }

            if (!bannerData.getDescription().isEmpty()){
                sliderText2.setVisibility(View.VISIBLE);
                sliderText2.setText(bannerData.getDescription());
            }else {
                sliderText2.setVisibility(View.GONE);
            }

            // A new listener is set on each bind so the lambda captures this item's banner and
            // position, not those of the view's earlier occupant.
            itemView.setOnClickListener(v -> {
                if (headerInterface != null){
                    headerInterface.onBannerClick(sliderHeader,bannerData,position);
                }else {
                    listener.onBanner(bannerData,position);
                }

            });
        }
    }
}
