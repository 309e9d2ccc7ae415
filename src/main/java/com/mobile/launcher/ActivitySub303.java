package com.mobile.launcher;

/**
 * The player: plays the video of the intent's uri full screen.
 */
public class ActivitySub303 extends BrowserActivity {

    private VideoPlayerView playerView;

    @Override
    protected void startMainFrame() {
        playerView = new VideoPlayerView(this);
        setContentView(playerView);
        playerView.init();
        playerView.play(getIntent().getData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.releasePlayer();
    }
}
