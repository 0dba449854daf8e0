/*
 * onInterceptTouchEvent claims a gesture whose down lands on the child; onTouchEvent then turns
 * moves into progress and on release either finishes or starts the animated slide back.
 * setProgress is the one place progress changes: it stores the value, places and renders the child
 * and notifies listeners. Once the child is found, setProgress calls the slider and renderer
 * without a check, so setSlider and setRenderer must come before reset() or any touch.
 */
package com.ixlero.thewestral.views_customwidgets.slidetounlock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixlero.thewestral.views_customwidgets.slidetounlock.renderers.ScaleRenderer;
import com.ixlero.thewestral.views_customwidgets.slidetounlock.sliders.HorizontalSlider;

import java.util.ArrayList;

/**
 * A track holding one child (setChildId) that the user drags along it. The slider turns the drag
 * into progress and places the child, the renderer draws the progress on it, and the listeners
 * hear every change. Reaching the threshold finishes the slide (onSlideFinished with true);
 * letting go before it slides the child back (onSlideFinished with false). reset() puts the child
 * back at the start.
 */
public class SlideLayout extends FrameLayout {

    /**
     * Called in the order added; a listener added twice is called twice.
     */
    private final ArrayList<ISlideChangeListener> listeners = new ArrayList<>();
    private ScaleRenderer renderer;
    private HorizontalSlider slider;
    private int childId;
    /**
     * Progress needed to finish; the default 1 means the child must reach the end of the track.
     */
    private float threshold = 1f;
    private float progress;
    /**
     * Touch x minus the child's translation at the down, so a drag begun on a child already moved
     * continues from where it is.
     */
    private float downX;
    /**
     * Set by a down on the child and cleared by finish, release or reset; moves and releases
     * without it change nothing.
     */
    private boolean dragging;
    /**
     * Kept so a new touch or reset can cancel a slide back still running.
     */
    private ValueAnimator backAnimator;

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(ScaleRenderer renderer) {
        this.renderer = renderer;
    }

    public void setSlider(HorizontalSlider slider) {
        this.slider = slider;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void addSlideChangeListener(ISlideChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Cancelling sets the animator's cancelled flag, so no onSlideFinished(false) follows;
     * listeners hear only onSlideChanged with 0.
     */
    public void reset() {
        dragging = false;
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        setProgress(0f);
    }

    private View child() {
        return findViewById(childId);
    }

    /**
     * Free travel right of the child's laid-out position, ignoring translation; e.g. width 600,
     * right padding 20, child right edge 120 gives 460 px.
     */
    private int range(View child) {
        return getWidth() - getPaddingRight() - child.getRight();
    }

    private boolean hitsChild(View child, MotionEvent ev) {
        // Moves the touch back by the translation so it can be checked against the untranslated
        // layout bounds; a child at left 0 to 100 shifted by 230 is hit by a touch at x 280.
        float x = ev.getX() - child.getTranslationX();
        float y = ev.getY() - child.getTranslationY();
        return x >= child.getLeft() && x <= child.getRight() && y >= child.getTop() && y <= child.getBottom();
    }

    private void setProgress(float value) {
        View child = child();
        progress = value;
        if (child != null) {
            slider.place(child, value, range(child));
            renderer.render(child, value);
        }
        // Iterating over a copy lets a listener add listeners during the call without a
        // ConcurrentModificationException.
        for (ISlideChangeListener listener : new ArrayList<>(listeners)) {
            listener.onSlideChanged(this, value);
        }
    }

    /**
     * Snaps progress to exactly 1 even when the threshold is lower, and clears dragging so later
     * moves and the release of the same gesture don't finish again.
     */
    private void finish() {
        dragging = false;
        setProgress(1f);
        for (ISlideChangeListener listener : new ArrayList<>(listeners)) {
            listener.onSlideFinished(this, true);
        }
    }

    private void slideBack() {
        // Runs from the current progress to 0 in 200 ms, each frame through setProgress, so
        // listeners see the values fall.
        backAnimator = ValueAnimator.ofFloat(progress, 0f);
        backAnimator.setDuration(200);
        backAnimator.addUpdateListener(animation -> setProgress((float) animation.getAnimatedValue()));
        backAnimator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel; this flag keeps a slide back cut short by a
            // touch or reset from reporting onSlideFinished(false).
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                for (ISlideChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onSlideFinished(SlideLayout.this, false);
                }
            }
        });
        backAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = child();
        // Only a down over the child is taken; once taken, the rest of the gesture is delivered to
        // onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && child != null && slider != null && hitsChild(child, ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = child();
        if (child == null || slider == null || renderer == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!hitsChild(child, ev)) {
                    return false;
                }
                if (backAnimator != null) {
                    backAnimator.cancel();
                }
                dragging = true;
                downX = ev.getX() - child.getTranslationX();
                // Keeps ancestors such as scrolling containers from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                for (ISlideChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onSlideStart(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Horizontal distance from the down point over the range; e.g. range 460 and a
                    // move of 230 gives 0.5, clamped by the slider to 0 to 1.
                    setProgress(slider.getProgress(ev.getX() - downX, range(child)));
                    if (progress >= threshold) {
                        finish();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture ends like a release: finish if past the threshold, otherwise
            // slide back.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (progress >= threshold) {
                        finish();
                    } else {
                        slideBack();
                    }
                }
                return true;
            // Other actions, such as further pointers, are consumed without effect.
            default:
                return true;
        }
    }
}
