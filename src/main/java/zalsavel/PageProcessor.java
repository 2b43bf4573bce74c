/*
 * Holds the counters, ratio cache and decode options that WebtoonRatioCheck updates page by page
 * to reach its yes or no answer. It also offers two Observables that count a chapter's pages by
 * status. The static accessors let other classes read and write these fields. extremeCount,
 * spreadCount and ratioCache are volatile, so writes from one thread become visible to others. The
 * counters add up across every check run against the same instance, and nothing here resets them.
 */
package zalsavel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public final class PageProcessor {
    public static final Companion Companion = new Companion((byte) 0);

    private static final Logger logger;
    /**
     * Page indexes already checked; Vector synchronizes each add.
     */
    public final Vector<Integer> processedIds = new Vector();
    public volatile int extremeCount;
    public volatile int spreadCount;
    /**
     * Keys are page height-to-width ratios, so pages with an identical ratio share one entry.
     */
    public volatile HashMap<Float, Boolean> ratioCache = new HashMap();
    private final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    static {
        Logger localLogger = Logger.createLogger().tag("ProcessorPage").reset();
        Intrinsics.checkExpressionValueIsNotNull(localLogger, "LLogger.getLocalLogger()…Tag(\"ProcessorPage\").on()");
        logger = localLogger;
    }

    public PageProcessor() {
        // RGB_565 uses two bytes per pixel, half the memory of ARGB_8888 for each decoded region.
        this.decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        // The same Options object is shared by every region decode that obtains it through
        // getDecodeOptions.
        this.decodeOptions.inJustDecodeBounds = true;
    }

    public static final Vector getProcessedIds(PageProcessor processor) {
        return processor.processedIds;
    }

    public static final Logger getLogger() {
        return logger;
    }

    public static final void setSpreadCount(PageProcessor processor, int count) {
        processor.spreadCount = count;
    }

    public static final HashMap getRatioCache(PageProcessor processor) {
        return processor.ratioCache;
    }

    public static final int getExtremeCount(PageProcessor processor) {
        return processor.extremeCount;
    }

    public static final void setExtremeCount(PageProcessor processor, int count) {
        processor.extremeCount = count;
    }

    public static final BitmapFactory.Options getDecodeOptions(PageProcessor processor) {
        return processor.decodeOptions;
    }

    /**
     * Returns an Observable that does its work on subscription. It first fills in the page's
     * missing pixel size from the image file. It then counts the chapter pages that are ScaledPage
     * with status 3 or 5. A null page list counts as 0.
     */
    public static Observable<Integer> countTallPages(ScaledPage page) {
        Intrinsics.checkParameterIsNotNull(page, "page");
        Observable<Integer> itemObservable = Observable.fromCallable(new Callable() {
            private int count() {
                       int index;
                       // A 0 in either dimension means the size is unknown, so the decoder reads
                       // it from sourcePath; any failure is swallowed and the zeros stay in place.
                       if (page.originalWidth == 0 || page.originalHeight == 0) {
                           try {
                               BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(page.sourcePath, false);
                               ScaledPage imagePageItem = page;
                               Intrinsics.checkExpressionValueIsNotNull(decoder, "decoder");
                               imagePageItem.originalWidth = decoder.getWidth();
                               page.originalHeight = decoder.getHeight();
                               // Only the dimensions are needed, so the decoder is released at
                               // once.
                               decoder.recycle();
                           } catch (Throwable th) {
                           }
                       }
                ArrayList arrayList = page.chapter.pages;
                    int i;

                    if (arrayList != null) {
                        index = 0;
                        for (Object next : (Iterable) arrayList) {
                            boolean counted = false;
                            if ((next instanceof ScaledPage) && (((ScaledPage) next).status == 3 || ((ScaledPage) next).status == 5)) {
                                counted = true;
                            }
                            if (counted) {
                                index++;
                                // An int that passes Integer.MAX_VALUE wraps to a negative value,
                                // so a negative count signals overflow.
                                if (index < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                        i = index;
                    }
                    else {
                        i = 0;
                    }
                return i;
                }

                @Override
                public final Object call() {
                    return count();
                }
        });

        Intrinsics.checkExpressionValueIsNotNull(itemObservable, "Observable.fromCallable …         } ?: 0\n        }");
        return itemObservable;

    }

    /**
     * Uses the same counting pattern as countTallPages, but only for ScaledPage entries with
     * status 4, and it does not touch page dimensions; the work is deferred until subscription.
     */
    public static Observable<Integer> countMarkedPages(PageItem page) {
        Intrinsics.checkParameterIsNotNull(page, "page");
        Observable itemObservable = Observable.fromCallable(new Callable() {
            @Override
            public final Object call() {
                int index;
                ArrayList arrayList = ((BasePage) page).chapter.pages;
                if (arrayList != null) {
                    boolean marked;
                    index = 0;
                    for (Object next : (Iterable) arrayList) {
                        marked = (next instanceof ScaledPage) && ((ScaledPage) next).status == 4;
                        if (marked) {
                            index++;
                            if (index < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                } else {
                    index = 0;
                }
                return index;
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(itemObservable, "Observable.fromCallable …         } ?: 0\n        }");
        return itemObservable;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
