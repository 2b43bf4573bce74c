/*
 * Registers build defaults: debug, pre-release, store and beta flags off, flavor code 5 with
 * flavor name definitive, a test-run flag, and the target SDK level read when initDefaults runs.
 */
package zalsavel;

import android.os.Build;

public final class BuildConfigDefaults extends CachedPrefs implements CacheConfigSource {

    @Override
    protected final void initDefaults() {
        super.setDefaultBoolean("build-debug", false);
        super.setDefaultBoolean("build-pre-release", false);
        super.setDefaultBoolean("build-store-version", false);
        super.setDefaultInt("build-flavor-code", 5);
        // True only when the device fingerprint is exactly the string robolectric; any other
        // fingerprint gives false.
        super.setDefaultBoolean("build-roboelectric", "robolectric".equals(Build.FINGERPRINT));
        super.setDefaultString("build-flavor", "definitive");
        super.setDefaultInt("target-sdk-version", AppUtils.getTargetSdkVersion());

        super.setDefaultBoolean("bool-is-beta-version", false);
    }
}
