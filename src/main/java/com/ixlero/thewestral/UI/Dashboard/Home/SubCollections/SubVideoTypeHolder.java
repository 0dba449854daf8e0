/*
 * Plays a muted video for one home-screen header inside the row's media container, routing its URL
 * through the app's HttpProxyCacheServer. When is_reset is true, bind tears the player down.
 * Otherwise, when no player view is attached, it builds a new ExoPlayer and PlayerView and adds an
 * event listener, then records the position into the header and plays. The methods share
 * isVideoViewAdded, videoPlayer and videoSurfaceView. initPlayer must run before playVideo does
 * anything, addVideoView sets the flag, and removeVideoView and releasePlayer clear this state.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.ixlero.thewestral.Application.BaseApp;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemVideoTypeBinding;

public class SubVideoTypeHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "VideoPlayerRecyclerView";
ItemVideoTypeBinding itemView;

    View parent;
    /**
     * The player and its selector, source and factory are created in initPlayer and playVideo, and
     * releasePlayer nulls all of them except this view.
     */
    private PlayerView videoSurfaceView;
    private SimpleExoPlayer videoPlayer;
    private TrackSelector trackSelector;
    private MediaSource videoSource;
    private DataSource.Factory dataSourceFactory;

    // vars
    private boolean isVideoViewAdded;
    Context context;
    SlideHeaderInterface headerInterface;
    FrameLayout media_container;

    public SubVideoTypeHolder(ItemVideoTypeBinding itemView,Context context,SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());
        this.headerInterface=headerInterface;
this.itemView=itemView;
        parent = itemView.getRoot();
        this.context=context;

        // The container is found by id on the root, so the inflated layout must hold a FrameLayout
        // with id media_container.
        media_container = (FrameLayout) itemView.getRoot().findViewById(R.id.media_container);


this.context=context;
    }

    public void bind( boolean is_reset,SliderHeader sliderHeader) {
        // Reset path: the container is emptied and the player released, so a recycled holder keeps
        // no player, and the cleared flag makes the next non-reset bind build a new one.
        if (is_reset){
            this.parent = itemView.getRoot();
            parent.setTag(this);

            media_container.removeAllViews();
            releasePlayer();
            removeVideoView(videoSurfaceView);
            resetVideoView();
            isVideoViewAdded = false;

        }else {

            this.parent = itemView.getRoot();
            parent.setTag(this);

            // A player is built only when no view is attached, so a later non-reset bind on the
            // same holder reuses the running player.
            boolean isNewPlayer = !isVideoViewAdded;
            if (isNewPlayer) {
                releasePlayer();
                removeVideoView(videoSurfaceView);
                initPlayer(sliderHeader);
            }

//check the errors in video playing
            if (isNewPlayer) videoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            // start loading ...
                            break;
                        // Seeking to 0 on STATE_ENDED starts the clip again, because playWhenReady
                        // is still true.
                        case Player.STATE_ENDED:
                            videoPlayer.seekTo(0);
                            break;
                        case Player.STATE_IDLE:
                            break;
                        case Player.STATE_READY:
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    parent = itemView.getRoot();
                    parent.setTag(this);
                    // Releasing the player and removing its view clears isVideoViewAdded, so the
                    // check below normally passes. A new player is then built and this same
                    // listener added to it.
                    releasePlayer();
                    removeVideoView(videoSurfaceView);
                    if (!isVideoViewAdded) {
                        initPlayer(sliderHeader);
                        videoPlayer.addListener(this);
                    }
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });
            // The player's current position is copied into the header, and playVideo prepares the
            // source again and seeks back to that position.
            sliderHeader.setSeek_position(videoPlayer.getCurrentPosition());
            playVideo(sliderHeader);
        }
    }

    private void initPlayer(SliderHeader sliderHeader) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Zoom resize mode fills the container and crops the video to keep its aspect ratio.
        videoSurfaceView = new PlayerView(context);

        videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

        // Adaptive track selection picks video tracks from the bandwidth that
        // DefaultBandwidthMeter measures.
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        videoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        // Controls are hidden, so the video plays with no on-screen playback buttons.
        videoSurfaceView.setUseController(false);
        videoSurfaceView.setPlayer(videoPlayer);


        // Volume 0 keeps the video muted, and addVideoView sets it again.
        videoPlayer.setVolume(0f);

        // The factory must exist before playVideo, which builds the media source from it.
        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "RecyclerView VideoPlayer"));
        // playVideo runs before addVideoView and still proceeds, because videoSurfaceView was
        // assigned above.
        playVideo(sliderHeader);

        addVideoView();
    }

    /**
     * start play video
     */
    public void playVideo(SliderHeader sliderHeader) {
        // Nothing plays until initPlayer has created the view.
        if (videoSurfaceView == null) {
            return;
        }

        String mediaUrlStr = sliderHeader.getVideo_url();

        // With a null URL nothing is prepared, but seekTo below still runs on the player.
        if (mediaUrlStr != null ) {
            HttpProxyCacheServer proxy = BaseApp.getProxy(context);

            videoSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(proxy.getProxyUrl(mediaUrlStr)));
            // Passing true for resetPosition and resetState drops the earlier position and state,
            // which is why seekTo is applied afterwards.
            videoPlayer.prepare(videoSource, true, true);
        videoPlayer.setPlayWhenReady(true);
        }
        videoPlayer.seekTo(sliderHeader.getSeek_position());
    }

    /**
     * remove the player view from its parent
     */
    private void removeVideoView(PlayerView videoView) {
        if (videoView == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent == null) {
            return;
        }

        // The flag is cleared only when the view really was a child of its parent, and the
        // parent's click listener is removed at the same time.
        int index = parent.indexOfChild(videoView);
        if (index >= 0) {
            parent.removeViewAt(index);
            isVideoViewAdded = false;
            parent.setOnClickListener(null);

        }
    }

    private void addVideoView() {

        // The PlayerView is created in initPlayer just before this call, so it has no parent yet;
        // addView throws IllegalStateException for a view that already has one.
        media_container.addView(videoSurfaceView);
        isVideoViewAdded = true;
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(View.VISIBLE);
        videoSurfaceView.setAlpha(1f);
        videoPlayer.setVolume(0f);
    }

    private void resetVideoView() {
        // The view is detached only while the flag says it is attached, then left visible for
        // reuse.
        if (isVideoViewAdded) {
            removeVideoView(videoSurfaceView);
            videoSurfaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The player is stopped and released before its fields are nulled, so the next initPlayer
     * builds everything anew.
     */
    public void releasePlayer() {
        // The player is stopped and released only if one exists. parent is nulled either way, and
        // bind sets it again from the root.
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.setPlayWhenReady(false);
            videoPlayer.clearVideoSurface();
            videoPlayer.removeListener(null);
            videoPlayer.seekTo(0);
            videoPlayer.release();
            videoPlayer = null;
            videoSource = null;
            dataSourceFactory = null;
            trackSelector = null;
        }
        parent = null;
    }


}
