/*
 * Lists delivery date options in a RecyclerView through DeliveryDateHolder, giving each holder the
 * context for color lookups and the listener that receives taps. Selected flags live in each
 * DeliveryDateData; this adapter changes none of them.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.PaymentAddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.DeliveryDateData;
import com.ixlero.thewestral.databinding.ItemDeliveryDateBinding;

import java.util.ArrayList;

public class DeliveryDateAdapter extends RecyclerView.Adapter<DeliveryDateHolder> {
    Context context;
    ArrayList<DeliveryDateData>deliveryDateDataArrayList;
    DeliveryDateListener listener;

    public DeliveryDateAdapter(Context context, ArrayList<DeliveryDateData> deliveryDateDataArrayList, DeliveryDateListener listener) {
        this.context = context;
        this.deliveryDateDataArrayList = deliveryDateDataArrayList;
        this.listener = listener;
    }
    /**
     * Keeps the caller's list by reference, so later edits to its items show on the next bind or
     * notify call.
     */
    public void setData(ArrayList<DeliveryDateData>deliveryDateDataArrayList){
        this.deliveryDateDataArrayList=deliveryDateDataArrayList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public DeliveryDateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDeliveryDateBinding itemDateViewBinding=ItemDeliveryDateBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new DeliveryDateHolder(itemDateViewBinding, context,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryDateHolder holder, int position) {
        // The holder needs the position to pass back through the listener.
        holder.bind(deliveryDateDataArrayList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return deliveryDateDataArrayList.size();
    }
/**
 * Called with the tapped option and the position it was bound at.
 */
public interface DeliveryDateListener{
        void onDeliveryDateListener(DeliveryDateData deliveryDateData,int position);
}
}
