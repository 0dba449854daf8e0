/*
 * Stand-in for com.yarolegovich:sliding-root-nav (not served): only the members the app calls.
 */
package com.yarolegovich.slidingrootnav;

/** A menu behind the activity's content that opens (the content slides aside), closes and locks. */
public interface SlidingRootNav {
    boolean isMenuClosed();

    boolean isMenuOpened();

    void openMenu();

    void closeMenu();

    void setMenuLocked(boolean locked);
}
