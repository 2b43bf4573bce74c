/*
 * Models one reader page image and derives its on-screen geometry from the screen size, the
 * image's original size and a user zoom. getScale picks a base fit as a fraction of screen width.
 * getMinZoom, getInitialZoom and the width and height accessors build on that fit, multiplied by
 * the zoom. The original size is converted to device pixels once, lazily, into the atomic fields.
 * getProgress replays the current status ahead of values pushed to statusSubject, and equality and
 * hashing use the page index and chapter id.
 */
package zalsavel;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ScaledPage extends BasePage implements TileInfo {
    public final PageRole mode;
    public transient Subject<Integer> statusSubject;
    public transient String sourcePath;
    /**
     * Starts at 2. It is volatile so that a write from another thread is seen by the next
     * getProgress call.
     */
    public volatile transient int status;
    public boolean loaded;
    /**
     * The user zoom on top of getScale's base fit. A value of 1 draws the page at its fitted
     * width.
     */
    public float scale;
    public boolean visible;
    public boolean dirty;
    public Float fixedOffset;
    public int densityFactor;
    /**
     * A value of -1 means the device-pixel size is not computed yet, which is the only case
     * ensureDensityScaled acts on.
     */
    public AtomicInteger scaledWidthPx;
    public AtomicInteger scaledHeightPx;
    public int originalWidth;
    public int originalHeight;
    public int scaledHeight;
    /**
     * The pixel size of a 50dp dimension. It is taken off the usable screen height while the
     * viewer's loading flag is set.
     */
    private final int thumbSize;

    public ScaledPage(final long id, Chapter2 chapter, final int pageIndex, final int densityFactor, PageRole mode) {
        super(id, chapter, pageIndex);
        Intrinsics.checkParameterIsNotNull(chapter, "chapter");
        this.densityFactor = densityFactor;
        this.mode = mode;
        this.thumbSize = (int) AppComponentHolder.instance.appComponent.getContext().getResources().getDimensionPixelSize(R.dimen.common_50dp);
        this.scaledWidthPx = new AtomicInteger(-1);
        this.scaledHeightPx = new AtomicInteger(-1);
        this.scale = 1f;
        this.status = 2;
        statusSubject = PublishSubject.create();
    }

    public final void setScale(final float _scale) {
        //最小缩放会自动 fixOffset 就不必在缓存该offset
        if (_scale == getMinZoom()) {
            fixedOffset = null;
        }
        // Marks the page dirty only when the new zoom moves it between MEDIUM and ORIGINAL
        // quality. For example, with a 1200 px original on a 1080 px fit, going from zoom 1.5 to 2
        // sets the flag, while going from 1 to 1.5 does not.
        if (getImageSizeFor(scale) != getImageSizeFor(_scale)) {
            dirty = true;
        }
        scale = _scale;
    }

    public enum ScaleQuality {
        MEDIUM,
        ORIGINAL;

        private ScaleQuality() {
        }
    }

    @Override
    public final String getName() {
        return this.sourcePath;
    }

    @Override
    public final float getMinZoom() {
        if (loaded) {
            if ((originalHeight <= 0 || originalWidth <= 0)) {
                return 1f;
            }
            final int thumbSize = ViewerActivity.getLoadingFlag().get() ? this.thumbSize : 0;
            ensureDensityScaled();
            final float minimumHeightScale = (float) (ScreenSize.getScreenWidthPx() / (float) scaledWidthPx.get() * getScale());
            ensureDensityScaled();
            // This gives the zoom at which the page height exactly fills the usable height, capped
            // at 1. For example, on a 1080x1920 screen with a 1000x1000 scaled page and a base
            // scale of 1, the result is 1920 / 1000 / 1.08 ≈ 1.78, which is clamped to 1.
            final float heightbased = (ScreenSize.getScreenHeightPx() - thumbSize) / (float) scaledHeightPx.get() / minimumHeightScale;
            if (heightbased > 1f) return 1f;
            return heightbased;
        } else {
            return 1f;
        }
    }

    @Override
    public final float getScale() {
        if (loaded) {
            if (originalHeight <= 0 || originalWidth <= 0) {
                return 1f;
            }
            final int thumbSize = ViewerActivity.getLoadingFlag().get() ? this.thumbSize : 0;
            ensureDensityScaled();
            final int widthPx = scaledWidthPx.get();
            ensureDensityScaled();
            final int heightPx = scaledHeightPx.get();
            // Returns 1 (fit to width) when the width-fitted height fits the usable height, with
            // 1E-3 of slack. For example, a 1000x1500 page on a 1080x1920 screen gives a height of
            // 1620, which is at most 1920.
            if (ScreenSize.getScreenWidthPx()
                    / ((float) widthPx)
                    * heightPx <= ScreenSize.getScreenHeightPx() - thumbSize + 1E-3) {
                return 1f;
            }

            // In landscape the height-fit ratio never drops below ScreenSize.Companion.getScale(); 1E-3
            // absorbs float error.
            if (!((ScreenSize.getScreenHeightPx() - thumbSize) / ((float) heightPx) >= (ScreenSize.getScreenWidthPx() / (float) widthPx)
                    * ScreenSize.Companion.getScale()
                    + 1E-3)
                    && !ScreenSize.Companion.getPortrait()
                    ) {
                return ScreenSize.Companion.getScale();
            }

            // Otherwise returns the width fraction that makes the page exactly fill the usable
            // height. For example, a 1000x2000 page on a 1080x1920 portrait screen gives
            // (1920/2000)/(1080/1000) ≈ 0.889, so the page is drawn at 960x1920.
            return ((ScreenSize.getScreenHeightPx() - thumbSize) / ((float) heightPx)) / (ScreenSize.getScreenWidthPx() / (float) widthPx);
        }
        return ScreenSize.Companion.getScale();
    }

    /**
     * MEDIUM uses the fitted width, which is screen width times getScale, while ORIGINAL reports
     * the image's own size. The MEDIUM height keeps the original aspect ratio.
     */
    public final int getDisplayWidth() {
        switch (this.getImageSizeFor(this.scale)) {
            default:
                return (int) (ScreenSize.getScreenWidthPx() * this.getScale());
            case ORIGINAL:
                return this.originalWidth;
        }
    }

    public final int getDisplayHeight() {
        switch (this.getImageSizeFor(this.scale)) {
            default:
                return (int) (ScreenSize.getScreenWidthPx() * this.getScale() / this.originalWidth * this.originalHeight * 1.0F);
            case ORIGINAL:
                return this.originalHeight;
        }
    }

    /**
     * Picks ORIGINAL when the fitted width exceeds the original width or the zoom is 2 or more.
     * For example, on a 1080 px fit an 800 px original is always ORIGINAL, while a 1200 px
     * original is MEDIUM below zoom 2.
     */
    private final ScaledPage.ScaleQuality getImageSizeFor(float scale) {

        return (int) (ScreenSize.getScreenWidthPx() * this.getScale()) <= this.originalWidth && (double) scale < (double) 2 ? ScaledPage.ScaleQuality.MEDIUM : ScaledPage.ScaleQuality.ORIGINAL;
    }
    /**
     * Rounds half up with (size * dpi + 80) / 160, so 801 px at 240 dpi gives 1202. A densityDpi
     * of zero falls back to 160. The original size must be set before the first loaded call, since
     * the result is never recomputed.
     */
    private final void ensureDensityScaled() {
        if (-1 == this.scaledWidthPx.get()) {
            Resources res = AppComponentHolder.instance.appComponent.getContext().getResources();
            int density = (int) res.getDisplayMetrics().densityDpi;
            if (density == 0) {
                density = DisplayMetrics.DENSITY_DEFAULT;
            }
            this.scaledWidthPx.set(density != 0 && DisplayMetrics.DENSITY_DEFAULT != density ? (this.originalWidth * density + DisplayMetrics.DENSITY_DEFAULT / 2) / DisplayMetrics.DENSITY_DEFAULT : this.originalWidth);
            this.scaledHeightPx.set(density != 0 && DisplayMetrics.DENSITY_DEFAULT != density ? (density * this.originalHeight + DisplayMetrics.DENSITY_DEFAULT / 2) / DisplayMetrics.DENSITY_DEFAULT : this.originalHeight);
        }
    }

    /**
     * Works from the drawn width, screen width * getScale * zoom. For example, on a 1080 px screen
     * at base scale 1, zoom 0.8 gives a width of 864 and returns 108. Zoom 1.5 gives 1620 and
     * returns the cached fixedOffset if set, otherwise 0 when visible and -540 when not.
     */
    @Override
    public final Float getInitialZoom() {
        final int sampleSize = (int) (ScreenSize.getScreenWidthPx() * this.getScale() * scale);
        if (sampleSize > ScreenSize.getScreenWidthPx()) {
            if (this.visible) {
                return this.fixedOffset == null ? 0 : fixedOffset;
            } else {
                return this.fixedOffset == null ? ScreenSize.getScreenWidthPx() * 1f - sampleSize : fixedOffset;
            }
        } else {
            return (ScreenSize.getScreenWidthPx()-sampleSize)/2f;
        }
    }

    @Override
    public final int getTileWidth() {
        return this.originalHeight;
    }
    @Override
    public final int getTileHeight() {
        return this.originalWidth;
    }

    @Override
    public final float getAspectRatio() {
        return this.scale;
    }

    /**
     * Returns the drawn height, which is the aspect-kept fitted height times the zoom.
     * getSampleSize returns the matching drawn width.
     */
    @Override
    public final int getOrientation() {
        return (int) (ScreenSize.getScreenWidthPx() * this.getScale() / this.originalWidth * this.originalHeight * this.scale);

    }

    @Override
    public final int getSampleSize() {
        return (int) (ScreenSize.getScreenWidthPx() * this.getScale() * this.scale);

    }

    /**
     * The status is captured when this method is called, not when the result is subscribed.
     */
    @Override
    public final Observable<Integer> getProgress() {
        Subject<Integer> subject = statusSubject;
        Integer current = status;
        ObjectHelper.requireNonNull(current, "item is null");
        Observable result = Observable.concat(Observable.just(current), subject);
        Intrinsics.checkExpressionValueIsNotNull(result, "statusSubject.startWith(status)");
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ScaledPage)) return false;
        return (getPageIndex() == ((ScaledPage) other).getPageIndex())
                && (getChapter().id == ((ScaledPage) other).getChapter().id);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // Expects the last "/" segment of sourcePath to be an integer. A null path becomes the
        // text "null", which makes Integer.valueOf throw.
        List<String> segments = StringsKt.split(String.valueOf(sourcePath), new String[]{"/"}, false, 0);
        int page = Integer.valueOf(segments.get(segments.size() - 1));
        // The output reads like [ 3][1080][1920]S:[1.000]M:[1.000], giving page, drawn width,
        // drawn height, zoom and minimum zoom.
        builder.append('[').append(String.format(Locale.US, "%2d", new Object[]{page})).append(']');
        builder.append('[').append(String.format(Locale.US, "%4d", new Object[]{(int) (ScreenSize.getScreenWidthPx() * this.getScale() * scale)})).append(']');
        builder.append('[').append(String.format(Locale.US, "%4d", new Object[]{this.getOrientation()})).append(']');
        builder.append("S:[").append(String.format(Locale.US, "%.3f", new Object[]{scale})).append(']').append("M:[").append(String.format(Locale.US, "%.3f", new Object[]{getMinZoom()})).append(']');
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        return getPageIndex() * 31 + getChapter().id;
    }
}
