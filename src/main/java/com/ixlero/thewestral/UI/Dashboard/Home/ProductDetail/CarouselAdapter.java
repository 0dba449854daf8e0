/*
 * Shows each product image as a card in a RecyclerView, loading the image URL with Glide and
 * passing any tap to an ImagePagerListener together with the product. The inner holder reads the
 * adapter's context, image list, product and listener directly, so the adapter's fields must be
 * set before the first bind. When the list holds exactly one image, every card is given a
 * full-width, fixed-height size with margins instead of the size from its item layout.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Cart.ImageData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemSliderThreeBinding;

import java.util.ArrayList;

/**
 * The list is held by reference and never replaced here, so the item count and the single-image
 * check always follow whatever list the caller passed in.
 */
public class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    ProductData productData;
    ArrayList<ImageData> imageDataArrayList;

    /**
     * The listener is shared with the pager and slider adapters, so a tap reports the same product
     * and image pair whichever widget shows the images.
     */
    ImagePagerAdapter.ImagePagerListener listener;

    public CarouselAdapter(Context context, ProductData productData, ArrayList<ImageData> imageDataArrayList, ImagePagerAdapter.ImagePagerListener listener) {
        this.context = context;
        this.productData = productData;
        this.imageDataArrayList = imageDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is inflated against the parent but not attached, so RecyclerView can add the
        // root view itself.
        ItemSliderThreeBinding binding = ItemSliderThreeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SliderHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SliderHolder) holder).bind(imageDataArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return imageDataArrayList.size();
    }

    /**
     * This is a non-static inner class so bind can read the adapter's list size, context, product
     * and listener without passing them in.
     */
    class SliderHolder extends RecyclerView.ViewHolder {
        ItemSliderThreeBinding itemView;

        public SliderHolder(@NonNull ItemSliderThreeBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }

        public void bind(ImageData sliderData) {
            // The check uses the whole list size, not the position: with one image the card takes
            // the parent's width and a fixed height, while with two or more the item layout's own
            // params are kept.
            if (imageDataArrayList.size()==1) {
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        context.getResources().getDimensionPixelSize(R.dimen._250sdp)
                );
                // The left margin uses a larger dimension than the other three sides, so a lone
                // card is inset more on the left.
                params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen._6sdp);
                params.topMargin = context.getResources().getDimensionPixelSize(R.dimen._1sdp);
                params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen._1sdp);
                params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen._1sdp);
                itemView.getRoot().setLayoutParams(params);
            }

            itemView.getRoot().setBackgroundResource(R.drawable.white_corner_rounded);
            // INVISIBLE, unlike GONE, keeps the space of both labels, so the image area stays the
            // same size as in layouts that show them.
            itemView.sliderText1.setVisibility(View.INVISIBLE);
            itemView.sliderText2.setVisibility(View.INVISIBLE);
            // DiskCacheStrategy.ALL makes Glide cache both the source data and the resized image
            // on disk, so images shown again do not need a new download.
            Glide.with(context)
                    .load(sliderData.getImage_url())
                    .placeholder(0)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.dashboardImg);

            // A new listener is set on every bind, so a recycled card reports the image now bound
            // to it and not the one it showed before.
            itemView.getRoot().setOnClickListener(view -> {
                listener.onImageTab(productData,sliderData);
            });
        }
    }
}
