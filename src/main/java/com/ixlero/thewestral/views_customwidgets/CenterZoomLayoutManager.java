/*
 * Rescales the visible children after every layout pass and after each scroll along the list's own
 * axis, so the zoom follows items while they move. Each scale comes only from the child's current
 * decorated position, so nothing is stored between calls.
 */
package com.ixlero.thewestral.views_customwidgets;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that scales every child by its distance from the centre of the list: the
 * child in the middle is shown at full size, children farther away shrink down to 85%.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    /**
     * Largest fraction of size taken off, reached at the shrink distance: 1 - 0.15 leaves 0.85.
     */
    private static final float SHRINK_AMOUNT = 0.15f;
    /**
     * Share of the half size over which the shrink grows; children this far from the centre or
     * farther all get the smallest scale.
     */
    private static final float SHRINK_DISTANCE = 0.9f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Scrolling moves children along this axis only when it is the layout's orientation, so
        // only then do positions and scales change.
        if (getOrientation() == HORIZONTAL) {
            scaleChildren();
        }
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (getOrientation() == VERTICAL) {
            scaleChildren();
        }
        return scrolled;
    }

    private void scaleChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float size = horizontal ? getWidth() : getHeight();
        // Before the first measure the size is 0, and continuing would divide by d1 = 0 and set
        // NaN scales.
        if (size <= 0) {
            return;
        }
        float midpoint = size / 2f;
        float d1 = SHRINK_DISTANCE * midpoint;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMidpoint = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Distance is clamped to d1 so scale never drops below 0.85; e.g. width 1000 gives
            // midpoint 500 and d1 450; a child centred at 300 gets 1 - 0.15*200/450 ≈ 0.933, one
            // centred at 20 is clamped to 450 and gets 0.85.
            float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
            float scale = 1f - SHRINK_AMOUNT * d / d1;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
