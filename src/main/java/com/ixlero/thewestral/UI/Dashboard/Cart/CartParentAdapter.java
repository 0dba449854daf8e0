/*
 * RecyclerView adapter for CartParentHolder rows that reports zero items, so its list stays empty
 * and RecyclerView never asks it to create or bind a holder.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CartParentAdapter extends RecyclerView.Adapter<CartParentHolder> {

    @NonNull
    @Override
    public CartParentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull CartParentHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
