package com.mobile.launcher;

/**
 * The places in the app that show an ad or gate a function. (Browser-side minimum: the video
 * download gate; the ad core gives every entrance and makes the scenes.)
 */
public enum AdEntrance {
    FUNCTION_VIDEO_DOWNLOAD;

    private AdBaseController scene;

    /**
     * This entrance's scene; null until the ad module has made one.
     */
    public AdBaseController getScene() {
        return scene;
    }
}
