/*
 * Stand-in for com.xiaofeng.android:flowlayoutmanager (not served): only the members the app calls.
 */
package com.xiaofeng.flowlayoutmanager;

/** Where the items of a row are placed. */
public enum Alignment {
    LEFT
}
