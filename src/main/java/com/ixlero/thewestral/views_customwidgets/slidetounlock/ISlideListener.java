package com.ixlero.thewestral.views_customwidgets.slidetounlock;

/**
 * Told when a slide is done; isOpen is true when the child was slid to the end.
 */
public interface ISlideListener {

    void onSlideDone(SlideLayout slideLayout, boolean isOpen);
}
