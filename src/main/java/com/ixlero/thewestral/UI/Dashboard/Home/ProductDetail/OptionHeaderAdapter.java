/*
 * Lists a product's option groups, one row per OptionHeader, through OptionHeaderHolder. The
 * product and the option listener are handed to every holder, and each row is bound with its
 * header and position.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.OptionHeader;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.databinding.ItemOptionHeaderBinding;

import java.util.ArrayList;

public class OptionHeaderAdapter extends RecyclerView.Adapter<OptionHeaderHolder> {
    Context context;
    ProductData productData;
    /**
     * Held by reference and replaced whole by setData.
     */
    ArrayList<OptionHeader> optionHeaderArrayList;

    /**
     * This listener is forwarded to every header holder rather than used here, so value taps from
     * every group reach one callback.
     */
    OptionAdapter.OptionItemListener listener;


    public OptionHeaderAdapter(Context context, ProductData productData, ArrayList<OptionHeader> optionHeaderArrayList, OptionAdapter.OptionItemListener listener) {
        this.context = context;
        this.productData = productData;
        this.optionHeaderArrayList = optionHeaderArrayList;
        this.listener =  listener;
    }

    @NonNull
    @Override
    public OptionHeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemOptionHeaderBinding binding = ItemOptionHeaderBinding
                .inflate(LayoutInflater.from(parent
                        .getContext()), parent, false);

        // Each holder is given the adapter's context and listener at creation, so all groups share
        // them.
        return new OptionHeaderHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHeaderHolder holder, int position) {
        // The row position is passed with the header and product, so the holder knows which group
        // it shows.
        holder.bind(productData, optionHeaderArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return optionHeaderArrayList.size();
    }

    /**
     * The list reference is replaced without copying and every group row is rebound.
     */
    public void setData(ArrayList<OptionHeader> optionHeaderArrayList){
        this.optionHeaderArrayList = optionHeaderArrayList;
        notifyDataSetChanged();
    }
}
