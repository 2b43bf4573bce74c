/*
 * Keeps reusable Bitmap objects up to a byte budget. put accepts mutable bitmaps of an allowed
 * config that fit the budget and stores them through the strategy. get fetches a match from the
 * strategy and subtracts its size. trimToSize evicts and recycles bitmaps until the tally fits.
 * currentSize is the running total those three share, and each of them updates it while holding
 * the object's lock. clearMemory and trimMemory shrink the pool by calling trimToSize with a lower
 * target, and hit, miss, put and eviction counters are bumped along the way.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LruBitmapPool implements BitmapPool2 {
    /**
     * get uses this config when the caller passes a null config.
     */
    private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;
    private final Set<Bitmap.Config> allowedConfigs;
    private final BitmapStrategy strategy;
    private final Tracker tracker;

    private final int initialMaxSize;
    private int maxSize;
    /**
     * Sum of strategy.getSize over the bitmaps currently held: put raises it, while get and
     * trimToSize lower it.
     */
    private int currentSize;

    private int hitCount;
    private int missCount;
    private int putCount;
    private int evictionCount;

    public LruBitmapPool(int maxSize) {
        // KitKat and later use SizeConfigStrategy and older releases use SizeStrategy; both
        // receive the default allowed-config set.
        this(maxSize,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? new SizeConfigStrategy() : new SizeStrategy(), createAllowedConfigs());
    }

    private LruBitmapPool(int maxSize, BitmapStrategy strategy, Set<Bitmap.Config> allowedConfigs) {
        this.initialMaxSize = maxSize;
        this.maxSize = maxSize;
        this.strategy = strategy;
        this.allowedConfigs = allowedConfigs;
        this.tracker = new NoOpTracker();
    }

    /**
     * Allows every Bitmap.Config. On KitKat and later null is allowed too, so bitmaps whose
     * getConfig returns null can also be pooled.
     */
    private static Set<Bitmap.Config> createAllowedConfigs() {
        Set<Bitmap.Config> configs = new HashSet<>();
        configs.addAll(Arrays.asList(Bitmap.Config.values()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            configs.add(null);
        }
        return Collections.unmodifiableSet(configs);
    }

    @Override
    public synchronized boolean put(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }

        final boolean success;
        // A bitmap is pooled only if it is mutable, no larger than the whole budget and of an
        // allowed config; otherwise put returns false and the pool neither keeps nor recycles it.
        if (bitmap.isMutable()
                && strategy.getSize(bitmap) <= maxSize
                && allowedConfigs.contains(bitmap.getConfig())) {
            int size = strategy.getSize(bitmap);
            strategy.put(bitmap);

            putCount++;
            currentSize += size;

            if (Log.isLoggable("LruBitmapPool", Log.VERBOSE)) {
                strategy.logBitmap(bitmap);
            }

            // Adding can push the tally past the budget: with maxSize 100 and currentSize 80,
            // putting a 30-byte bitmap gives 110, so bitmaps are evicted until the total is 100 or
            // less.
            trimToSize(maxSize);
            success = true;
        } else {
            if (Log.isLoggable("LruBitmapPool", Log.VERBOSE)) {
                strategy.logBitmap(bitmap);
                bitmap.isMutable();
                allowedConfigs.contains(bitmap.getConfig());
            }
            success = false;
        }
        return success;
    }

    @Override
    public synchronized Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        // On a miss this returns null instead of allocating. A reused bitmap is erased to
        // transparent because it still holds its earlier pixels.
        Bitmap result = get(width, height, config);
        if (result != null) {
            result.eraseColor(Color.TRANSPARENT);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        Bitmap result = strategy.get(width, height, config != null ? config : DEFAULT_CONFIG);
        if (result == null) {
            if (Log.isLoggable("LruBitmapPool", Log.DEBUG)) {
                strategy.logBitmap(width, height, config);
            }
            missCount++;
        } else {
            hitCount++;
            // The bitmap now belongs to the caller, so its size stops counting toward the budget.
            currentSize -= strategy.getSize(result);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                // Reused bitmaps are marked as having alpha, whatever that flag was before.
                result.setHasAlpha(true);
            }
        }
        if (Log.isLoggable("LruBitmapPool", Log.VERBOSE)) {
            strategy.logBitmap(width, height, config);
        }
        return result;
    }

    @Override
    public void clearMemory() {
        trimToSize(0);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void trimMemory(int level) {
        // TRIM_MEMORY_MODERATE or higher empties the pool, levels from BACKGROUND up to MODERATE
        // trim to half the budget, and lower levels do nothing; maxSize itself never changes here.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            trimToSize(0);
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimToSize(maxSize / 2);
        }
    }

    /**
     * Repeatedly takes strategy.removeLast, subtracts its size, recycles it and counts an
     * eviction, until currentSize is at most the target.
     */
    private synchronized void trimToSize(int size) {
        while (currentSize > size) {
            Bitmap removed = strategy.removeLast();

            // If the strategy has nothing left while the tally is still positive, the tally is
            // forced to 0 so the loop ends.
            if (removed == null) {
                currentSize = 0;
                break;
            }

            currentSize -= strategy.getSize(removed);
            removed.recycle();
            evictionCount++;
            if (Log.isLoggable("LruBitmapPool", Log.DEBUG)) {
                strategy.logBitmap(removed);
            }
        }
    }

    interface Tracker {
    }

    static final class NoOpTracker implements Tracker {
    }
}
