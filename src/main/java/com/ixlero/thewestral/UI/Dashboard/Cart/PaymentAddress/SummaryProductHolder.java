/*
 * Binds one summary row: the name and price text, a circle background chosen by the flag, and a
 * divider between rows.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.PaymentAddress;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemSummaryProductsBinding;

public class SummaryProductHolder extends RecyclerView.ViewHolder {
    ItemSummaryProductsBinding itemView;
    Context context;

    public SummaryProductHolder(ItemSummaryProductsBinding itemView, Context context) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
    }

    public void bind(boolean isYellowColor, ProductData data, int position, int size) {

        itemView.productInfoTv.setText(data.getProduct_name());
        itemView.productPrice.setText(data.getProductPrice());

        if (isYellowColor){
            itemView.circleView.setBackgroundResource(R.drawable.circle_yellow_rounded);
        } else {
            itemView.circleView.setBackgroundResource(R.drawable.circle_theme_rounded);
        }

        // Hides the divider only on the last row. For example, with size 3 it is hidden at
        // position 2. INVISIBLE keeps the divider's space in the layout.
        if (position == (size-1)){
            itemView.dividerView.setVisibility(View.INVISIBLE);
        } else {
            itemView.dividerView.setVisibility(View.VISIBLE);
        }
    }
}
