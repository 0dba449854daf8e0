/*
 * Stand-in for the ExoPlayer 2.x API the app calls (com.google.android.exoplayer2; not served in
 * this form): only the members the app calls. It is a renderer, so it plays nothing: it keeps what
 * it is given (source URI, play state, volume, the view's player).
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/** A track selection that adapts to the measured bandwidth. */
public class AdaptiveTrackSelection implements TrackSelection {

    public static final class Factory implements TrackSelection.Factory {

        private final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
