/*
 * Passes each video size the player reports on to the layout's texture view, so
 * AspectFitTextureView recomputes its fill transform. Surface-view mode has no texture view, so
 * the size is ignored there.
 */
package com.mobile.launcher;

import com.google.android.exoplayer2.video.VideoListener;

class VideoSizeForwarder implements VideoListener {

    final VideoPlayerLayout videoLayout;

    VideoSizeForwarder(VideoPlayerLayout videoPlayerLayout) {
        this.videoLayout = videoPlayerLayout;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if(videoLayout.textureView != null) {
            // The int sizes widen to float, so the divisions in applyTransform are done in
            // floating point.
            videoLayout.textureView.setVideoSize(width, height);
        }

    }

    @Override
    public void onRenderedFirstFrame() {

    }
}
