/*
 * Stand-in for com.yarolegovich:sliding-root-nav (not served): only the members the app calls.
 */
package com.yarolegovich.slidingrootnav.callback;

/** Hears the menu's opening progress, 0 (closed) to 1 (open). */
public interface DragListener {
    void onDrag(float progress);
}
