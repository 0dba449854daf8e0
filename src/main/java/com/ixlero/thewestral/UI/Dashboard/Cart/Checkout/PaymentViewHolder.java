/*
 * Draws one payment option: its name, an HTML description with clickable links, a paid marker and
 * a radio icon. The description is shown only while the option is selected and its content is
 * non-empty, and tapping the row hands its PaymentData to the listener.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Checkout;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.PaymentData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemPaymentBinding;

public class PaymentViewHolder extends RecyclerView.ViewHolder {

    ItemPaymentBinding itemView;
    Context context;
    PaymentAdapter.PaymentListener listener;

    public PaymentViewHolder(@NonNull ItemPaymentBinding itemView, Context context, PaymentAdapter.PaymentListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(PaymentData paymentData, int pos) {

        itemView.deliveryItemTv.setText(paymentData.getPaymentName());
        itemView.contentTv.setText(paymentData.getContent());

        // API 24 and later use the mode-based Html.fromHtml, and older versions use the
        // single-argument form; both yield styled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            itemView.contentTv.setText(Html.fromHtml(paymentData.getContent(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            itemView.contentTv.setText(Html.fromHtml(paymentData.getContent()));
        }

        // Without LinkMovementMethod, links in the parsed HTML would be displayed but would not
        // respond to taps.
        itemView.contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        // The status must be non-null, and only the exact value "paid" shows the marker layout.
        if (paymentData.getStatus().equals("paid")) {
            itemView.linearLayout3.setVisibility(View.VISIBLE);
        } else {
            itemView.linearLayout3.setVisibility(View.GONE);
        }

        // The selection state picks both the radio drawable and its tint, and it also decides
        // whether the description is shown.
        if (paymentData.isSelected()) {
            itemView.selectedView.setImageResource(R.drawable.selected_radio);
            itemView.selectedView.setColorFilter(context.getResources().getColor(R.color.second_primary_color));
            itemView.contentTv.setVisibility(View.VISIBLE);
        } else {
            itemView.selectedView.setImageResource(R.drawable.unselected_radio);
            itemView.selectedView.setColorFilter(context.getResources().getColor(R.color.border_grey_color));
            itemView.contentTv.setVisibility(View.GONE);
        }

        // This runs after the selection branch, so empty content stays hidden even for the
        // selected option.
        if (paymentData.getContent().isEmpty()) {
            itemView.contentTv.setVisibility(View.GONE);
        }

        // A fresh listener is set on every bind, so a recycled row reports the item it currently
        // shows.
        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPayment(paymentData);
            }
        });
    }
}
