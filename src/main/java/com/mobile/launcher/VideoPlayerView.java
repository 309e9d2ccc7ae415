package com.mobile.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayerView extends BaseLinearLayout {


    private PlayerView playerView;
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private boolean playWhenReady = true;
    private int windowIndex;
    private long playbackPosition;

    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    public VideoPlayerView(Context context) {
        super(context);
    }


    public void init() {
        // Must run before play(), which uses the playerView and dataSourceFactory created here.
        playerView = new PlayerView(application.getMWindowToken());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        addView(playerView, params);
        // The second argument is the user agent sent with media requests.
        dataSourceFactory = new DefaultDataSourceFactory(application, "shoulder");
    }

    public void play(Uri uri) {

        setImmersiveMode();

        // A player is built only when none exists. It restores the play-when-ready flag, window
        // and position that releasePlayer saved. On first use these are window 0, position 0,
        // playing when ready.
        boolean restorePosition = player == null;
        if (restorePosition) {
            player = ExoPlayerFactory.newSimpleInstance(application);
            playerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
            player.seekTo(windowIndex, playbackPosition);
        }

        MediaSource mediaSource = buildMediaSource(uri, null);
        player.prepare(mediaSource, !restorePosition, false);
    }


    public void releasePlayer() {
        if (player != null) {
            // State is saved before release so the next play() can restore it. player is then
            // nulled so play() builds a new one.
            playbackPosition = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }


    @SuppressLint("InlinedApi")
    private void setImmersiveMode() {
        playerView.setKeepScreenOn(true);
        // Hides the status and navigation bars. IMMERSIVE_STICKY lets them reappear briefly on a
        // swipe, and the LAYOUT_ flags keep the layout from resizing when they do.
        playerView.setSystemUiVisibility(SYSTEM_UI_FLAG_LOW_PROFILE
                | SYSTEM_UI_FLAG_FULLSCREEN
                | SYSTEM_UI_FLAG_LAYOUT_STABLE
                | SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // The type is inferred from the URI, e.g. a .m3u8 path gives HLS and .mpd gives DASH.
        // Unrecognised URIs are TYPE_OTHER and use the extractor source. Any other type throws.
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }
}
