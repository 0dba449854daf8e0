/*
 * Renders one billing line: a name, and a price whose text, color, weight and margins depend on
 * the row's label and type. A label of "Free" is shown as is; any other label is parsed as a
 * number and shown with the currency, with a leading minus for discounts. A netPayable row then
 * gets a divider, bold text, the theme color and a larger top margin.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Billing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.BillingData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemBillingBinding;

public class BillingViewHolder extends RecyclerView.ViewHolder {

    ItemBillingBinding itemView;
    Context context;
    BillingAdapter.BillingInterface billingInterface;
    int margin;
    /**
     * Scratch holder for the parsed amount of the row being bound; it is overwritten on each
     * non-free bind.
     */
    float value = 0;

    public BillingViewHolder(@NonNull ItemBillingBinding itemView, Context context,
                             BillingAdapter.BillingInterface billingInterface) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.billingInterface = billingInterface;
        // Resolved once per holder and reused for every margin set in bind.
        margin = (int) context.getResources().getDimensionPixelSize(R.dimen._8sdp);
    }

    public void bind(BillingData billingData) {

        itemView.billingName.setText(billingData.getBilling_name());

        if (billingData.getBilling_label().equals("Free")) {
            itemView.billingPrice.setText(billingData.getBilling_label());
            itemView.billingPrice.setTextColor(context.getResources().getColor(R.color.second_primary_color));

        } else {
            // Any label other than "Free" must parse as a float, or Float.parseFloat throws
            // NumberFormatException.
            value = Float.parseFloat(billingData.getBilling_label());

            if (billingData.getBilling_type().equals("discount")) {
                itemView.billingPrice.setTextColor(Color.parseColor("#189886"));
                // With an English locale, "%,.2f" turns 1234.5 into "1,234.50", so a discount
                // reads as "-", the currency, a space, then "1,234.50".
                itemView.billingPrice.setText("-" + Constants.app_currency + " " + String.format("%,.2f", value));

            } else {
                itemView.billingPrice.setTextColor(context.getResources().getColor(R.color.black));
                itemView.billingPrice.setText(Constants.app_currency + " " + String.format("%,.2f", value));

            }
        }

        // This check runs after the price step, so for netPayable rows the theme color replaces
        // whatever color the price step chose, including the "Free" color.
        if (billingData.getBilling_type().equals("netPayable")) {
            itemView.divider.setVisibility(View.VISIBLE);
            itemView.billingName.setTypeface(itemView.billingName.getTypeface(), Typeface.BOLD);
            itemView.billingPrice.setTypeface(itemView.billingPrice.getTypeface(), Typeface.BOLD);
            itemView.billingPrice.setTextColor(context.getResources().getColor(R.color.App_theme_color));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemView.billingName.getLayoutParams();
            // Left, top and bottom get the margin and right gets zero, which gives the total row
            // more space above it than the other rows have.
            layoutParams.setMargins(margin, margin, 0, margin);
            itemView.billingName.setLayoutParams(layoutParams);

        } else {
            // Holders are recycled, so this branch hides the divider again and restores the
            // smaller top margin left behind by a netPayable row.
            itemView.divider.setVisibility(View.GONE);
            itemView.billingName.setTypeface(itemView.billingName.getTypeface(), Typeface.NORMAL);
            itemView.billingPrice.setTypeface(itemView.billingPrice.getTypeface(), Typeface.NORMAL);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemView.billingName.getLayoutParams();
            layoutParams.setMargins(margin, 0, 0, margin);
            itemView.billingName.setLayoutParams(layoutParams);
        }
    }

}
