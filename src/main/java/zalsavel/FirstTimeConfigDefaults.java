/*
 * Registers two first-run flags, each defaulting to true, and nothing else.
 */
package zalsavel;

public final class FirstTimeConfigDefaults extends CachedPrefs implements RecordMarkerF {

    @Override
    protected final void initDefaults() {
        super.setDefaultBoolean("is-first-time", true);
        super.setDefaultBoolean("is-first-time-open-import-export-data-for-web", true);
    }
}
