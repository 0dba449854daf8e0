/*
 * Each of the four ItemTouchHelper drawing hooks is overridden to hand the default UI util the
 * view chosen by slidingView instead of itemView, so selection, drawing, drawing over and clearing
 * all act on one view. Swipe direction and threshold stay with the superclass.
 */
package com.ixlero.thewestral.views_customwidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.UI.Dashboard.Cart.CartViewHolder;
import com.ixlero.thewestral.UI.Dashboard.Wishlist.WishListSwipeToDelete;

/**
 * The cart's swipe-to-delete: the same left swipe as WishListSwipeToDelete (flags, threshold),
 * with the one difference that the cart rows slide CartViewHolder.cardView, and the whole row for
 * the second cart design (CartTwoHolder has no card field).
 */
public class SwipeToDeleteCallback extends WishListSwipeToDelete {

    public SwipeToDeleteCallback(Context context) {
        super(context);
    }

    /**
     * Cart rows of the first design move only their card, leaving the rest of the row in place;
     * any other holder moves its whole itemView.
     */
    private static View slidingView(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof CartViewHolder) {
            return ((CartViewHolder) viewHolder).cardView;
        }
        return viewHolder.itemView;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper calls this with a null holder when the selection ends, so there is
        // nothing to mark then.
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected(slidingView(viewHolder));
        }
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        getDefaultUIUtil().onDrawOver(c, recyclerView, slidingView(viewHolder), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Resets the translation on the same view that was moved; resetting itemView instead would
        // leave the card offset after a swipe.
        getDefaultUIUtil().clearView(slidingView(viewHolder));
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        getDefaultUIUtil().onDraw(c, recyclerView, slidingView(viewHolder), dX, dY, actionState, isCurrentlyActive);
    }
}
