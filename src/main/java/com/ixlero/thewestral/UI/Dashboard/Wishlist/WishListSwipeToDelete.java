/*
 * Sets up left-only swiping of wishlist rows with ItemTouchHelper, moving just the row's cardView2
 * instead of the whole item view. The select, draw and clear callbacks cast the holder to
 * WishListViewHolder, so this callback must be attached only to a RecyclerView whose rows come
 * from WishListAdapter. Dragging is off, and a swipe counts once the card passes 70% of the row
 * width.
 */
package com.ixlero.thewestral.UI.Dashboard.Wishlist;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class WishListSwipeToDelete extends ItemTouchHelper.Callback {

    Context mContext;

    public WishListSwipeToDelete(Context context) {
        mContext = context;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // here is where you define your swipe directions
        int dragFlags = 0;
        // With drag flags of 0, ItemTouchHelper never starts a drag, so onMove is not reached by
        // drag gestures.
        int swipeFlags = ItemTouchHelper.LEFT;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return true;
    }

    // This is what gets called when an item is swiped
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    /**
     * ItemTouchHelper passes a null holder when the gesture ends and the state returns to idle,
     * hence the check.
     */
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {

            WishListViewHolder orderViewHolder = (WishListViewHolder) viewHolder;
            CardView cardView = orderViewHolder.cardView2;
            getDefaultUIUtil().onSelected(cardView);
        }
    }

    /**
     * Translates only the card by dX and dY, so the rest of the row stays in place while the card
     * slides.
     */
    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {

        WishListViewHolder orderViewHolder = (WishListViewHolder) viewHolder;
        CardView cardView = orderViewHolder.cardView2;
        getDefaultUIUtil().onDrawOver(c, recyclerView, cardView, dX, dY, actionState,
                isCurrentlyActive);
    }

    /**
     * Runs when the gesture finishes or is cancelled, resetting the translation the default util
     * put on the card so a recycled holder does not keep it.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder) {

        WishListViewHolder orderViewHolder = (WishListViewHolder) viewHolder;
        CardView cardView = orderViewHolder.cardView2;
        getDefaultUIUtil().clearView(cardView);
    }

    /**
     * Acts on the same card as onChildDrawOver, so both drawing passes move one view.
     */
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {

        WishListViewHolder orderViewHolder = (WishListViewHolder) viewHolder;
        CardView cardView = orderViewHolder.cardView2;
        getDefaultUIUtil().onDraw(c, recyclerView, cardView, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Only the absolute LEFT flag is set, so there are no START or END flags for the layout
     * direction to change.
     */
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /**
     * On a 1000px wide row the card must be moved 700px or more by distance to count as swiped.
     */
    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return 0.7f;
    }
}
