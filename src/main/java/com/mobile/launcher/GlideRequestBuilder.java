/*
 * Fluent builder for bitmap image requests on top of GlideRequest. Each override calls the
 * superclass method and returns this as GlideRequestBuilder, so chained calls keep the subtype.
 * The constructor takes the bitmap pool and encoder registry from the source request's ImageLoader
 * and builds stream and file-descriptor bitmap loaders that share them. onCreateOptions applies
 * the ImageLoader's fit-center transformation and onResetOptions applies its center-crop.
 */
package com.mobile.launcher;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import java.io.InputStream;

public class GlideRequestBuilder<ModelType, TranscodeType> extends GlideRequest<ModelType, ImageSource, Bitmap, TranscodeType> {

    /**
     * The pool and registry come from the source request, so the loaders built here share them
     * with that request's ImageLoader.
     */
    private final BitmapPool resourceLoader;
    private EncoderRegistry encoderRegistry;
    private ModelLoaderStream<InputStream, Bitmap> streamModelLoader;
    private ModelLoaderStream<ParcelFileDescriptor, Bitmap> fileDescriptorModelLoader;
    private TransitionOptions transitionOptions = TransitionOptions.DEFAULT;

    /**
     * other and its imageLoader must not be null, because the constructor dereferences imageLoader
     * twice.
     */
    GlideRequestBuilder(RequestContext<ModelType, ImageSource, Bitmap, TranscodeType> context, Class<TranscodeType> transcodeClass,
                        GlideRequest<ModelType, ?, ?, ?> other) {
        super(context, transcodeClass, other);
        resourceLoader = other.imageLoader.getBitmapPool();
        encoderRegistry = other.imageLoader.getEncoderRegistry();
        streamModelLoader = new StreamBitmapLoader(resourceLoader, encoderRegistry);
        fileDescriptorModelLoader = new FileDescriptorBitmapLoader(resourceLoader, encoderRegistry);
    }

    @Override
    public GlideRequestBuilder<ModelType, TranscodeType> loadWith(ModelLoaderStream<ImageSource, Bitmap> loader) {
        super.loadWith(loader);
        return this;
    }

    /**
     * Forwards to the superclass transformWith with BaseTransformation arguments, not to the
     * ImageTransform overload below, and returns this for chaining.
     */
    public GlideRequestBuilder<ModelType, TranscodeType> applyOptions(BaseTransformation... callbacks) {
        super.transformWith(callbacks);
        return this;
    }

    /**
     * Uses the single center-crop instance that the ImageLoader provides instead of creating a new
     * one.
     */
    public GlideRequestBuilder<ModelType, TranscodeType> useCenterCrop() {
        return applyOptions(imageLoader.getCenterCrop());
    }

    /**
     * Uses the fit-center instance from the ImageLoader, as the create hook does.
     */
    public GlideRequestBuilder<ModelType, TranscodeType> useFitCenter() {
        return applyOptions(imageLoader.getFitCenter());
    }

    /**
     * The bitmap-typed overload, separate from applyOptions above.
     */
    @Override
    public GlideRequestBuilder<ModelType, TranscodeType> transformWith(ImageTransform<Bitmap>... strategies) {
        super.transformWith(strategies);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType, TranscodeType> dontTransform() {
        super.dontTransform();
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType, TranscodeType> withPriority(int priority) {
        super.withPriority(priority);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType, TranscodeType> withCacheSize(int cacheSize) {
        super.withCacheSize(cacheSize);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType, TranscodeType> withAnimation(boolean duration) {
        super.withAnimation(duration);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType, TranscodeType> withSignatureOption(KeySignature factory) {
        super.withSignatureOption(factory);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType, TranscodeType> withOverrideSize(int requestListener, int width) {
        super.withOverrideSize(requestListener, width);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType, TranscodeType> withEncoder(ResourceEncoder<ImageSource> channel) {
        super.withEncoder(channel);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType, TranscodeType> withDecoder(ResourceDecoder channel) {
        super.withDecoder(channel);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType, TranscodeType> withModel(ModelType model) {
        super.withModel(model);
        return this;
    }

    /**
     * The cast is unchecked and succeeds only when super.clone returns a GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<ModelType, TranscodeType> clone() {
        return (GlideRequestBuilder<ModelType, TranscodeType>) super.clone();
    }

    /**
     * The override only calls the superclass method and returns the target it yields.
     */
    @Override
    public ImageTarget<TranscodeType> into(ImageView imageView) {
        return super.into(imageView);
    }

    /**
     * Sets fit-center as the transformation for newly created options.
     */
    @Override
    void onCreateOptions() {
        useFitCenter();
    }

    /**
     * Sets center-crop when options are reset, so that state differs from the fit-center default
     * above.
     */
    @Override
    void onResetOptions() {
        useCenterCrop();
    }
}
