/*
 * Draws one product image item with Glide and a rounded border whose colour shows whether the
 * image is selected, and reports taps to the ImagePagerListener with the product. A new background
 * drawable is built on every bind.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Cart.ImageData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemNewSliderBinding;

public class NewSliderViewHolder extends RecyclerView.ViewHolder {
    ItemNewSliderBinding itemView;
    Context context;
    ImagePagerAdapter.ImagePagerListener listener;

    public NewSliderViewHolder(ItemNewSliderBinding itemView, Context context, ImagePagerAdapter.ImagePagerListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The position is passed in but not used here.
     */
    public void bind(ProductData productData, ImageData imageData, int position){
        Glide.with(context)
                .load(imageData.getImage_url())
                .placeholder(0)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.productImageIv);

        // Both branches build the same white, rounded background and differ only in stroke colour,
        // with the selected image getting the second primary colour and the others dark grey.
        if (imageData.isSelected()) {
            // A new drawable is made on every bind so recycled holders never share or change one
            // background object.
            GradientDrawable borderDrawable = new GradientDrawable();
            borderDrawable.setColor(context.getResources().getColor(R.color.white)); // Use your desired background color
            borderDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._8sdp)); // Adjust corner radius

            // setStroke takes its width in pixels, so the border stays 2 px at any screen density.
            borderDrawable.setStroke(2, context.getResources().getColor(R.color.second_primary_color)); // Adjust border width and color

            itemView.getRoot().setBackground(borderDrawable);
        }else {
            GradientDrawable borderDrawable = new GradientDrawable();
            borderDrawable.setColor(context.getResources().getColor(R.color.white)); // Use your desired background color
            borderDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._8sdp)); // Adjust corner radius

            borderDrawable.setStroke(2, context.getResources().getColor(R.color.dark_grey)); // Adjust border width and color

            itemView.getRoot().setBackground(borderDrawable);
        }

        // The product and image captured here are the ones of this bind, and a later bind replaces
        // the listener.
        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageTab(productData, imageData);
            }
        });
    }
}
