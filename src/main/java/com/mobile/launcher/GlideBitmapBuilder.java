/*
 * Builds a bitmap request from an existing GlideRequest. The constructor assembles a
 * ResourceLoadPipeline from the stream and file-descriptor loaders, a transcoder and a decoder
 * taken from the request's ImageLoader. It passes that pipeline to GlideRequestBuilder with Bitmap
 * as the transcode class, and it keeps the loaders, ImageLoader and options in fields.
 */
package com.mobile.launcher;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class GlideBitmapBuilder<ModelType> extends GlideRequestBuilder<ModelType, Bitmap> {

    private final ModelLoader<ModelType, InputStream> streamLoader;
    private final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader;
    private final ImageLoader glideContext;
    private final GlideModule.GlideOptions bitmapOptions;

    private static <A, R> ResourceLoadPipeline<A, ImageSource, Bitmap, R> buildBitmapModel(ImageLoader glide,
                                                                                           ModelLoader<A, InputStream> streamModelLoader,
                                                                                           ModelLoader<A, ParcelFileDescriptor> fileDescriptorModelLoader, Class<R> transcodeClass,
                                                                                           ResourceTranscoder<Bitmap, R> transcoder) {
        // With neither loader there is nothing to load from, so null reaches the superclass as the
        // pipeline.
        if (streamModelLoader == null && fileDescriptorModelLoader == null) {
            return null;
        }

        // The constructor always passes null, so from there the ImageLoader always builds the
        // Bitmap-to-Bitmap transcoder.
        if (transcoder == null) {
            transcoder = glide.buildTranscoder(Bitmap.class, transcodeClass);
        }

        BitmapDecoder bitmapDecoder = glide.buildDecoder(ImageSource.class, Bitmap.class);
        // The two loaders are combined even when one of them is null; only the case where both are
        // null returns early.
        CombinedModelLoader<A> combinedLoader = new CombinedModelLoader<>(streamModelLoader, fileDescriptorModelLoader);

        return new ResourceLoadPipeline<>(combinedLoader, transcoder, bitmapDecoder);
    }

    GlideBitmapBuilder(GlideRequest<ModelType, ?, ?, ?> other, ModelLoader<ModelType, InputStream> streamLoader,
                       ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader, GlideModule.GlideOptions bitmapOptions) {
        // The pipeline has to be built inside the super call, so it is built by a static method
        // that cannot touch this object's fields.
        super(buildBitmapModel(other.imageLoader, streamLoader, fileDescriptorLoader, Bitmap.class,
                               null), Bitmap.class, other);
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
        this.glideContext = other.imageLoader;
        this.bitmapOptions = bitmapOptions;
    }
}
