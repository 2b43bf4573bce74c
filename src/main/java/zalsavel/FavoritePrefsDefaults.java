/*
 * Fills in the fallback values for its preference keys, through the setDefaultBoolean and
 * setDefaultInt helpers of CachedPrefs, whenever that superclass invokes initDefaults.
 */
package zalsavel;

public final class FavoritePrefsDefaults extends CachedPrefs implements RecordMarkerJ {
	/**
	 * Each key gets exactly one default here: booleans for the toggles and ints for the option and
	 * screen keys.
	 */
	@Override
	protected final void initDefaults() {
		super.setDefaultBoolean("favorite-auto-download-new-chap", false);
		super.setDefaultBoolean("favorite-auto-clear-new-updates", false);
		super.setDefaultBoolean("favorite-stack-notifications", true);
		super.setDefaultBoolean("favorite-notify-new-chap", true);
		super.setDefaultBoolean("spins-full-notify", true);
		super.setDefaultBoolean("new-video-notify", false);
		super.setDefaultBoolean("new-wallpaper-notify", true);
		super.setDefaultBoolean("downloaded-group-by-sources", false);
		super.setDefaultInt("downloaded-sort-by-option", 2);
		super.setDefaultInt("empty-manga-sort-by-option", 0);
		super.setDefaultBoolean("downloaded-sort-by-latest-read", false);
		super.setDefaultBoolean("downloaded-auto-delete-read-chap", false);
		super.setDefaultInt("startup-screen", 0);
		super.setDefaultBoolean("bool-auto-download-from-download", false);
	}
}
