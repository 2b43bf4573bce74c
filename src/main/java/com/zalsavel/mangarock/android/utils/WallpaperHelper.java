/*
 * Builds, caches, downloads and exports wallpaper images sized for the current screen. A lazily
 * created singleton injects its dependencies and reads the display size once. fetchMetadata and
 * computeTargetSize then turn a wallpaper's native dimensions into a pixel size, which
 * buildWatermarkedBitmap and resolveFileUrl use to form download URLs. buildWatermarkedBitmap
 * reuses a TempImageCache entry or downloads the image, draws a centered watermark and a
 * bottom-right unlock icon, and stores the PNG in the disk cache. observeDownload chains the
 * store's save through WallpaperApplyFunction and WallpaperStringFunction into a progress stream,
 * and exportToGallery copies the file at getCachePath into public Pictures.
 */
package com.zalsavel.mangarock.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Pair;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;

import zalsavel.AddonsConfig;
import zalsavel.AppComponentHolder;
import io.reactivex.BackpressureStrategy;
import zalsavel.CanvasDrawUtils;
import zalsavel.ActionCallback;
import java.util.concurrent.Semaphore;
import com.jakewharton.disklrucache.DiskLruCache;
import zalsavel.DrawableUtils;
import zalsavel.ExperimentConfig;
import zalsavel.FileUtils;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.functions.Function;
import zalsavel.HttpMethod;
import zalsavel.ImageDownloader;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.Point2;
import zalsavel.RecordMarkerK;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.TempImageCache;
import zalsavel.WallpaperApplyFunction;
import zalsavel.WallpaperStore;
import zalsavel.WallpaperStringFunction;

public class WallpaperHelper {
    @Inject
    public Gson mGson;
    @Inject
    public WallpaperStore purchaseRepository;
    @Inject
    public RecordMarkerK mServerConfig;
    public List<Wallpaper> wallpapers;
    private TempImageCache imageCache;
    private Semaphore limiter;
    private Paint paint;
    private int screenWidth;
    private int screenHeight;
    /**
     * Device and format are fixed in the constructor and feed every file URL and cache key, and
     * the format also sets the file extension in getCachePath and exportToGallery.
     */
    private Wallpaper.Device device;
    private Wallpaper.Format format;

    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed helper from any
     * thread.
     */
    private static volatile WallpaperHelper instance;
    private static final Object lock = new Object();

    /**
     * The first call runs the constructor, which uses AppComponentHolder, so the app component
     * must be set up before any caller reaches this.
     */
    public static WallpaperHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new WallpaperHelper();
                }
            }
        }

        return instance;
    }

    private WallpaperHelper() {
        AppComponentHolder.instance.appInjector.inject(this);
        this.imageCache = TempImageCache.getInstance();
        this.limiter = new Semaphore(2);
        // Screen size is captured only here; nothing else assigns these fields, so later display
        // changes are not reflected in computed sizes.
        this.screenWidth = AppComponentHolder.instance.appComponent.getContext().getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = AppComponentHolder.instance.appComponent.getContext().getResources().getDisplayMetrics().heightPixels;
        this.device = Wallpaper.Device.PHONE;
        this.format = Wallpaper.Format.PNG;
        // This paint smooths scaled drawing and is used for the watermark; the unlock icon is
        // drawn with a null paint instead.
        this.paint = new Paint();
        Paint paint2 = this.paint;
        paint2.reset();
        paint2.setDither(true);
        paint2.setFilterBitmap(true);
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
    }

    private Bitmap buildWatermarkedBitmap(Wallpaper wallpaper) throws Exception {
        Wallpaper.Metadata metadata = fetchMetadata(wallpaper);

        Pair<Integer, Integer> targetSizePair = computeTargetSize(metadata.width, metadata.height);
        // The scale comes from the server-provided wallpaper config and defaults to 0.3 when
        // absent; for a 1080x2340 target that gives 324x702.
        ExperimentConfig config = ((AddonsConfig) mServerConfig.getObject("server-wallpaper-config", AddonsConfig.class)).wallpaperConfig;
        float scaleFactor = (config.scale != null) ?
                config.scale.floatValue() : 0.3F;
        int targetWidth = Math.round(targetSizePair.first.intValue() * scaleFactor);
        int targetHeight = Math.round(targetSizePair.second.intValue() * scaleFactor);

        String downloadUrl = wallpaper.getFileUrl(targetWidth, targetHeight,
                device, format, Wallpaper.ScaleType.FIT_INSIDE);
        // The key is built from the same scaled size, device and format as the URL, so each scaled
        // size is cached separately.
        String key = wallpaper.getCacheId(targetWidth, targetHeight, device, format, false);

        // A cache hit is returned as is; entries are written only after the marks are drawn, so
        // they already carry them.
        Bitmap bitmap = imageCache.getBitmap(key);
        if (bitmap == null) {
            try {
                bitmap = ImageDownloader.getInstance(MRHttpClient.getInstance())
                        .downloadBitmap(downloadUrl);
            } catch (Exception e) {
                // The cause is not attached, so only this message reaches the caller.
                throw new RuntimeException("Failed to download wallpaper image");
            }

            Context context = AppComponentHolder.instance.appComponent.getContext();

            Bitmap watermarkBitmap = DrawableUtils.decodeDrawable(context, R.drawable.vector_ic_water_mark);
            // Fit the watermark into 65% of the image, keeping its aspect ratio
            float maxWatermarkWidth = bitmap.getWidth() * 0.65F;
            float maxWatermarkHeight = bitmap.getHeight() * 0.65F;
            double watermarkWidth = watermarkBitmap.getWidth();
            double watermarkHeight = watermarkBitmap.getHeight();
            // Worked example: a 324x702 bitmap allows 210.6x456.3; a 100x50 watermark gives
            // min(2.106, 9.126) = 2.106, so it is drawn 210.6x105.3.
            double fitScale = Math.min(maxWatermarkWidth / watermarkWidth, maxWatermarkHeight / watermarkHeight);
            Point2 watermarkSize = new Point2(watermarkWidth * fitScale, fitScale * watermarkHeight);

            Canvas canvas = new Canvas(bitmap);
            CanvasDrawUtils.drawCenteredBitmap(canvas, watermarkBitmap,
                    (float) watermarkSize.first,
                    (float) watermarkSize.second,
                    canvas.getWidth() / 2,
                    canvas.getHeight() / 2, 0.0F, paint);

            int unlockIconSize = context.getResources().getDimensionPixelSize(R.dimen.common_dimen_40dp);
            // Converts the 40dp icon from screen pixels to bitmap pixels, taking the larger of the
            // two axis ratios; with 120 px, a 1080x2340 screen and a 324x702 bitmap both give 36.
            // Multiplying before dividing keeps integer truncation small.
            int resizedUnlockIconSize = Math.max(canvas.getWidth() * unlockIconSize / screenWidth, unlockIconSize * canvas.getHeight() / screenHeight);
            // Centering half an icon away from the right and bottom edges puts the icon flush in
            // the corner.
            CanvasDrawUtils.drawCenteredBitmap(canvas, DrawableUtils.decodeDrawable(context, R.drawable.vector_ic_unlock_wallpaper),
                    resizedUnlockIconSize, resizedUnlockIconSize,
                    canvas.getWidth() - resizedUnlockIconSize / 2,
                    canvas.getHeight() - resizedUnlockIconSize / 2, 0.0F, null);

            // Store the rendered bitmap as PNG in the disk cache
            TempImageCache cache = imageCache;
            if (cache.diskCache != null && bitmap != null) {
                try {
                    // DiskLruCache returns a null editor while another edit of the same key is in
                    // progress, in which case nothing is written.
                    DiskLruCache.Editor editor = cache.diskCache.edit(key);
                    if (editor != null) {
                        OutputStream entryStream = editor.newOutputStream(0);
                        OutputStream bufferedStream = new BufferedOutputStream(entryStream);
                        try {
                            // The whole PNG is encoded in memory at quality 100 before being
                            // written to entry index 0.
                            ByteArrayOutputStream pngBytes = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngBytes);
                            bufferedStream.write(pngBytes.toByteArray());
                            bufferedStream.close();
                            // Commit publishes the entry; on any failure the stream is closed and
                            // abort discards the partial write so no half-written entry remains.
                            editor.commit();
                        } catch (Exception e) {
                            try {
                                bufferedStream.close();
                            } catch (IOException ignored) {
                            }
                            editor.abort();
                        }
                    }
                } catch (Exception e) {
                    // Caching is best effort
                }
            }
        }

        return bitmap;
    }

    public final Observable<Float> observeDownload(Wallpaper wallpaper) {
        // Destination file for the download, the same path exportToGallery later reads.
        String cachedPath = getInstance().getCachePath(wallpaper);

        Observable untypedObservable = purchaseRepository.saveWallpaper(wallpaper);

        WallpaperApplyFunction mapper = new WallpaperApplyFunction(this, wallpaper);


        // flatMap runs at most two inner streams at once, and the BUFFER strategy keeps every
        // progress value when downstream is slow.
        Flowable<Float> flowable = untypedObservable.map(mapper)
                .flatMap(new WallpaperStringFunction(cachedPath), 2)
                .toFlowable(BackpressureStrategy.BUFFER);

        Observable observable = new ObservableFromPublisher<>(flowable);

        Function onAssembly1 = RxJavaPlugins.getOnObservableAssembly();

        // Applies the assembly hook only when one is registered, otherwise returns the wrapper
        // directly.
        if (onAssembly1 != null) {
            return (Observable<Float>) RxJavaPlugins.onAssembly(observable);
        } else {
            return observable;
        }
    }

    /**
     * Null-safe and skips bitmaps already recycled.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public final String getCachePath(Wallpaper wallpaper) {
        // Location comes from the persistent-image-cache setting plus the wallpaper id and format,
        // so the downloader and exporter agree on one file per wallpaper.
        return AppComponentHolder.instance.appInjector.getThemeMarker().getString("persistent-image-cache")
                + File.separator + wallpaper.getId() + "." + this.format;
    }

    /**
     * Copies the cached file into the public Pictures folder under the same file name. Throws an
     * unchecked exception when the copy fails.
     */
    public final String exportToGallery(Wallpaper wallpaper) {
        String cachePath = getCachePath(wallpaper);
        // The result of mkdirs is not checked; if the folder cannot be made, opening the output
        // stream fails and is reported as the exception below.
        String galleryPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + File.separator + "MangaRock/";
        File galleryDirectory = new File(galleryPath);
        if (!galleryDirectory.exists()) {
            galleryDirectory.mkdirs();
        }
        String name = wallpaper.getId() + "." + this.format;
        File galleryFile = new File(galleryDirectory, name);

        // A missing cache file raises FileNotFoundException here, which is wrapped like any other
        // copy error; both streams are closed either way.
        try (FileInputStream inputStream = new FileInputStream(cachePath);
             FileOutputStream outputStream = new FileOutputStream(galleryFile)) {

            FileUtils.copyStream(inputStream, outputStream);

        } catch (IOException e) {
            throw new RuntimeException("Failed to export wallpaper", e);
        }

        return galleryFile.toString();
    }

    /**
     * Memoizes fetched metadata on the wallpaper so later calls skip the request; any network or
     * JSON failure yields null.
     */
    private Wallpaper.Metadata fetchMetadata(Wallpaper wallpaper) {
        Wallpaper.Metadata metadata = wallpaper.getMetadata();
        if (metadata == null) {
            try {
                String rawString = MRHttpClient.getInstance().request(new URL(wallpaper.getMetaUrl()),
                        HttpMethod.GET, null).asString();
                metadata = mGson.fromJson(rawString, Wallpaper.Metadata.class);
                wallpaper.setMedatadata(metadata);
            } catch (Exception e) {
                return null;
            }
        }

        return metadata;
    }

    private Pair<Integer, Integer> computeTargetSize(int width, int height) {
        // Fit height to the screen first, then widen if the result is narrower than the screen, so
        // the image covers both axes. Example: a 1080x2340 screen and 2000x3000 image give
        // 1560x2340.
        int targetWidth = Math.round((float) this.screenHeight * width / height);
        int targetHeight = this.screenHeight;

        if (targetWidth < this.screenWidth) {
            targetWidth = this.screenWidth;
            targetHeight = Math.round((float) targetWidth * height / width);
        }

        // Devices under 2000 MB of memory get a 3,000,000 pixel budget, others 5,000,000.
        long maxSize = FileUtils.getTotalMemoryMb(AppComponentHolder.instance.appComponent.getContext())
                < 2000 ? 3000000 : 5000000;

        // The budget never falls below one full screen of pixels.
        if (maxSize < this.screenWidth * this.screenHeight) {
            maxSize = this.screenWidth * this.screenHeight;
        }

        if (targetWidth * targetHeight > maxSize) {
            // Shrinks both sides by the square root of the ratio so the area meets the budget;
            // 1560x2340 is 3,650,400 pixels, scale is about 0.9066, giving 1414x2121.
            double scale = Math.sqrt((float) maxSize / (targetWidth * targetHeight));
            targetWidth = (int) (targetWidth * scale);
            targetHeight = (int) (targetHeight * scale);
        }

        // Caps the longer side at 3000 while keeping the aspect ratio; the int casts truncate.
        if (targetWidth > 3000 || targetHeight > 3000) {
            double scale = 3000.0 / Math.max(targetWidth, targetHeight);
            targetWidth = (int) (targetWidth * scale);
            targetHeight = (int) (targetHeight * scale);
        }

        return new Pair<>(targetWidth, targetHeight);
    }

    /**
     * An existing file emits 1f at once without a request; otherwise emissions come from
     * ActionCallback with the downloader, URL and path.
     */
    public static Observable downloadIfMissing(String path, String url) {
        Observable downloadObs;

        if (new File(path).exists()) {
            downloadObs = Observable.just(1f);
        } else {
            downloadObs = Observable.create(new ActionCallback(ImageDownloader.getInstance(MRHttpClient.getInstance()), url, path));
        }

        return downloadObs;
    }

    /**
     * When disabled, emits 0f so downstream can tell nothing was downloaded.
     */
    public static Observable observeIfEnabled(WallpaperHelper wallpaperHelper, Wallpaper wallpaper, Boolean enabled) {
        Observable observable;

        if (enabled) {
            Observable<Float> flowableObservable = wallpaperHelper.observeDownload(wallpaper);

            // The last progress value, or 0f when the stream ends without items.
            observable = flowableObservable.last(0.0f).toObservable();
        } else {
            observable = Observable.just(0f);
        }

        return observable;
    }

    /**
     * Decodes only after a positive progress; a file that fails to decode is deleted so it is not
     * reused, and null is returned in every non-decoded case.
     */
    public static Bitmap decodeFileIfEnabled(String path, Float progress) {
        Bitmap mangaPreviewImage = null;

        if (progress > 0) {
            File mangaPreviewImageFile = new File(path);
            mangaPreviewImage = BitmapFactory.decodeFile(path);
            if (mangaPreviewImage == null) {
                mangaPreviewImageFile.delete();
            }
        }

        return mangaPreviewImage;
    }

    /**
     * Unlike buildWatermarkedBitmap this uses the full target size without the config scale;
     * returns an empty string when not requested.
     */
    public static String resolveFileUrl(WallpaperHelper wallpaperHelper, Wallpaper wallpaper, Boolean shouldResolveFileUrl) {
        String fileUrl = "";

        if (shouldResolveFileUrl) {
            Wallpaper.Metadata metadata = wallpaperHelper.fetchMetadata(wallpaper);
            Pair<Integer, Integer> targetSizePair = wallpaperHelper.computeTargetSize(metadata.width, metadata.height);
            fileUrl = wallpaper.getFileUrl(targetSizePair.first, targetSizePair.second,
                    wallpaperHelper.device, wallpaperHelper.format, Wallpaper.ScaleType.FIT_INSIDE);
        }

        return fileUrl;
    }

    /**
     * Lets the checked exception from buildWatermarkedBitmap escape unchanged from contexts that
     * cannot declare it.
     */
    public static Bitmap buildWatermarkedBitmapSafe(WallpaperHelper wallpaperHelper, Wallpaper wallpaper) {
        try {
            return wallpaperHelper.buildWatermarkedBitmap(wallpaper);
        } catch(Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is and the
        // declared return never happens.
        throw (T) thrown;
    }
}
