/*
 * Fills one category card with its name, a Glide-loaded image and card colours. On tablets it
 * first rewrites image size, text size and margins from dimension resources. It then sets theme
 * default colours and replaces them with the category's own colour strings when these are
 * non-empty.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.DeviceUtils;
import com.ixlero.thewestral.databinding.ItemSubcollectionBinding;

public class SubCollectViewHolder extends RecyclerView.ViewHolder{

    ItemSubcollectionBinding itemView;
    Context context;
    public SubCollectViewHolder(ItemSubcollectionBinding itemView,Context context) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
    }

    public void bind(SuperCategoryData superCategoryData, int pos) {
        // Both casts need the image and the name to sit inside a LinearLayout, or a
        // ClassCastException is thrown.
        if (DeviceUtils.getDeviceType(context).equals("tablet")){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) itemView.categoryImg.getLayoutParams();
            layoutParams.height=context.getResources().getDimensionPixelSize(R.dimen._20sdp);
            layoutParams.width=context.getResources().getDimensionPixelSize(R.dimen._20sdp);
            layoutParams.setMargins(0,context.getResources().getDimensionPixelSize(R.dimen._4sdp),0,0);
            itemView.categoryImg.setLayoutParams(layoutParams);
            // COMPLEX_UNIT_PX is needed because getDimensionPixelSize already returns pixels; the
            // default unit would scale the value a second time.
            itemView.categoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen._5ssp));
            LinearLayout.LayoutParams layoutParams1= (LinearLayout.LayoutParams) itemView.categoryName.getLayoutParams();
            layoutParams1.setMargins(0,context.getResources().getDimensionPixelSize(R.dimen._4sdp),0,context.getResources().getDimensionPixelSize(R.dimen._5sdp));
            itemView.categoryName.setLayoutParams(layoutParams1);

        }
        itemView.categoryName.setText(superCategoryData.getCategory_name());
        // Default colours are set on every bind so that a recycled card does not keep the previous
        // category's colours when the new one has none.
        itemView.categoryName.setTextColor(context.getResources().getColor(R.color.white));
        itemView.getRoot().setCardBackgroundColor(context.getResources().getColor(R.color.App_theme_color));
        // DiskCacheStrategy.ALL keeps downloaded images in Glide's disk cache, so scrolling back
        // to a card can reuse them.
        Glide.with(context).load(superCategoryData.getImage())
                .placeholder(0)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.categoryImg);
        // getColor and getText_color must not return null, since isEmpty is called on them, and
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (!superCategoryData.getColor().isEmpty()){
itemView.getRoot().setCardBackgroundColor(Color.parseColor(superCategoryData.getColor()));
        }  if (!superCategoryData.getText_color().isEmpty()){
            itemView.categoryName.setTextColor(Color.parseColor(superCategoryData.getText_color()));
        }

    }
}
