package zalsavel;

import android.text.format.DateUtils;

/**
 * Stamps the creation time. isReady is true once the entry is more than an hour old.
 */
public abstract class CachedEntry<T> implements AdHolder<T> {

    protected long createdAt;

    protected CachedEntry() {
        createdAt = System.currentTimeMillis();
    }

    @Override
    public boolean isReady() {
        // ad expire in 1hr
        return System.currentTimeMillis() - createdAt > DateUtils.HOUR_IN_MILLIS;
    }
}
