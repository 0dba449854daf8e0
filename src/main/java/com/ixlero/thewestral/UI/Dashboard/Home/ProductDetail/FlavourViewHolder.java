/*
 * Draws one flavour row of the shared item_selection layout with name, optional price and radio
 * icon, and reports taps to the FlavourAdapter listener. The price comes from a string that must
 * parse as a float.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.FlavourData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemSelectionBinding;

public class FlavourViewHolder extends RecyclerView.ViewHolder {
    ItemSelectionBinding itemView;
    Context context;
    FlavourAdapter.FlavourListener listener;

    public FlavourViewHolder(ItemSelectionBinding itemView, Context context, FlavourAdapter.FlavourListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(FlavourData flavourData, int position){
        itemView.sizeNameTv.setText(flavourData.getFlavour_name());
        // Only the exact string "0" hides the price: "0" gives no price label, while "12.5" shows
        // it. Any other spelling of zero, such as "0.00", still shows the label.
        if (flavourData.getFlavour_price().equals("0")){
            itemView.sizePriceTv.setVisibility(View.GONE);
        }else{
            itemView.sizePriceTv.setVisibility(View.VISIBLE);
        }
        // The text is set even when hidden. Float.parseFloat throws NumberFormatException on a
        // non-numeric price, and "%.2f" rounds to two places, so "12.5" becomes "12.50" after the
        // currency and a space, with the decimal mark taken from the default locale.
        itemView.sizePriceTv.setText(Constants.app_currency+" "+String.format("%.2f", Float.parseFloat(flavourData.getFlavour_price())));

        // Both branches set the icon, so a recycled row never keeps the mark of an earlier
        // flavour.
        if (flavourData.isSelected()){
            itemView.selectedView.setImageResource(R.drawable.selected_radio);
        }else{
            itemView.selectedView.setImageResource(R.drawable.unselected_radio);
        }

        // The flavour and position captured here belong to this bind, and a later bind of the same
        // holder replaces them.
        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFlavour(flavourData, position);
            }
        });
    }
}
