/*
 * Stand-in for com.yarolegovich:sliding-root-nav (not served): only the members the app calls.
 */
package com.yarolegovich.slidingrootnav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.List;

/**
 * A FrameLayout with the menu view at the back and the activity's content on top. Opening slides
 * the content aside (moved by the drag distance, scaled, raised and lowered as the builder says);
 * closing brings it back. openMenu/closeMenu animate; a horizontal drag (from the left edge when
 * closed, anywhere when open) moves the content by hand unless the menu is locked. Drag listeners
 * hear the progress, drag-state listeners the start and end of each move.
 */
class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    private static final long SETTLE_DURATION = 250;

    private final View content;
    private final int dragDistance;
    private final float rootViewScale;
    private final float rootViewElevation;
    private final float rootViewYTranslation;
    private final boolean contentClickableWhenMenuOpened;
    private final List<DragListener> dragListeners;
    private final List<DragStateListener> dragStateListeners;
    private final int touchSlop;
    private final float edgeSize;

    private boolean opened;
    private boolean locked;
    private float progress;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private float downProgress;
    private boolean dragging;

    SlidingRootNavLayout(Context context, View content, int dragDistance, float rootViewScale,
                         float rootViewElevation, float rootViewYTranslation,
                         boolean contentClickableWhenMenuOpened, List<DragListener> dragListeners,
                         List<DragStateListener> dragStateListeners) {
        super(context);
        this.content = content;
        this.dragDistance = Math.max(dragDistance, 1);
        this.rootViewScale = rootViewScale;
        this.rootViewElevation = rootViewElevation;
        this.rootViewYTranslation = rootViewYTranslation;
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
        this.dragListeners = dragListeners;
        this.dragStateListeners = dragStateListeners;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.edgeSize = 24 * context.getResources().getDisplayMetrics().density;
    }

    void setOpened(boolean opened) {
        this.opened = opened;
        applyProgress(opened ? 1f : 0f);
    }

    @Override
    public boolean isMenuClosed() {
        return !opened;
    }

    @Override
    public boolean isMenuOpened() {
        return opened;
    }

    @Override
    public void openMenu() {
        notifyDragStart();
        settle(true);
    }

    @Override
    public void closeMenu() {
        notifyDragStart();
        settle(false);
    }

    @Override
    public void setMenuLocked(boolean locked) {
        this.locked = locked;
    }

    private void applyProgress(float value) {
        progress = value;
        float scale = 1f - (1f - rootViewScale) * value;
        content.setTranslationX(dragDistance * value);
        content.setTranslationY(rootViewYTranslation * value);
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setElevation(rootViewElevation * value);
        for (DragListener listener : dragListeners) {
            listener.onDrag(value);
        }
    }

    private void notifyDragStart() {
        for (DragStateListener listener : dragStateListeners) {
            listener.onDragStart();
        }
    }

    private void settle(boolean open) {
        opened = open;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, open ? 1f : 0f);
        animator.setDuration(SETTLE_DURATION);
        animator.addUpdateListener(animation -> applyProgress((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    for (DragStateListener listener : dragStateListeners) {
                        listener.onDragEnd(opened);
                    }
                }
            }
        });
        animator.start();
    }

    private boolean onContent(MotionEvent ev) {
        return ev.getX() >= content.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downProgress = progress;
                dragging = false;
                return opened && !contentClickableWhenMenuOpened && onContent(ev);
            case MotionEvent.ACTION_MOVE:
                if (!locked && canStartDrag(ev)) {
                    startDrag();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean canStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        boolean allowedStart = opened || downX <= edgeSize;
        return allowedStart && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    private void startDrag() {
        dragging = true;
        if (animator != null) {
            animator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        notifyDragStart();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !locked && canStartDrag(ev)) {
                    startDrag();
                }
                if (dragging) {
                    float value = downProgress + (ev.getX() - downX) / dragDistance;
                    applyProgress(Math.max(0f, Math.min(1f, value)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(progress > 0.5f);
                } else if (opened && !contentClickableWhenMenuOpened) {
                    closeMenu();
                }
                return true;
            default:
                return true;
        }
    }
}
