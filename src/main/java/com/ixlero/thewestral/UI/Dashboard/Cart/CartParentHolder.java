/*
 * ViewHolder that only passes its row view to RecyclerView.ViewHolder, keeping no other views or
 * data.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CartParentHolder extends RecyclerView.ViewHolder {
    public CartParentHolder(@NonNull View itemView) {
        super(itemView);
    }
}
