/*
 * Preference store whose defaults cover update-check timing, minimum version and the wifi-only
 * download flag.
 */
package zalsavel;

public final class UpdatePrefs extends CachedPrefs implements UserPrefs {

    @Override
    protected final void initDefaults() {
        // 1000 * 60 * 60 * 24 evaluates to 86400000, within int range.
        setDefaultLong("update-check-duration", (long) (1000 * 60 * 60 * 24));
        setDefaultLong("update-last-check", (long) 0);
        setDefaultInt("update-min-version", 0);
        setDefaultBoolean("apk-download-with-wifi-only", false);
    }

}
