/*
 * Wraps an ExoPlayer video output in a FrameLayout. setRenderType inserts exactly one render view,
 * a TextureView or a SurfaceView, into exo_content_frame. setPlayer then binds a player to that
 * view and registers listeners, including a VideoSizeForwarder that sends video sizes to the
 * texture view. setRenderType must come before setPlayer, or the player gets no output view.
 */
package com.mobile.launcher;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.List;

@TargetApi(16)
public final class VideoPlayerLayout extends FrameLayout {

    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;
    /**
     * Only used to record the chosen mode; the render view actually built decides which output the
     * player gets.
     */
    private int renderType = RENDER_SURFACE_VIEW;

    /**
     * Makes setRenderType take effect once; later calls return without touching the views.
     */
    private boolean initialized = false;
    private boolean paused = false;

    private SimpleExoPlayer player;

    AspectFitTextureView textureView;
    private BitmapSurfaceView surfaceView;
    private final PlayerListener listener;


    public VideoPlayerLayout(Context context) {
        this(context, null);
    }

    public VideoPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int playerLayoutId = R.layout.caller_module_video_layout;

        LayoutInflater.from(context).inflate(playerLayoutId, this);
        listener = new PlayerListener();

        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }


    public void setRenderType(Context context, int renderType) {
        if(this.initialized)
            return;

        this.renderType = renderType;
        ViewGroup.LayoutParams params = null;
        FrameLayout contentFrame = (FrameLayout) findViewById(R.id.exo_content_frame);

        // These early returns leave initialized false, so a later call can still build the view.
        // Any other unknown type still sets initialized, but adds no view.
        if(contentFrame == null || renderType == 0) {
            return;
        }

        if(renderType == RENDER_TEXTURE_VIEW) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textureView = new AspectFitTextureView(context);
            textureView.setLayoutParams(params);
            // Index 0 puts the render view beneath the other children of the content frame.
            contentFrame.addView(textureView, 0);
            surfaceView = null;
        } else if(renderType == RENDER_SURFACE_VIEW) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            surfaceView = new BitmapSurfaceView(context);
            surfaceView.setLayoutParams(params);
            contentFrame.addView(surfaceView, 0);
            textureView = null;
        }

        initialized = true;
    }


    /**
     * Only works in surface-view mode, because surfaceView is null after a texture-view setup.
     */
    public void showCover(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        surfaceView.setBitmap(bitmap);
        new Thread(surfaceView).run();
    }


    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void releasePlayer() {
        if(player != null) {
            player.clearVideoSurface();
            // Both outputs are cleared before release, so neither view keeps a reference to a
            // released player.
            player.clearVideoTextureView(textureView);
            player.release();
        }
        player = null;
    }


    public void pause() {

        // Only the texture-view mode supports this; it sets the mirror flag, which takes effect at
        // the next video size change.
        if(textureView == null)
            return;

        textureView.setMirrored();

        paused = true;
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Setting the same player again is a no-op, so its listeners are not registered twice.
        if(this.player == player)
            return;

        if(this.player != null) {
            this.player.removeTextOutput(listener);
            this.player.removeVideoListener(listener);
            this.player.removeListener(listener);
            this.player.setVideoSurface(null);
            // The layout owns the previous player: it is detached and released here, so callers
            // must not reuse it.
            this.player.release();
        }


        this.player = player;

        if(player != null) {
            // At most one of these two views is non-null after setRenderType, so the player gets a
            // single output.
            if(textureView != null) {
                player.setVideoTextureView(textureView);
            }

            if(surfaceView != null) {
                player.setVideoSurfaceView(surfaceView);
            }
            player.addVideoListener(listener);
            player.addListener(listener);
            player.addTextOutput(listener);

            // A new forwarder is added per player, and each forwarder pushes video sizes to the
            // current textureView.
            player.addVideoListener(new VideoSizeForwarder(this));
        }
    }


    public View getVideoTextureView() {
        return textureView;
    }

    /**
     * Every callback here is empty, so registering this listener has no effect on playback.
     */
    final class PlayerListener
            implements ExoPlayer.EventListener, VideoListener, TextOutput {

        private PlayerListener() {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onSeekProcessed() {}

        @Override
        public void onTracksChanged(TrackGroupArray tracks, TrackSelectionArray selections) {
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}


        @Override
        public void onRenderedFirstFrame() {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onCues(List<Cue> cues) {
        }
    }
}
