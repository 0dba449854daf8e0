/*
 * Supplies summary rows to a RecyclerView from a list of ProductData. Each holder gets its own
 * item binding. Binding passes the row's position and the item count to SummaryProductHolder.bind
 * so it can style the last row. The colour flag is fixed at construction and applies to every row.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.PaymentAddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.databinding.ItemSummaryProductsBinding;

import java.util.ArrayList;

public class SummaryProductAdapter extends RecyclerView.Adapter<SummaryProductHolder> {
    Context context;
    ArrayList<ProductData> productDataArrayList;
    boolean isYellowColor;

    public SummaryProductAdapter(Context context, ArrayList<ProductData> productDataArrayList, boolean isYellowColor) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.isYellowColor = isYellowColor;
    }

    @Override
    public SummaryProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SummaryProductHolder(ItemSummaryProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), context);
    }

    @Override
    public void onBindViewHolder(SummaryProductHolder holder, int position) {
        // The count is passed along so that the holder can tell whether this row is the last one.
        holder.bind(isYellowColor, productDataArrayList.get(position), position, getItemCount());
    }

    @Override
    public int getItemCount(){
        return productDataArrayList.size();
    }

    /**
     * Replaces the stored list reference and redraws every row. It does not compute a diff.
     */
    public void setData(ArrayList<ProductData> productDataArrayList){
        this.productDataArrayList = productDataArrayList;
        notifyDataSetChanged();
    }
}
