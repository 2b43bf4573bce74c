/*
 * Loads a TouchImageView's page in one of two ways. loadImage works out the page's height when
 * scaled to the screen width. Pages up to a height limit are decoded whole by Glide into the view.
 * Taller pages switch the view to tiling and start an Rx bounds decode, and its result and errors
 * reach TouchImageView through the small consumer classes. The optional ImageLoadCallback reports
 * progress on both paths. loadNormalImage reloads a page that is already in NORMAL mode. A lazily
 * created singleton holds an LRU bitmap pool.
 */
package zalsavel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class TouchImageLoader {

    /**
     * The view is always reset first. If the payload is not a ScaledPage, null included, the
     * method then stops and callback gets no events. callback may be null, and each use of it
     * checks.
     */
    public static void loadImage(final TouchImageView view, final TouchImageLoader.ImageLoadCallback callback) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.reset(true);
        TileInfo payload = view.getPayload();
        ScaledPage page = (ScaledPage) (payload instanceof ScaledPage ? payload : null);
        if (page != null) {
            page.dirty = false;
            float screenWidth = ScreenSize.getScreenWidthPx();
            // Page height after its width is scaled to the screen width times ScreenSize's scale,
            // computed in float and then truncated: a 1080 px screen, scale 1.0 and an 800 x 4000
            // page give 1080 * 1.0 / 800 * 4000 = 5400.
            int scaledHeight = (int) (screenWidth * ScreenSize.Companion.getScale() / page.originalWidth * page.originalHeight);

            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            Resources resources = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "view.context.resources");
            // Tallest image height that is still decoded as a whole; taller ones are tiled
            int maxHeight;
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, where the limit is three
            // screen heights; otherwise it is one and a half. With a 1920 px screen height in
            // portrait the limit is 2880, so the 5400 px page above is tiled.
            if (resources.getConfiguration().orientation == 2) {
                maxHeight = ScreenSize.getScreenHeightPx() * 3;
            } else {
                maxHeight = (int) (ScreenSize.getScreenHeightPx() * 1.5);
            }

            if (scaledHeight <= maxHeight) {
                RequestManager requestManager = Glide.with(view.getContext());
                File file = new File(page.sourcePath);
                // Glide reads the local file directly. DiskCacheStrategy.ALL caches both the
                // source and the transformed result, and dontAnimate makes the target receive the
                // drawable with no transition.
                GenericRequestBuilder request = ((GenericRequestBuilder) requestManager.from(File.class).load(file))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .listener((RequestListener) (new RequestListener() {
                    @Override
                    public final boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                        GlideDrawable gifDrawable = (GlideDrawable) resource;
                        TouchImageLoader.ImageLoadCallback it = callback;
                        if (it != null) {
                            it.onLoadStarted();
                        }

                        if (gifDrawable != null) {

                            TouchImageLoader.ImageLoadCallback imageLoadCallback;
                            it = callback;
                            if (it != null) {
                                imageLoadCallback = it;
                                Drawable drawable = (Drawable) gifDrawable;
                                imageLoadCallback.onImageReady(drawable);
                            }
                        }

                        // Returning false tells Glide that the listener did not consume the
                        // result, so the ImageViewTarget below still receives the drawable.
                        return false;
                    }

                    @Override
                    public final boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                        TouchImageLoader.ImageLoadCallback it = callback;
                        if (it != null) {
                            it.onLoadFailed();
                        }

                        return false;
                    }
                }));
                int displayWidth = page.getDisplayWidth();
                int displayHeight = page.getDisplayHeight();
                // The decoded size is forced only when both display dimensions are positive;
                // otherwise Glide takes the size from the target ImageView.
                if (displayWidth > 0 && displayHeight > 0) {
                    request.override(displayWidth, displayHeight);
                }

                // This target shows the drawable and keeps a reference to it, so the animation can
                // be paused and restarted later.
                request.into((Target) (new ImageViewTarget((ImageView) view) {
                    @Override
                    public final void onResourceReady(Object resource, GlideAnimation transition) {
                        GlideDrawable gif = (GlideDrawable) resource;
                        Intrinsics.checkParameterIsNotNull(gif, "resource");
                        super.onResourceReady(gif, transition);
                        gifDrawable = gif;
                        // Loop forever
                        gif.setLoopCount(-1);
                        gif.start();
                    }

                    @Override
                    public final void setResource(Object resource) {
                        GlideDrawable gif = (GlideDrawable) resource;
                        Intrinsics.checkParameterIsNotNull(gif, "resource");
                        ((ImageView) view).setImageDrawable((Drawable) gif);
                    }

                    // Glide calls onStart and onStop as the lifecycle tracked by its
                    // RequestManager changes; both do nothing until a drawable has arrived.
                    @Override
                    public final void onStart() {
                        GlideDrawable drawable = this.gifDrawable;
                        if (drawable != null) {
                            drawable.start();
                        }

                    }

                    @Override
                    public final void onStop() {
                        GlideDrawable drawable = this.gifDrawable;
                        if (drawable != null) {
                            drawable.stop();
                        }

                    }
                    private GlideDrawable gifDrawable;
                }));
            } else {
                // Too tall to decode at once: decode region by region
                int originalWidth = page.originalWidth;
                // The allowed tile width is the larger of the page's original width and the scaled
                // screen width times page.scale. A 1080 px screen with getScale() and scale both
                // 1.0 and an 800 px page give max(800, 1080) = 1080. Tile height is one screen
                // height.
                float scaledWidth = ScreenSize.getScreenWidthPx() * page.getScale();
                int maxTileWidth = Math.max(originalWidth, (int) (page.scale * scaledWidth));
                view.setMaxTileSize(maxTileWidth, ScreenSize.getScreenHeightPx());
                // Maps the view's tiling events onto callback: onReady becomes onLoadStarted,
                // onInit becomes onImageReady with the view's current drawable, and both error
                // kinds become onLoadFailed after the base handler runs.
                view.setTouchImageViewListener((TouchImageView.ImageEventListener) (new TouchImageView.ImageEventListener() {
                    @Override
                    public void onInit() {
                        TouchImageLoader.ImageLoadCallback listener = callback;
                        if (listener != null) {
                            listener.onImageReady(view.getDrawable());
                        }

                    }

                    @Override
                    public void onTileError(Throwable e) {
                        super.onTileError(e);
                        TouchImageLoader.ImageLoadCallback listener = callback;
                        if (listener != null) {
                            listener.onLoadFailed();
                        }

                    }

                    @Override
                    public void onReady() {
                        TouchImageLoader.ImageLoadCallback listener = callback;
                        if (listener != null) {
                            listener.onLoadStarted();
                        }

                    }

                    @Override
                    public void onInitError(Throwable e) {
                        super.onInitError(e);
                        TouchImageLoader.ImageLoadCallback listener = callback;
                        if (listener != null) {
                            listener.onLoadFailed();
                        }

                    }


                }));
                // The listener and tiling mode are set before the decode is subscribed below, so
                // the view is already set up for tiling when results arrive.
                view.tilingMode = TouchImageView.TilingMode.TILING;
                view.resetDisposables();
                Observable bounds = Observable.fromCallable(new ViewResultCallable(view));
                // The computation transformer is applied the way Observable.compose applies it,
                // null check included. The emitted Integer array goes to onDecoderReady and errors
                // go to notifyInitError; completion and the subscription need no handling.
                Disposable disposable = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(bounds))
                        .subscribe(
                        (Consumer) (new TouchImageTilesConsumer(view)),
                        (Consumer) (new TouchImageErrorConsumer(view)),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
                view.disposables.add(disposable);
            }
        }

    }

    /**
     * Acts only when the payload is a ScaledPage and the view's tilingMode is NORMAL; a null mode
     * or any other mode does nothing. Unlike loadImage, it does not reset the view, and its
     * listener applies the result.
     */
    public static void loadNormalImage(final TouchImageView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        TileInfo payload = view.getPayload();
        final ScaledPage page = (ScaledPage) (payload instanceof ScaledPage ? payload : null);
        if (page != null) {
            page.dirty = false;
            TouchImageView.TilingMode mode = view.tilingMode;
            if (mode != null) {
                switch (mode) {
                    case NORMAL:
                        RequestManager requestManager = Glide.with(view.getContext());
                        // into(width, height) requests the display size without a view target, so
                        // the listener below is the only place the drawable is used.
                        File file = new File(page.sourcePath);
                        ((GenericRequestBuilder) requestManager.from(File.class).load(file)).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener((RequestListener) (new RequestListener() {
                            @Override
                            public final boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                                GlideDrawable gifDrawable = (GlideDrawable) resource;
                                page.scaledWidthPx.set(-1);
                                page.scaledHeightPx.set(-1);
                                view.applyDrawable((Drawable) gifDrawable);
                                // Returning true marks the result as handled, so Glide does not
                                // deliver it anywhere else; on failure, returning false leaves the
                                // error to Glide.
                                return true;
                            }

                            @Override
                            public final boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                return false;
                            }
                        })).dontAnimate().into(page.getDisplayWidth(), page.getDisplayHeight());
                        break;
                    default:
                        break;
                }
            }

        }

    }

    /**
     * Volatile so that the double-checked creation in Companion.getInstance publishes a fully
     * built loader.
     */
    private static volatile TouchImageLoader instance;
    public static final TouchImageLoader.Companion companion = new TouchImageLoader.Companion((byte) 0);
    private BitmapPool2 cache;

    /**
     * Builds an LruBitmapPool sized from MemorySizeCalculator's bitmap pool size.
     */
    public TouchImageLoader() {
        // Needs AppComponentHolder.instance and its appComponent to be set up first, because the
        // pool size is computed from the application context.
        if (this.cache == null) {
            MemorySizeCalculator config = new MemorySizeCalculator(AppComponentHolder.instance.appComponent.getContext());

            if (this.cache == null) {
                int poolSize = config.getBitmapPoolSize();
                this.cache = (BitmapPool2) (new LruBitmapPool(poolSize));
            }
        }

    }

    public static final void setInstance(TouchImageLoader loader) {
        instance = loader;
    }

    public static final void setCache(TouchImageLoader loader, BitmapPool2 cache) {
        loader.cache = cache;
    }

    public static final BitmapPool2 getCache(TouchImageLoader loader) {
        return loader.cache;
    }

    public static final TouchImageLoader getInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * Double-checked locking: the lock on TouchImageLoader.class is taken only while no
         * instance exists, and the second check inside the lock stops two threads from each
         * creating one.
         */
        public static TouchImageLoader getInstance() {
            if (TouchImageLoader.getInstance() == null) {
                synchronized (TouchImageLoader.class) {
                    if (TouchImageLoader.getInstance() == null) {
                        TouchImageLoader.setInstance(new TouchImageLoader());
                    }
                }
            }

            TouchImageLoader loader = TouchImageLoader.getInstance();
            if (loader == null) {
                Intrinsics.throwNpe();
            }

            return loader;
        }
    }

    /**
     * Callback for loadImage. When the image is decoded whole, onLoadStarted comes right before
     * onImageReady; in tiling mode they follow the view's onReady and onInit events.
     */
    public interface ImageLoadCallback {
        void onImageReady(Drawable drawable);

        void onLoadFailed();

        void onLoadStarted();
    }
}
