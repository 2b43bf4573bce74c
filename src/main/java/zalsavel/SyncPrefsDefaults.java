/*
 * Supplies fallback values for its sync-related preference keys whenever CachedPrefs calls
 * initDefaults, mostly false booleans plus two int keys set to zero.
 */
package zalsavel;

public final class SyncPrefsDefaults extends CachedPrefs implements SyncSettingsMarker {
	@Override
	protected final void initDefaults() {
		super.setDefaultBoolean("sync-recent-read-manga", true);
		super.setDefaultInt("sync-list-genres", 0);
		super.setDefaultBoolean("user-already-do-full-initial-sync", false);
		super.setDefaultBoolean("initial-sync-failed", false);
		super.setDefaultBoolean("retry-sync-showing", false);
		super.setDefaultBoolean("initial-sync-triggered", false);
		super.setDefaultBoolean("user-reading-history-lazy-sync-done", false);
		super.setDefaultInt("last-send-sync-support-request", 0);
	}
}
