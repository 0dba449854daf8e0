/*
 * Stand-in for com.yarolegovich:sliding-root-nav (not served): only the members the app calls.
 */
package com.yarolegovich.slidingrootnav.callback;

/** Hears the start and the end of every opening or closing of the menu. */
public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
