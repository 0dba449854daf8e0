/*
 * Lists flavour choices as radio-style rows in a RecyclerView and hands each row's tap to a
 * FlavourListener. It mirrors ColorAdapter but binds FlavourData through FlavourViewHolder, which
 * also shows a price when it is not "0". Selection flags are only read here, so the listener owner
 * must update them and then call setData or another refresh.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.FlavourData;
import com.ixlero.thewestral.databinding.ItemSelectionBinding;

import java.util.ArrayList;

public class FlavourAdapter extends RecyclerView.Adapter<FlavourViewHolder> {
    Context context;
    ArrayList<FlavourData> flavourDataArrayList;
    FlavourListener listener;

    public FlavourAdapter(Context context, ArrayList<FlavourData> flavourDataArrayList, FlavourListener listener) {
        this.context = context;
        this.flavourDataArrayList = flavourDataArrayList;
        this.listener = listener;
    }

    /**
     * The list reference is replaced without copying and every row is redrawn, as no change range
     * is known.
     */
    public void setData(ArrayList<FlavourData> flavourDataArrayList){
        this.flavourDataArrayList = flavourDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FlavourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSelectionBinding binding = ItemSelectionBinding
                .inflate(LayoutInflater.from(parent
                        .getContext()), parent, false);
        // The context given to the adapter, not the parent's, is passed to each holder along with
        // the shared listener.
        return new FlavourViewHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull FlavourViewHolder holder, int position) {
        // The position is passed through so the holder can hand it back on tap.
        holder.bind(flavourDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return flavourDataArrayList.size();
    }

    /**
     * Called on every tap, including taps on the flavour already selected.
     */
    public interface FlavourListener{
        void onFlavour(FlavourData flavourData, int position);
    }

}
