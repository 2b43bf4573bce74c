/*
 * Keeps reference-counted cached values in two size-tracked maps, hotEntries and coldEntries,
 * whose limits come from a ViewBounds that the supplier refreshes at most every five minutes. Each
 * entry holds a retained CacheValue, and callers receive new CacheValue handles whose releaser
 * calls releaseEntry, so useCount tracks the handles still out. A value is closed only when its
 * entry is orphaned and has a useCount of zero, and the closing happens outside the synchronized
 * block. put, get and weightOf finish by refreshing the limits and calling trimToLimits, which
 * collects entries by hotEntries' oldest key until hotEntries fits its byte and count targets.
 */
package zalsavel;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class BitmapMemoryCache<K, V> implements CacheStore<K, V>
{
    /**
     * Five minutes of uptime: the interval after which refreshParamsIfNeeded asks the supplier for
     * new ViewBounds.
     */
    static final long defaultExpireMillis;
    final Map<Bitmap, Object> weakReferenceValues;
    private final IntMapper<V> valueSizer;
    /**
     * Holds entries that are not orphaned and have no outstanding handles; putIfUnused adds to it,
     * and trimToLimits drains it oldest key first.
     */
    final CacheEntryMap<K, CacheEntry<K, V>> hotEntries;
    /**
     * Receives every entry that cache stores, keyed by its key; get and weightOf take entries out
     * of it.
     */
    final CacheEntryMap<K, CacheEntry<K, V>> coldEntries;
    private final CacheParams memoryCacheParams;
    private final Supplier<ViewBounds> paramsSupplier;
    /**
     * Current limits: bottom caps a single value's size, top and left bound the cold-minus-hot
     * byte and count differences, and limit and right also cap the trim targets.
     */
    protected ViewBounds cacheParams;
    /**
     * Uptime in milliseconds when cacheParams was last fetched from the supplier.
     */
    private long lastTrimTimeMillis;
    
    static {
        defaultExpireMillis = TimeUnit.MINUTES.toMillis(5L);
    }
    
    public BitmapMemoryCache(final IntMapper<V> valueSizer, final CacheParams memoryCacheParams, final Supplier<ViewBounds> paramsSupplier) {
        this.weakReferenceValues = new WeakHashMap<Bitmap, Object>();
        // Both maps size an entry by applying valueSizer to its current value, so their byte
        // totals are in valueSizer's units.
        this.hotEntries = new CacheEntryMap<K, CacheEntry<K, V>>(new IntMapper<CacheEntry<K, V>>() {
            @Override
            public final int size(final CacheEntry<K, V> cacheEntry) {
                return valueSizer.size(cacheEntry.value.get());
            }
        });
        this.coldEntries = new CacheEntryMap<K, CacheEntry<K, V>>(new IntMapper<CacheEntry<K, V>>() {
            @Override
            public final int size(final CacheEntry<K, V> cacheEntry) {
                return valueSizer.size(cacheEntry.value.get());
            }
        });
        this.valueSizer = valueSizer;
        this.memoryCacheParams = memoryCacheParams;
        this.paramsSupplier = paramsSupplier;
        // Limits are fetched eagerly so that canFit and trimToLimits have values before the first
        // refresh.
        this.cacheParams = this.paramsSupplier.get();
        this.lastTrimTimeMillis = SystemClock.uptimeMillis();
    }
    
    // Drops one client reference to the entry and closes its value once it is orphaned and unused.
    private void releaseEntry(final CacheEntry<K, V> cacheEntry) {
        if (cacheEntry == null) {
            throw new NullPointerException();
        }
        CacheValue<V> releasable;
        // The decrement, the return to hotEntries and the releasability check run under one lock,
        // so no other thread sees the entry between these steps.
        synchronized (this) {
            this.decrementUseCount(cacheEntry);
            this.putIfUnused(cacheEntry);
            releasable = this.releasableValueOf(cacheEntry);
        }
        // releasable is non-null only when this release dropped the last handle of an entry that
        // was already orphaned, and it is closed after the lock is released.
        CacheValue.close(releasable);
        this.refreshParamsIfNeeded();
        this.trimToLimits();
    }
    
    /**
     * Counts one use and returns a new CacheValue over the same underlying value, whose releaser
     * runs releaseEntry for this entry; it throws IllegalStateException if the entry is already
     * orphaned.
     */
    private synchronized CacheValue<V> createValueRef(final CacheEntry<K, V> cacheEntry) {
        this.incrementUseCount(cacheEntry);
        return CacheValue.of(cacheEntry.value.get(), new ResourceReleaser<V>() {
            @Override
            public final void release(final V n) {
                BitmapMemoryCache.this.releaseEntry(cacheEntry);
            }
        });
    }
    
    /**
     * Only a live entry with no handles goes back to hotEntries; for example, when two handles are
     * out, releasing one takes useCount from 2 to 1 and the entry stays out, and releasing the
     * other takes it to 0 and puts it in.
     */
    private synchronized boolean putIfUnused(final CacheEntry<K, V> cacheEntry) {
        if (!cacheEntry.isOrphan && cacheEntry.useCount == 0) {
            this.hotEntries.put(cacheEntry.key, cacheEntry);
            return true;
        }
        return false;
    }
    
    /**
     * Only entries that are orphaned and unused have their values closed; the rest are closed
     * later, when their last handle is released. A null list does nothing.
     */
    private void releaseValues(final ArrayList<CacheEntry<K, V>> list) {
        if (list != null) {
            final Iterator<CacheEntry<K, V>> iterator = list.iterator();
            while (iterator.hasNext()) {
                CacheValue.close(this.releasableValueOf(iterator.next()));
            }
        }
    }
    
    private synchronized void markForRelease(final ArrayList<CacheEntry<K, V>> list) {
        if (list != null) {
            final Iterator<CacheEntry<K, V>> iterator = list.iterator();
            while (iterator.hasNext()) {
                this.markEntryForRelease(iterator.next());
            }
        }
    }
    
    /**
     * Orphaning an entry a second time throws IllegalStateException, so each entry must be marked
     * exactly once.
     */
    private synchronized void markEntryForRelease(final CacheEntry<K, V> cacheEntry) {
        if (cacheEntry == null) {
            throw new NullPointerException();
        }
        if (cacheEntry.isOrphan) {
            throw new IllegalStateException();
        }
        cacheEntry.isOrphan = true;
    }
    
    /**
     * A new handle cannot be created for an entry that is already marked for release.
     */
    private synchronized void incrementUseCount(final CacheEntry<K, V> cacheEntry) {
        if (cacheEntry == null) {
            throw new NullPointerException();
        }
        if (cacheEntry.isOrphan) {
            throw new IllegalStateException();
        }
        ++cacheEntry.useCount;
    }
    
    /**
     * Throws IllegalStateException instead of letting useCount go below zero.
     */
    private synchronized void decrementUseCount(final CacheEntry<K, V> cacheEntry) {
        if (cacheEntry == null) {
            throw new NullPointerException();
        }
        if (cacheEntry.useCount <= 0) {
            throw new IllegalStateException();
        }
        --cacheEntry.useCount;
    }
    
    /**
     * Gives the entry's value only when it may be closed, meaning it is orphaned with useCount 0,
     * and gives null otherwise.
     */
    private synchronized CacheValue<V> releasableValueOf(final CacheEntry<K, V> cacheEntry) {
        if (cacheEntry == null) {
            throw new NullPointerException();
        }
        CacheValue<V> cacheValue;
        if (cacheEntry.isOrphan && cacheEntry.useCount == 0) {
            cacheValue = cacheEntry.value;
        }
        else {
            cacheValue = null;
        }
        return cacheValue;
    }
    
    /**
     * Cold bytes minus hot bytes; for example, 600 cold bytes and 200 hot bytes give 400.
     */
    private synchronized int hotSizeDifference() {
        return this.coldEntries.sizeInBytes() - this.hotEntries.sizeInBytes();
    }
    
    private synchronized int hotCountDifference() {
        return this.coldEntries.count() - this.hotEntries.count();
    }
    
    /**
     * Reports whether any cold entry matches the key, without removing anything.
     */
    @Override
    public final synchronized boolean remove(final CacheKey<K> cacheKey) {
        return !this.coldEntries.findMatching(cacheKey).isEmpty();
    }
    
    /**
     * Removes every entry matching the key from both maps, orphans the removed cold entries and
     * closes those with no outstanding handles, then returns how many cold entries were removed.
     */
    @Override
    public final int weightOf(final CacheKey<K> cacheKey) {
        ArrayList<CacheEntry<K, V>> matching;
        ArrayList<CacheEntry<K, V>> removeMatching;
        synchronized (this) {
            matching = this.hotEntries.removeMatching(cacheKey);
            removeMatching = this.coldEntries.removeMatching(cacheKey);
            this.markForRelease(removeMatching);
        }
        this.releaseValues(removeMatching);
        if (matching != null) {
            for (final CacheEntry<K, V> entry : matching) {
            }
        }
        this.refreshParamsIfNeeded();
        this.trimToLimits();
        return removeMatching.size();
    }
    
    @Override
    public final CacheValue<V> put(final K key, final CacheValue<V> cacheValue) {
        return this.cache(key, cacheValue, null);
    }
    
    /**
     * Any existing cold entry for the key is orphaned, and its value is closed after the lock if
     * it has no handles. The new value is stored only when canFit allows it, and otherwise null is
     * returned and nothing is stored. The returned handle counts as one use, so the new entry
     * stays out of hotEntries until that handle is released.
     */
    private CacheValue<V> cache(final K key, final CacheValue<V> cacheValue, final EvictionListener<K> evictionListener) {
        if (key == null) {
            throw new NullPointerException();
        }
        if (cacheValue == null) {
            throw new NullPointerException();
        }
        // The refresh happens before taking the lock, so canFit sees current limits.
        this.refreshParamsIfNeeded();
        CacheValue<V> oldValue;
        CacheValue<V> createdValue;
        synchronized (this) {
            this.hotEntries.getEntry(key);
            final CacheEntry<K, V> entry = this.coldEntries.getEntry(key);
            if (entry != null) {
                this.markEntryForRelease(entry);
                oldValue = this.releasableValueOf(entry);
            }
            else {
                oldValue = null;
            }
            if (this.canFit(cacheValue.get())) {
                final CacheEntry<K, V> cacheEntry = new CacheEntry<K, V>(key, cacheValue, null);
                this.coldEntries.put(key, cacheEntry);
                createdValue = this.createValueRef(cacheEntry);
            }
            else {
                createdValue = null;
            }
        }
        CacheValue.close(oldValue);
        this.trimToLimits();
        return createdValue;
    }
    
    private synchronized boolean canFit(final V v) {
        // Fits when the value's size is at most bottom, the cold-minus-hot count difference is at
        // most left - 1, and the byte difference is at most top minus the value's size.
        final int size = this.valueSizer.size(v);
        // For example, with bottom 100, left 10 and top 1000, a 100-byte value fits when the count
        // difference is at most 9 and the byte difference is at most 900.
        return size <= this.cacheParams.bottom && this.hotCountDifference() <= this.cacheParams.left - 1 && this.hotSizeDifference() <= this.cacheParams.top - size;
    }
    
    /**
     * The hot byte target is the smaller of limit and top minus the byte difference, and the count
     * target is the smaller of right and left minus the count difference; for example, top 1000, a
     * difference of 400 and limit 800 give a 600-byte target. Entries are orphaned under the lock
     * and closed after it.
     */
    private void trimToLimits() {
        ArrayList<CacheEntry<K, V>> collectEntriesToTrim;
        synchronized (this) {
            collectEntriesToTrim = this.collectEntriesToTrim(Math.min(this.cacheParams.limit, this.cacheParams.top - this.hotSizeDifference()), Math.min(this.cacheParams.right, this.cacheParams.left - this.hotCountDifference()));
            this.markForRelease(collectEntriesToTrim);
        }
        this.releaseValues(collectEntriesToTrim);
        if (collectEntriesToTrim != null) {
            for (final CacheEntry<K, V> entry : collectEntriesToTrim) {
            }
        }
    }
    
    private synchronized void refreshParamsIfNeeded() {
        // Refreshes at most once per defaultExpireMillis; for example, after a refresh at 10,000
        // ms the next one happens at or after 310,000 ms.
        if (this.lastTrimTimeMillis + BitmapMemoryCache.defaultExpireMillis <= SystemClock.uptimeMillis()) {
            this.lastTrimTimeMillis = SystemClock.uptimeMillis();
            this.cacheParams = this.paramsSupplier.get();
        }
    }
    
    private synchronized ArrayList<CacheEntry<K, V>> collectEntriesToTrim(int i, int n) {
        // Negative targets are clamped to zero, which means hotEntries must be emptied completely.
        i = Math.max(i, 0);
        n = Math.max(n, 0);
        if (this.hotEntries.sizeInBytes() <= i) {
            if (this.hotEntries.count() <= n) {
                // Returns null when hotEntries is already within both targets, so the callers skip
                // marking and closing.
                return null;
            }
        }
        final ArrayList<CacheEntry<K, V>> list = new ArrayList<CacheEntry<K, V>>();
        while (this.hotEntries.sizeInBytes() > i || this.hotEntries.count() > n) {
            final K oldestKey = this.hotEntries.oldestKey();
            this.hotEntries.getEntry(oldestKey);
            list.add(this.coldEntries.getEntry(oldestKey));
        }
        return list;
    }
    
    /**
     * Takes the entry out of coldEntries and returns a new counted handle to it, or null on a
     * miss; a null key throws NullPointerException.
     */
    @Override
    public final CacheValue<V> get(final K k) {
        if (k == null) {
            throw new NullPointerException();
        }
        CacheValue<V> createValueRef;
        synchronized (this) {
            this.hotEntries.getEntry(k);
            final CacheEntry<K, V> cacheEntry = this.coldEntries.remove(k);
            createValueRef = cacheEntry != null ? this.createValueRef(cacheEntry) : null;
        }
        this.refreshParamsIfNeeded();
        this.trimToLimits();
        return createValueRef;
    }
    
    /**
     * Holds a key, a retained reference to the value, the number of outstanding handles and the
     * orphan flag; the constructor throws NullPointerException for a null key or when retaining
     * gives null.
     */
    static final class CacheEntry<K, V>
    {
        public final EvictionListener<K> listener;
        public final K key;
        public boolean isOrphan;
        public final CacheValue<V> value;
        public int useCount;
        
        CacheEntry(final K k, final CacheValue<V> cacheValue, final EvictionListener<K> listener) {
            if (k == null) {
                throw new NullPointerException();
            }
            this.key = k;
            final CacheValue<V> retained = CacheValue.retain(cacheValue);
            if (retained == null) {
                throw new NullPointerException();
            }
            this.value = retained;
            this.useCount = 0;
            this.isOrphan = false;
            this.listener = listener;
        }
    }
    
    public interface EvictionListener<T>
    {
    }
    
    public interface CacheParams
    {
    }
}
