/*
 * Feeds a list of BillingData rows to a RecyclerView. Each row is inflated from ItemBillingBinding
 * into a BillingViewHolder, which formats its name and amount. setData swaps in a new list and
 * redraws every row.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.BillingData;
import com.ixlero.thewestral.databinding.ItemBillingBinding;

import java.util.ArrayList;

public class BillingAdapter extends RecyclerView.Adapter<BillingViewHolder> {

    ArrayList<BillingData> billingDataArrayList;
    Context context;
    BillingInterface billingInterface;

    public BillingAdapter(Context context, ArrayList<BillingData> billingDataArrayList) {
        this.context = context;
        this.billingDataArrayList = billingDataArrayList;
    }

    @NonNull
    @Override
    public BillingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBillingBinding binding =
                ItemBillingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Every holder gets the adapter's context and its current billingInterface value, both
        // captured when the holder is created.
        return new BillingViewHolder(binding, context, billingInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull BillingViewHolder holder, int position) {
        holder.bind(billingDataArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return billingDataArrayList.size();
    }

    /**
     * Keeps the passed list by reference instead of copying it, then notifyDataSetChanged rebinds
     * all visible rows against the new list.
     */
    public void setData(ArrayList<BillingData> billingDataArrayList){
        this.billingDataArrayList = billingDataArrayList;
        notifyDataSetChanged();
    }

    /**
     * Callback type handed to each holder, carrying the billing row and its position.
     */
    public interface BillingInterface {
        void onBillingItem(BillingData billingData, int pos);
    }

}
