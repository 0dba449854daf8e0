/*
 * Supplies one page per BannerData for a horizontal banner list and inflates item_slider_one for
 * each row. onBindViewHolder looks up the banner by position and hands it to ImageViewHolder.bind,
 * which fills the two texts, loads the image with Glide and wires the click. Clicks go back
 * through SlideHeaderInterface.onBannerClick with the owning SliderHeader, the banner and its
 * index.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.banner;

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
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;

import java.util.ArrayList;

public class BannerOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference as passed in; getItemCount and each lookup read this same list.
     */
    private final ArrayList<BannerData> bannerDataArrayList;
    private final SliderHeader sliderHeader;
    /**
     * May be null; the click handler checks it before calling.
     */
    private final SlideHeaderInterface headerInterface;

    public BannerOneAdapter(Context context, SliderHeader sliderHeader, ArrayList<BannerData> bannerDataArrayList, SlideHeaderInterface headerListener) {
        this.bannerDataArrayList = bannerDataArrayList;
        this.context = context;
        this.sliderHeader = sliderHeader;
        this.headerInterface = headerListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider_one, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ImageViewHolder.
        BannerData bannerData = bannerDataArrayList.get(position);
        ((ImageViewHolder) holder).bind(bannerData, position);
    }

    @Override
    public int getItemCount() {
        return bannerDataArrayList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        TextView sliderText, sliderText2;
        ImageView sliderImage;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            sliderText = itemView.findViewById(R.id.dashboard_slider_text_1);
            sliderText2 = itemView.findViewById(R.id.dashboard_slider_text_2);
            sliderImage = itemView.findViewById(R.id.dashboard_img);
        }

        public void bind(BannerData bannerData, int pos) {
            // getTitle and getDescription must not be null, since isEmpty is called on them
            // directly. An empty text hides its view. Both branches set visibility because a
            // recycled row may still carry the previous banner's state.
            if (!bannerData.getTitle().isEmpty()) {
                sliderText.setVisibility(View.VISIBLE);
                sliderText.setText(bannerData.getTitle());
            } else {
                sliderText.setVisibility(View.GONE);
            }
            if (!bannerData.getDescription().isEmpty()) {
                sliderText2.setVisibility(View.VISIBLE);
                sliderText2.setText(bannerData.getDescription());
            } else {
                sliderText2.setVisibility(View.GONE);
            }
            // Glide ties the load to context and caches both the source data and the decoded image
            // on disk; a new load into a recycled ImageView replaces that view's earlier request.
            Glide.with(context)
                    .load(bannerData.getImage())
                    .placeholder(0)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(sliderImage);

            // pos is the index given at bind time.
            itemView.setOnClickListener(v -> {
                if (headerInterface != null)
                    headerInterface.onBannerClick(sliderHeader, bannerData, pos);
            });
        }
    }
}
