/*
 * Shows a list of OrderData in a RecyclerView. Each OrderViewHolder is created with the shared
 * context and OrderListener, then bound with its item and position. setData swaps in a new list
 * and redraws every row.
 */
package com.ixlero.thewestral.UI.Dashboard.Order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Order.OrderData;
import com.ixlero.thewestral.databinding.ItemOrdersBinding;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {

    Context context;
    ArrayList<OrderData> orderDataArrayList;
    OrderListener listener;

    public OrderAdapter(Context context, ArrayList<OrderData> orderDataArrayList, OrderListener listener) {
        this.context = context;
        this.orderDataArrayList = orderDataArrayList;
        this.listener = listener;
    }

    /**
     * The adapter keeps the given list itself rather than a copy. Later edits the caller makes to
     * that list show after the next notify call.
     */
    public void setData(ArrayList<OrderData> orderDataArrayList) {
        this.orderDataArrayList = orderDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemOrdersBinding binding = ItemOrdersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Every holder receives the same listener, so each row's actions go to one receiver.
        return new OrderViewHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        holder.bind(orderDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return orderDataArrayList.size();
    }


    /**
     * Row callbacks, each passing the order and the position it was bound at: onOrderListener for
     * the order itself, onReorder and onRateReview.
     */
    public interface OrderListener {
        void onOrderListener(OrderData orderData, int position);

        void onReorder(OrderData orderData, int position);

        void onRateReview(OrderData orderData, int position);
    }
}
