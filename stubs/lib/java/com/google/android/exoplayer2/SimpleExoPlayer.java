/*
 * Stand-in for the ExoPlayer 2.x API the app calls (com.google.android.exoplayer2; not served in
 * this form): only the members the app calls. It is a renderer, so it plays nothing: it keeps what
 * it is given (source URI, play state, volume, the view's player).
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;

/**
 * A player that keeps its state: the prepared source, playWhenReady, the playback state (READY
 * once prepared, IDLE when stopped), the volume and the position last sought. Listeners hear every
 * change of playWhenReady or playback state.
 */
public class SimpleExoPlayer implements Player {

    private final ArrayList<Player.EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private float volume = 1f;
    private long position;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        if (resetPosition) {
            position = 0;
        }
        setState(playWhenReady, STATE_READY);
    }

    /** The source last prepared (kept so that what the app plays can be observed). */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        setState(playWhenReady, playbackState);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void stop() {
        setState(playWhenReady, STATE_IDLE);
    }

    public void clearVideoSurface() {
    }

    public void release() {
        setState(playWhenReady, STATE_IDLE);
        listeners.clear();
        mediaSource = null;
    }

    private void setState(boolean playWhenReady, int playbackState) {
        if (this.playWhenReady == playWhenReady && this.playbackState == playbackState) {
            return;
        }
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
