/*
 * Stand-in for com.yarolegovich:sliding-root-nav (not served): only the members the app calls.
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;

/**
 * Builds the menu: inject() takes the activity's content view out of android.R.id.content, puts a
 * SlidingRootNavLayout there holding the inflated menu layout behind that content, and returns it.
 * Distances are in dp. The saved state is accepted; the menu starts as withMenuOpened says.
 */
public class SlidingRootNavBuilder {

    private final Activity activity;
    private boolean menuOpened;
    private int dragDistance = 180;
    private float rootViewScale = 1f;
    private int rootViewElevation;
    private int rootViewYTranslation;
    private boolean contentClickableWhenMenuOpened = true;
    private int menuLayoutRes;
    private final ArrayList<DragListener> dragListeners = new ArrayList<>();
    private final ArrayList<DragStateListener> dragStateListeners = new ArrayList<>();

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withDragDistance(int dp) {
        this.dragDistance = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewScale(float scale) {
        this.rootViewScale = scale;
        return this;
    }

    public SlidingRootNavBuilder withRootViewElevation(int dp) {
        this.rootViewElevation = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewYTranslation(int dp) {
        this.rootViewYTranslation = dp;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
        return this;
    }

    /**
     * The bundle is ignored here, so after a restart the menu always starts as withMenuOpened
     * says; the library keeps the bundle and restores the menu's saved open or closed state from
     * it.
     */
    public SlidingRootNavBuilder withSavedState(Bundle state) {
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        this.menuLayoutRes = layoutRes;
        return this;
    }

    public SlidingRootNavBuilder addDragListener(DragListener listener) {
        dragListeners.add(listener);
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentFrame = activity.findViewById(android.R.id.content);
        View content = contentFrame.getChildAt(0);
        contentFrame.removeAllViews();

        float density = activity.getResources().getDisplayMetrics().density;
        SlidingRootNavLayout layout = new SlidingRootNavLayout(activity, content,
                Math.round(dragDistance * density), rootViewScale, rootViewElevation * density,
                rootViewYTranslation * density, contentClickableWhenMenuOpened,
                dragListeners, dragStateListeners);
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false);
        layout.addView(menu);
        layout.addView(content);
        contentFrame.addView(layout);
        layout.setOpened(menuOpened);
        return layout;
    }
}
