package com.ixlero.thewestral.views_customwidgets.slidetounlock.sliders;

import android.view.View;

/**
 * Turns a horizontal drag into slide progress (0 to 1 over the track's free width) and places the
 * dragged child along the track.
 */
public class HorizontalSlider {

    public float getProgress(float dx, int range) {
        if (range <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, dx / range));
    }

    public void place(View child, float progress, int range) {
        child.setTranslationX(progress * range);
    }
}
