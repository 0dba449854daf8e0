/*
 * Fills one product card from a ProductData: the name, the image through Glide, a rating that is
 * set but hidden, and a price block. The price block shows either a struck-through original price
 * with a discounted price and a percentage badge, or the plain original price. The badge view is
 * shared with a "Sold Out" label, and the sold-out check runs last so it overrides the percentage.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.CollectionProduct;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.CollectionListener;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemSellProductsBinding;

public class RVProductHolder extends RecyclerView.ViewHolder {

    ItemSellProductsBinding itemView;
    Context context;
    CollectionListener listener;

    public RVProductHolder(ItemSellProductsBinding itemView, Context context, CollectionListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(ProductData data, int pos) {
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);
        itemView.productName.setText(data.getProduct_name());
        // The image is requested only for a non-empty URL; DiskCacheStrategy.ALL keeps both the
        // downloaded data and the decoded result on disk.
        if (!data.getProduct_image().isEmpty())
            Glide.with(context).load(data.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        // The rating and both price strings must parse as floats; Float.parseFloat throws
        // NumberFormatException on anything else.
        itemView.ratingBar.setRating(Float.parseFloat(data.getRating()));
        itemView.ratingBar.setVisibility(View.INVISIBLE);
        Float discountPrice = Float.parseFloat(data.getDiscountPrice());
        Float originalPrice = Float.parseFloat(data.getOriginalPrice());
        if (data.isDiscount()) {
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%.0f", Float.parseFloat(data.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));
            // The badge is the percentage off, rounded to a whole number by %.0f: an original of
            // 2000 and a discount of 1500 give 100 - 0.75 * 100 = 25, shown as "-25%".
            itemView.textView5.setText("-" + (String.format("%.0f", (100 - (discountPrice / originalPrice) * 100))) + "%");
        } else {
            // Views are recycled, so the strike-through flag, new price and badge left by a
            // discounted item must be cleared here.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() &~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }
        // This runs after the discount branch so "Sold Out" replaces a percentage badge; any value
        // other than exactly "true" counts as not for sale.
        if (!data.getAvailableForSale().equals("true")) {
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(Color.rgb(192, 192, 192));
            itemView.textView5.setText("Sold Out");
        }
        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
