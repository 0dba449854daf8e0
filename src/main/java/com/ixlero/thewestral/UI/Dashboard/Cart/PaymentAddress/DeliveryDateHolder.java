/*
 * Draws one delivery date option: the name text plus a radio icon swapped and tinted by the
 * selected flag, with a tap reporting the option and its position to the DeliveryDateAdapter
 * listener.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.PaymentAddress;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.DeliveryDateData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemDeliveryDateBinding;

public class DeliveryDateHolder extends  RecyclerView.ViewHolder {
   ItemDeliveryDateBinding itemView;
   Context context;
    DeliveryDateAdapter.DeliveryDateListener listener;
    public DeliveryDateHolder(@NonNull ItemDeliveryDateBinding itemView, Context context,  DeliveryDateAdapter.DeliveryDateListener listener) {
             super(itemView.getRoot());
             this.itemView=itemView;
             this.context=context;
             this.listener=listener;
    }

    public void bind(DeliveryDateData deliveryDateData, int position) {
          itemView.deliveryItemTv.setText(deliveryDateData.getName());
        // Both branches set image and tint, so a recycled row never keeps the look of the option
        // it showed before.
        if(deliveryDateData.isSelected()){
            itemView.selectedView.setImageResource(R.drawable.selected_radio);
            itemView.selectedView.setColorFilter(context.getResources().getColor(R.color.second_primary_color));
        }else {
            itemView.selectedView.setImageResource(R.drawable.unselected_radio);
            itemView.selectedView.setColorFilter(context.getResources().getColor(R.color.border_grey_color));
        }
        // The lambda is replaced on each bind, capturing the current data and position.
        itemView.getRoot().setOnClickListener(view -> {
                                                  listener.onDeliveryDateListener(deliveryDateData,position);});
    }
}
