package com.ixlero.thewestral.views_customwidgets.slidetounlock.renderers;

import android.view.View;

/**
 * Renders the slide progress on the dragged child by scaling it: full size at the start of the
 * track, shrinking to 80% at its end.
 */
public class ScaleRenderer {

    private static final float SHRINK = 0.2f;

    public void render(View child, float progress) {
        float scale = 1f - SHRINK * progress;
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
