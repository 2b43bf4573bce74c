/*
 * Decides yes or no for one page, using the page's height-to-width ratio and counters that add up
 * in the shared PageProcessor across calls. It samples the top-left fifth of the image and stores
 * the number of distinct pixel values in scaledHeight. It then updates extremeCount, ratioCache
 * and spreadCount, and compares those totals with the chapter's page count.
 */
package zalsavel;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Callable;

public final class WebtoonRatioCheck implements Callable<Boolean> {
    final PageProcessor processor;
    final ScaledPage page;

    @Override
    public final Boolean call() throws IOException {
        int totalPages = this.page.chapter.pageCount;
        // A zero page count returns early, which also keeps the final division by totalPages from
        // dividing by zero.
        if (totalPages == 0) {
            return Boolean.valueOf(false);
        }
        if (this.page.originalHeight <= 0 || this.page.originalWidth <= 0) {
            return Boolean.valueOf(false);
        }
        this.processor.processedIds
        .add(this.page.pageIndex);
        // For an 800 x 3000 page, ratio = 3000 / 800 = 3.75.
        float ratio = ((float) this.page.originalHeight) / ((float) this.page.originalWidth);
        Bitmap bitmap;
        int x;
        HashSet hashSet;
        // A scaledHeight of 0 or less means no sample has been taken yet. The region is one fifth
        // of each side, 160 x 600 for an 800 x 3000 page. Errors here are swallowed.
        if (this.page.scaledHeight <= 0) {
            try {
                BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(this.page.sourcePath, false);
                try {
                    bitmap = decoder.decodeRegion(new Rect(0, 0, this.page.originalWidth / 5, this.page.originalHeight / 5), PageProcessor.getDecodeOptions(this.processor));
                } finally {
                    decoder.recycle();
                }
                if (bitmap != null) {
                    hashSet = new HashSet();
                    for (x = 0; x < bitmap.getWidth(); x++) {
                        for (int y = 0; y < bitmap.getHeight(); y++) {
                            hashSet.add(Integer.valueOf(bitmap.getPixel(x, y)));
                        }
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    this.page.scaledHeight = hashSet.size();
                }
            } catch (Throwable ignored) {
            }
        }
        PageProcessor.getLogger().warn("autoDetectWebtoon ratio " + ratio, new Object[0]);
        // Samples again only if the first attempt left scaledHeight unset; exceptions from this
        // attempt are not caught and propagate out of call().
        if (this.page.scaledHeight <= 0) {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(String.valueOf(this.page.sourcePath), false);
            try {
                bitmap = decoder.decodeRegion(new Rect(0, 0, this.page.originalWidth / 5, this.page.originalHeight / 5), PageProcessor.getDecodeOptions(this.processor));
            } finally {
                decoder.recycle();
            }
            if (bitmap != null) {
                hashSet = new HashSet();
                for (x = 0; x < bitmap.getWidth(); x++) {
                    for (int y = 0; y < bitmap.getHeight(); y++) {
                        hashSet.add(Integer.valueOf(bitmap.getPixel(x, y)));
                    }
                }
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                this.page.scaledHeight = hashSet.size();
            }
        }
        // Pages with a ratio under 2 and at most 1024 distinct colors stop here without touching
        // any counter.
        if (ratio < 2.0f && this.page.scaledHeight <= 1024) {
            return Boolean.valueOf(false);
        }
        // A ratio of 1.9 or more counts as extreme. Lower ratios, which reach this point only with
        // more than 1024 colors, are keyed in ratioCache, so equal ratios count once.
        if (ratio >= 1.9f) {
            PageProcessor.setExtremeCount(this.processor, PageProcessor.getExtremeCount(this.processor) + 1);

            PageProcessor.getExtremeCount(this.processor);
        } else {
            ((Map) PageProcessor.getRatioCache(this.processor)).put(Float.valueOf(ratio), Boolean.valueOf(true));
        }
        if (ratio >= 1.52f) {
            PageProcessor.setSpreadCount(this.processor, this.processor.spreadCount + 1);

        }
        if (this.processor.spreadCount == 0) {
            return Boolean.valueOf(false);
        }
        // Returns true only if spreadCount / totalPages is at least 0.2 and (ratioCache size +
        // extremeCount) / totalPages is above 0.2. For example, with 20 pages, spreadCount 4, one
        // cached ratio and extremeCount 4, the fractions are 0.2 and 0.25, so the result is true.
        return Boolean.valueOf(!(((float) this.processor.spreadCount) / ((float) totalPages) < 0.2f || ((float) (PageProcessor.getRatioCache(this.processor).size() + PageProcessor.getExtremeCount(this.processor))) / ((float) totalPages) <= 0.2f));
    }

    public WebtoonRatioCheck(PageProcessor processor, ScaledPage page) {
        this.processor = processor;
        this.page = page;
    }
}
