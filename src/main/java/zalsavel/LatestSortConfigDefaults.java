/*
 * Registers a single default: the latest-sort-by code is 2.
 */
package zalsavel;

public final class LatestSortConfigDefaults extends CachedPrefs implements RecordMarkerH {

    @Override
    protected final void initDefaults() {
        super.setDefaultInt("latest-sort-by", 2);
    }
}
