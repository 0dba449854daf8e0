/*
 * Binds one category tile: its name, its image loaded through Glide, and a card whose shape, size
 * and colors come from the parent block and the category itself. Default colors are set first and
 * then overridden, so a recycled tile does not keep the colors of the category it showed before. A
 * tap on the card calls listener.onHeaderCategoryClick with the block, the category and its
 * position.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemCategorySquareBinding;

public class CategoryOneViewHolder extends RecyclerView.ViewHolder {
    ItemCategorySquareBinding itemView;
    Context context;
    SlideHeaderInterface listener;
    /**
     * Reset to 0 on each bind and applied as the image's margins in the non-round style.
     */
    int margin = 0;

    public CategoryOneViewHolder(ItemCategorySquareBinding itemView, Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.context = context;
        this.itemView = itemView;
        this.listener = listener;
    }

    public void bind(SliderHeader slideHeader, SuperCategoryData category, int pos) {
        itemView.categoryName.setText(category.getCategory_name());
        // placeholder(0) means no placeholder image. DiskCacheStrategy.ALL caches both the source
        // image and the resized result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(0)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(category.getImage()).apply(options).into(itemView.categoryImage);
        // Defaults are restored here before the block and category colors are applied below.
        itemView.categoryName.setTextColor(context.getResources().getColor(R.color.black));
        itemView.imageCv.setCardBackgroundColor(context.getResources().getColor(R.color.grey));
        margin = 0;
        // "round" or "circle" gives a fixed 60sdp square card with a 200sdp corner radius, which
        // is larger than half the side, so the card draws as a circle. Color.parseColor throws
        // IllegalArgumentException if block_colour cannot be parsed.
        if (slideHeader.getBlock_size().equals("round") || slideHeader.getBlock_size().equals("circle")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor(slideHeader.getBlock_colour()));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._200sdp));
            itemView.imageCv.setBackground(shape);
            // The cast requires imageCv's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.imageCv.getLayoutParams();
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen._60sdp);
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen._60sdp);
            itemView.imageCv.setLayoutParams(layoutParams);
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor(slideHeader.getBlock_colour()));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._10sdp));
            itemView.imageCv.setBackground(shape);
            // Other styles keep the card size from the layout and use a 10sdp radius. The image's
            // margins inside its ConstraintLayout are set to margin, which is 0.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemView.categoryImage.getLayoutParams();
            layoutParams.setMargins(margin, margin, margin, margin);
            itemView.categoryImage.setLayoutParams(layoutParams);
        }
        // An empty color string keeps the defaults or block colors set above; a non-empty one must
        // parse, or Color.parseColor throws.
        if (!category.getColor().isEmpty()) {
            itemView.imageCv.setCardBackgroundColor(Color.parseColor(category.getColor()));
        }
        if (!category.getText_color().isEmpty()) {
            itemView.categoryName.setTextColor(Color.parseColor(category.getText_color()));
        }
        // Only the image card takes the tap, not the name below it.
        itemView.imageCv.setOnClickListener(view -> listener.onHeaderCategoryClick(slideHeader, category, pos));
    }
}
