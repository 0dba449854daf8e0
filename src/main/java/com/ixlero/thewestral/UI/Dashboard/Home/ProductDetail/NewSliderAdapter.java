/*
 * Shows product images as bordered items in a RecyclerView through NewSliderViewHolder, passing
 * the product along so taps reach an ImagePagerListener with both values. The border colour
 * depends on each ImageData's selected flag, which this adapter only reads, so whoever changes the
 * flags must call setData or another refresh.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.ImageData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.databinding.ItemNewSliderBinding;

import java.util.ArrayList;

public class NewSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ProductData productData;
    /**
     * Held by reference and replaced whole by setData.
     */
    ArrayList<ImageData> imageDataArrayList;

    ImagePagerAdapter.ImagePagerListener listener;

    public NewSliderAdapter(Context context, ProductData productData, ArrayList<ImageData> imageDataArrayList, ImagePagerAdapter.ImagePagerListener listener) {
        this.context = context;
        this.productData = productData;
        this.imageDataArrayList = imageDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNewSliderBinding binding = ItemNewSliderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Each holder gets the adapter's context and listener at creation rather than from the
        // parent view.
        return new NewSliderViewHolder(binding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The product is passed on every bind, so all items report the same product on tap.
        ImageData imageData = imageDataArrayList.get(position);
        ((NewSliderViewHolder) holder).bind(productData, imageData, position);
    }

    @Override
    public int getItemCount() {
        return imageDataArrayList.size();
    }

    /**
     * The list reference is swapped without copying and all items are redrawn, which also updates
     * the border of each item's selected state.
     */
    public void setData(ArrayList<ImageData> imageDataArrayList) {
        this.imageDataArrayList = imageDataArrayList;
        notifyDataSetChanged();
    }
}
