/*
 * Glide memory cache of Resources built on Glide's LruCache. Entries are sized by each resource's
 * reported size. Evictions go to an optional ResourceRemovedListener, and trimMemory either clears
 * everything or halves the current size.
 */
package zalsavel;

import android.annotation.SuppressLint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

public final class TrimmableObjectPool extends LruCache implements MemoryCache {
    private MemoryCache.ResourceRemovedListener listener;

    @Override // zalsavel.LruCache2
    public final int getSize(Object item) {
        // Capacity is counted in the units Resource.getSize reports; a non-Resource item fails the
        // cast.
        return ((Resource) item).getSize();
    }

    @Override // zalsavel.TrimmableContainer
    public final Resource remove(Key key) {
        return (Resource) super.remove(key);
    }

    @Override // zalsavel.TrimmableContainer
    public final Resource put(Key key, Resource value) {
        return (Resource) super.put(key, value);
    }

    @Override // zalsavel.LruCache2
    public final void onItemEvicted(Object key, Object value) {
        Resource item = (Resource) value;
        // With no listener set, evictions go unreported.
        if (this.listener != null) {
            this.listener.onResourceRemoved(item);
        }
    }

    public TrimmableObjectPool(int maxCapacity) {
        super(maxCapacity);
    }

    @Override // zalsavel.TrimmableContainer
    public final void setResourceRemovedListener(MemoryCache.ResourceRemovedListener listener2) {
        this.listener = listener2;
    }

    @Override // zalsavel.TrimmableContainer
    @SuppressLint({"InlinedApi"})
    public final void trimMemory(int level) {
        // 60 and 40 are the ComponentCallbacks2 levels TRIM_MEMORY_MODERATE and TRIM_MEMORY_BACKGROUND
        if (level >= 60) {
            clearMemory();
        } else if (level >= 40) {
            // Halves the current size, evicting least recently used entries; 8 MB in use trims to
            // 4 MB, and levels below 40 leave the cache alone.
            trimToSize(getCurrentSize() / 2);
        }
    }
}
