/*
 * Decodes rectangular regions of one image file at a sample size. loadImage must run first,
 * because it creates the decoder and returns the full image size. decodeRegion reads under a fair
 * read-write lock, and recycle takes the write lock to free the decoder, so no decode is in
 * progress while it is released. Before Lollipop, decodes also take the write lock, so they run
 * one at a time; from Lollipop on they take the read lock and can overlap.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;

import java.io.InputStream;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BitmapRegionDecoderImpl implements RegionDecoder {
    private BitmapRegionDecoder decoder;
    private final Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);

    @Override
    public final Point loadImage(Context context, String str) throws Exception {
        InputStream inputStream = null;
        try {
            // The path is turned into a file URI. The stream is closed in the finally block
            // whether or not the decoder was created, and errors while closing are swallowed.
            inputStream = context.getContentResolver().openInputStream(Uri.parse("file:///" + str));
            this.decoder = BitmapRegionDecoder.newInstance(inputStream, false);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    // ignore failures while closing
                }
            }
        }
        // Reached only after newInstance succeeds; an exception from opening or decoding
        // propagates first.
        return new Point(this.decoder.getWidth(), this.decoder.getHeight());
    }

    @Override
    public final Bitmap decodeRegion(Rect rect, int i, BitmapPool2 bitmapPool2) {
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? this.lock.writeLock() : this.lock.readLock()).lock();
        try {
            if (this.decoder == null || this.decoder.isRecycled()) {
                throw new IllegalStateException("Cannot decode region after decoder has been recycled");
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            // This bounds-only pass fills outWidth and outHeight for the region before the sample
            // size is set, so the pooled bitmap can be sized. Example: a 400x300 region with
            // sample size 2 asks the pool for a 200x150 bitmap.
            options.inJustDecodeBounds = true;
            this.decoder.decodeRegion(rect, options);
            options.inSampleSize = i;
            options.inPreferredConfig = this.config;
            Bitmap createBitmap;
            if (bitmapPool2 != null) {
                // The decoder writes into the pooled bitmap without resizing it, so the bitmap is
                // taken at the sampled size of the region.
                createBitmap = bitmapPool2.createBitmap(options.outWidth / i, options.outHeight / i, this.config);
                // When the pool returns null, the decoder allocates a new bitmap itself.
                if (createBitmap != null) {
                    options.inBitmap = createBitmap;
                }
            }
            options.inJustDecodeBounds = false;
            createBitmap = this.decoder.decodeRegion(rect, options);
            if (createBitmap == null) {
                throw new RuntimeException("Skia image decoder returned null bitmap - image format may not be supported");
            } else if (createBitmap.isMutable()) {
                return createBitmap;
            } else {
                Bitmap copy = createBitmap.copy(this.config, true);
                createBitmap.recycle();
                return copy;
            }
        } finally {
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? this.lock.writeLock() : this.lock.readLock()).unlock();
        }
    }

    @Override
    public final synchronized boolean isReady() {
        // False before loadImage runs and after recycle.
        return (this.decoder == null || this.decoder.isRecycled()) ? false : true;
    }

    @Override
    public final synchronized void recycle() {
        // Waits for every decode holding the lock to finish before the decoder is freed and
        // cleared.
        this.lock.writeLock().lock();
        try {
            if (this.decoder != null) {
                this.decoder.recycle();
                this.decoder = null;
            }
        } finally {
            this.lock.writeLock().unlock();
        }
    }
}
