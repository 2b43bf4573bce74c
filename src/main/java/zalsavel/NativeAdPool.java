package zalsavel;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Random;

/**
 * Per-network pools of native ad slots, indexed by the slot priority. Lower indexes are searched
 * first.
 */
public final class NativeAdPool implements AdPool {
    private static final Logger logger = Logger.createLogger().tag("NativeAdPool").child();
    private static final Random random = new Random();

    private int networkCount;
    private int perNetworkCapacity = 3;
    private NetworkPool[] pools;

    /**
     * capacities must have at least networkCount entries, or ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public NativeAdPool(int networkCount, int[] capacities) {
        this.networkCount = networkCount;
        this.pools = new NetworkPool[networkCount];
        for (int i = 0; i < networkCount; i++) {
            this.pools[i] = new NetworkPool(capacities[i]);
        }
    }

    /**
     * Takes a valid AdSlot from the pool; if there is none, takes the last unexpired AdSlot of the
     * first network that still has unexpired ones.
     *
     * @return An AdSlot, or null if the pool has no unexpired one
     */
    @Override
    public AdSlot getNextAd() {
        AdSlot ad = peekAd();
        if (ad != null) {
            return ad;
        }

        NetworkPool current = null;
        NetworkPool first = null;
        for (int i = 0; i < networkCount; i++) {
            NetworkPool pool = pools[i];
            int count = 0;
            for (AdSlot adSlot : pool.ads) {
                count += adSlot.isExpired() ? 0 : 1;
            }
            if (count > 0) {
                if (first == null) {
                    first = pool;
                }
                // nextFloat returns a value in [0, 1), so this test always passes and the first
                // network with an unexpired slot is taken.
                float rand = random.nextFloat();
                if (rand <= 1f) {
                    current = pool;
                    break;
                }
            }
        }
        if (current == null) {
            current = first;
        }
        if (current != null) {
            // pollLast takes from the back, where a used ad is placed when the front holds a new
            // one.
            current.purgeInvalid();
            return current.ads.pollLast();
        } else {
            return null;
        }
    }

    @Override
    public AdSlot peekAd() {
        AdSlot next = null;
        for (int i = 0; i < networkCount; i++) {
            final NetworkPool netPool = pools[i];
            // Returns the first valid slot from the lowest-index network that has one, and removes
            // it from that pool.
            if (netPool.countValid() > 0) {
                next = netPool.pollValid();
                break;
            }
        }
        return next;
    }

    /**
     * Try to add an AdSlot into pool if allowed.
     * <ul>
     * <li> Reject expired ads. </li>
     * <li> A new ad is put at the front; when the pool is full, the last one is dropped first</li>
     * <li> A used ad is rejected if the pool is full and its last one is a new ad; otherwise the last one is destroyed
     * when the pool is full, and the used ad goes to the back if the front holds a new ad, else to the front</li>
     * </ul>
     *
     * @param ad Ad slot holder to be queued
     */
    @Override
    public void addAd(AdSlot ad) {
        if (ad.isExpired()) {
            return;
        }
        final int priority = ad.getPriority();
        // Priority is the network index. A value outside 0 to networkCount-1 throws
        // ArrayIndexOutOfBoundsException.
        final NetworkPool pool = pools[priority];
        // isReady false marks a new slot; true marks one that has already been used.
        if (!ad.isReady()) {
            // new ad
            pool.purgeInvalid();
            if (pool.ads.size() >= pool.capacity) {
                // Eviction takes from the back. For example, capacity 3 holding [new, new, used]
                // plus a new ad becomes [added, new, new].
                final AdSlot removed = pool.ads.pollLast();
                if (removed != null && !removed.isExpired() && !removed.isReady()) {
                    logger.info("A new NativeAd polled from pool: " + removed);
                }
            }
            pool.ads.addFirst(ad);
            logger.debug("New NativeAd put to pool: " + ad);
        } else {
            // used ad
            pool.purgeInvalid();
            boolean added = true;
            if (pool.ads.size() >= pool.capacity) {
                final AdSlot lastOne = pool.ads.peekLast();
                // A used ad may evict only a used last slot. If a new slot sits at the back, the
                // used ad is rejected.
                if (lastOne == null || lastOne.isExpired() || lastOne.isReady()) {
                    final AdSlot removed = pool.ads.pollLast();
                    if (removed != null) {
                        // An evicted used slot is destroyed, while a new slot evicted above is
                        // only dropped.
                        removed.onShown();
                    }
                } else {
                    added = false;
                }
            }
            if (added) {
                AdSlot first = pool.ads.peekFirst();
                // Used ads go behind a new front slot so that pollValid, which checks only the
                // front, still finds a new ad.
                if (first != null && !first.isReady() && !first.isExpired()) {
                    pool.ads.addLast(ad);
                } else {
                    pool.ads.addFirst(ad);
                }
                logger.debug("Used NativeAd put to pool: " + ad);
            }
        }
    }

    @Override
    public void clear() {
        for (NetworkPool pool : pools) {
            if (pool != null) {
                for (AdSlot adSlot : pool.ads) {
                    if (adSlot != null) {
                        adSlot.onShown();
                    }
                }
            }
        }
        // Once pools is null, getSize, getCount and addAd dereference it, so the pool cannot be
        // used after clear.
        pools = null;
    }

    @Override
    public int getSize() {
        int ret = 0;
        for (NetworkPool pool : pools) {
            final int size = pool.countValid();
            logger.debug("New NativeAd count for network " + pool + ": " + size);
            ret += size;
        }
        return ret;
    }

    @Override
    public int getCount() {
        int ret = 0;
        for (NetworkPool pool : pools) {
            pool.purgeInvalid();
            ret += pool.ads.size();
        }
        return ret;
    }

    /**
     * A pool of native ads for one network.
     */
    final static class NetworkPool {
        Deque<AdSlot> ads;
        int capacity;
        private int requested;
        private int shown;

        NetworkPool(int capacity) {
            this.capacity = capacity;
            this.requested = 0;
            this.shown = 0;
            this.ads = new ArrayDeque<>(this.capacity);
        }

        void purgeInvalid() {
            Iterator<AdSlot> it = ads.iterator();
            while (it.hasNext()) {
                AdSlot ad = it.next();
                if (ad == null || ad.isExpired()) {
                    it.remove();
                }
            }
        }

        /**
         * Removes the first AdSlot from the pool if it is valid (neither used nor expired)
         *
         * @return valid AdSlot, or null
         */
        final AdSlot pollValid() {
            purgeInvalid();
            AdSlot first = ads.peekFirst();
            // Only the front slot is examined. A used slot at the front yields null even if new
            // slots sit behind it.
            return (first != null && !first.isReady() && !first.isExpired()) ? ads.pollFirst() : null;
        }

        final int countValid() {
            purgeInvalid();
            int count = 0;
            for (AdSlot adSlot : ads) {
                // Expired slots were purged above, so this counts the slots not yet used.
                count += adSlot.isReady() ? 0 : 1;
            }
            return count;
        }
    }
}
