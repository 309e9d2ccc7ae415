/*
 * Item loader for plain VideoItem objects, with the base loader's behaviour unchanged.
 */
package com.mobile.launcher;

public class VideoItemStore extends BaseItemLoader<VideoItem> {

    public VideoItemStore(ModularApplication application, LoaderCallback callback) {
        super(application, callback);
    }

}
