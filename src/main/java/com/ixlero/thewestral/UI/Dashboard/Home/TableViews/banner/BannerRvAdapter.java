/*
 * Supplies one rounded-card page per BannerData using the ItemSliderTwo binding. onBindViewHolder
 * passes the banner at that position to SliderHolder.bind. bind adjusts the layout for a lone
 * banner, fills the two texts, loads the image with Glide and sets the click. Clicks report
 * blockData, the banner and its index to SlideHeaderInterface.onBannerClick.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.BannerData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemSliderTwoBinding;

import java.util.ArrayList;

public class BannerRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Held by reference as passed in; the size test in bind and each lookup read this list.
     */
    ArrayList<BannerData> bannerDataArrayList;
    SliderHeader blockData;
    SlideHeaderInterface listener;

    public BannerRvAdapter(Context context, SliderHeader blockData, ArrayList<BannerData> bannerDataArrayList, SlideHeaderInterface listener) {
        this.context = context;
        this.blockData = blockData;
        this.bannerDataArrayList = bannerDataArrayList;
        this.listener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSliderTwoBinding itemBinding = ItemSliderTwoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SliderHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only SliderHolder.
        BannerData data = bannerDataArrayList.get(position);
        ((SliderHolder) holder).bind(data, position);
    }

    @Override
    public int getItemCount() {
        return bannerDataArrayList.size();
    }

    class SliderHolder extends RecyclerView.ViewHolder {
        ItemSliderTwoBinding itemView;

        public SliderHolder(@NonNull ItemSliderTwoBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        public void bind(BannerData data, int position) {

            // With exactly one banner, the card gets new ConstraintLayout params: full parent
            // width, wrapped height, a _6sdp left margin and _1sdp on the other three sides. These
            // replace whatever params the root had. With more banners, nothing is set here and the
            // layout's own params apply.
            if (bannerDataArrayList.size() == 1) {
                ConstraintLayout.LayoutParams params =
                        new ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen._6sdp);
                params.topMargin = context.getResources().getDimensionPixelSize(R.dimen._1sdp);
                params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen._1sdp);
                params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen._1sdp);
                itemView.getRoot().setLayoutParams(params);
            }

            // The rounded white background is applied on every bind.
            itemView.getRoot().setBackgroundResource(R.drawable.white_corner_rounded);


            // getTitle and getDescription must not be null, since isEmpty is called on them
            // directly. Empty text hides its view, and both branches set visibility because a
            // recycled row may keep the last banner's state.
            if (!data.getTitle().isEmpty()) {
                itemView.sliderText1.setVisibility(View.VISIBLE);
                itemView.sliderText1.setText(data.getTitle());
            } else {
                itemView.sliderText1.setVisibility(View.GONE);
            }
            if (!data.getDescription().isEmpty()) {
                itemView.sliderText2.setVisibility(View.VISIBLE);
                itemView.sliderText2.setText(data.getDescription());
            } else {
                itemView.sliderText2.setVisibility(View.GONE);
            }
            // Glide caches both the source and the decoded image on disk, and a new load into a
            // recycled view replaces its earlier request.
            Glide.with(context)
                    .load(data.getImage())
                    .placeholder(0)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.dashboardImg);

            // listener is called without a null check, so it must be set. position is the index
            // given at bind time.
            itemView.getRoot().setOnClickListener(view -> listener.onBannerClick(blockData, data, position));
        }
    }
}
