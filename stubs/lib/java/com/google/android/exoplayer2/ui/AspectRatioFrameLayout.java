/*
 * Stand-in for the ExoPlayer 2.x API the app calls (com.google.android.exoplayer2; not served in
 * this form): only the members the app calls. It is a renderer, so it plays nothing: it keeps what
 * it is given (source URI, play state, volume, the view's player).
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame a video is drawn in; RESIZE_MODE_ZOOM fills it, cropping the video. */
public final class AspectRatioFrameLayout extends FrameLayout {

    public static final int RESIZE_MODE_ZOOM = 4;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }
}
