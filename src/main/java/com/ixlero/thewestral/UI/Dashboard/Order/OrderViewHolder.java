/*
 * Fills one order row of a RecyclerView from an OrderData and sends its clicks to an
 * OrderAdapter.OrderListener. The holder is built with a view binding, a Context used for colours,
 * and the listener. bind is then called for each position. Because holders are reused, bind sets
 * text, colour filters, the final visibilities and all three click handlers every time it runs.
 */
package com.ixlero.thewestral.UI.Dashboard.Order;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Order.OrderData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemOrdersBinding;

public class OrderViewHolder extends RecyclerView.ViewHolder {
    ItemOrdersBinding itemView;
    Context context;
    OrderAdapter.OrderListener listener;
    public OrderViewHolder(ItemOrdersBinding itemView, Context context, OrderAdapter.OrderListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Parses the price with Float.parseFloat, so a non-numeric order price throws
     * NumberFormatException. For Completed or On Way orders with a non-empty rating, the rating is
     * parsed the same way.
     */
    public void bind(OrderData orderData, int position)
    {
        itemView.orderIdTv.setText(orderData.getOrder_id());
        itemView.orderStatusTv.setText(orderData.getOrder_status());
        itemView.orderItemsTv.setText(orderData.getOrder_items() + " Items");

        // For example, a price of "1234.5" becomes "1,234.50" after Constants.app_currency and a
        // space. Grouping and decimal marks follow the default locale.
        itemView.orderPriceTv.setText(Constants.app_currency +" "+ String.format("%,.02f", Float.parseFloat(orderData.getOrder_price())));

        itemView.dateTv.setText(orderData.getOrder_date());
        itemView.orderTimeTv.setText(orderData.getOrder_time());
        itemView.addressLabel.setText(orderData.getOrder_address());
        StringBuilder productDetailStr = new StringBuilder();
        int counter = 0;
        // Joins products as name and quantity, with a comma after every entry but the last. Two
        // items give "Shirt (2), Hat (1)", and an empty list gives an empty string.
        for (ProductData data: orderData.getProductDataArrayList()) {

            if (counter == orderData.getProductDataArrayList().size()-1) {
                productDetailStr.append(data.getProduct_name()).append(" (").append(data.getProductQuantity()).append(")");
            } else {
                productDetailStr.append(data.getProduct_name()).append(" (").append(data.getProductQuantity()).append("), ");
            }

            counter++;
        }
        itemView.productDetailTv.setText(productDetailStr.toString());

        itemView.clockIv.setColorFilter(context.getResources().getColor(R.color.black));
        itemView.orderLocationIv.setColorFilter(context.getResources().getColor(R.color.black));

        // Matches exact status strings. Any other status hits no case, so the status colour and
        // reorderView visibility keep whatever an earlier bind left on this reused holder.
        switch (orderData.getOrder_status()) {
            case "Pending":
            case "Cancelled":

                itemView.orderStatusTv.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
                itemView.ratingReviewTv.setVisibility(View.GONE);
                itemView.ratingBar.setVisibility(View.GONE);
                itemView.rateView.setVisibility(View.GONE);
                itemView.reOrderTv.setVisibility(View.VISIBLE);
                itemView.reorderView.setVisibility(View.VISIBLE);
                itemView.reOrderTv.setVisibility(View.GONE);
                break;
            case "Completed":

                itemView.orderStatusTv.setTextColor(context.getResources().getColor(R.color.App_theme_color));
                if (orderData.getRating().isEmpty()) {
                    itemView.ratingReviewTv.setVisibility(View.VISIBLE);
                    itemView.ratingBar.setVisibility(View.INVISIBLE);
                    itemView.rateView.setVisibility(View.VISIBLE);
                }
                else {
                    itemView.ratingReviewTv.setVisibility(View.INVISIBLE);
                    itemView.ratingBar.setVisibility(View.VISIBLE);
                    itemView.rateView.setVisibility(View.INVISIBLE);
                    itemView.ratingBar.setRating(Float.parseFloat(orderData.getRating()));
                }
                itemView.reOrderTv.setVisibility(View.INVISIBLE);
                itemView.reorderView.setVisibility(View.VISIBLE);
                break;
            case "On Way":

                itemView.orderStatusTv.setTextColor(context.getResources().getColor(R.color.App_theme_color));
                if (orderData.getRating().isEmpty()) {
                    itemView.ratingReviewTv.setVisibility(View.VISIBLE);
                    itemView.ratingBar.setVisibility(View.INVISIBLE);
                    itemView.rateView.setVisibility(View.VISIBLE);
                }
                else {
                    itemView.ratingReviewTv.setVisibility(View.INVISIBLE);
                    itemView.ratingBar.setVisibility(View.VISIBLE);
                    itemView.rateView.setVisibility(View.INVISIBLE);
                    itemView.ratingBar.setRating(Float.parseFloat(orderData.getRating()));
                }
                itemView.reOrderTv.setVisibility(View.INVISIBLE);
                itemView.reorderView.setVisibility(View.INVISIBLE);

                break;
        }

      

        // These run after the switch, so the rating text, rating bar, rate view and reorder text
        // end up GONE for every status. From the switch, only the status colour and reorderView
        // visibility stay in effect.
        itemView.ratingReviewTv.setVisibility(View.GONE);
        itemView.ratingBar.setVisibility(View.GONE);
        itemView.rateView.setVisibility(View.GONE);
        itemView.reOrderTv.setVisibility(View.GONE);


        itemView.divider5.setVisibility(View.INVISIBLE);

     
        // Listeners are reassigned on each bind so they capture this row's current orderData and
        // position, not those of an earlier item the holder showed.
        itemView.getRoot().setOnClickListener(view -> listener.onOrderListener(orderData, position));

        itemView.reorderView.setOnClickListener(view -> listener.onReorder(orderData, position));

        itemView.rateView.setOnClickListener(view -> listener.onRateReview(orderData, position));

    }
}
