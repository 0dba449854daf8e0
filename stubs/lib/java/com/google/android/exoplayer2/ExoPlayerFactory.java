/*
 * Stand-in for the ExoPlayer 2.x API the app calls (com.google.android.exoplayer2; not served in
 * this form): only the members the app calls. It is a renderer, so it plays nothing: it keeps what
 * it is given (source URI, play state, volume, the view's player).
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/** Makes players. */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
