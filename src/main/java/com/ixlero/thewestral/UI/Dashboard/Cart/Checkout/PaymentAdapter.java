/*
 * Lists PaymentData options in a RecyclerView and gives every PaymentViewHolder the same
 * PaymentListener, so tapping any row reports that option back to the owner. setData swaps the
 * backing list and rebinds all rows, which is how changes such as a new selected flag become
 * visible.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.PaymentData;
import com.ixlero.thewestral.databinding.ItemPaymentBinding;

import java.util.ArrayList;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentViewHolder> {

    Context context;
    ArrayList<PaymentData> paymentDataArrayList;
    PaymentListener listener;

    /**
     * The listener is passed to every holder and is called on each row tap, so it should not be
     * null.
     */
    public PaymentAdapter(Context context, ArrayList<PaymentData> paymentDataArrayList, PaymentListener listener) {
        this.context = context;
        this.paymentDataArrayList = paymentDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPaymentBinding binding =
                ItemPaymentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PaymentViewHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        holder.bind(paymentDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return paymentDataArrayList.size();
    }

    /**
     * Keeps the new list by reference and redraws every row instead of animating single changes.
     */
    public void setData(ArrayList<PaymentData> paymentDataArrayList){
        this.paymentDataArrayList = paymentDataArrayList;
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped item itself, not its position, so callers must find it in their own
     * list.
     */
    public interface PaymentListener {
        void onPayment(PaymentData paymentData);
    }

}
