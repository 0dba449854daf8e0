package com.ixlero.thewestral.views_customwidgets.slidetounlock;

/**
 * Hears a SlideLayout's slide: its start, every change of progress (0 at the start of the track,
 * 1 at its end) and its end, finished or not.
 */
public interface ISlideChangeListener {

    void onSlideStart(SlideLayout layout);

    void onSlideChanged(SlideLayout layout, float val);

    void onSlideFinished(SlideLayout layout, boolean isFinished);
}
