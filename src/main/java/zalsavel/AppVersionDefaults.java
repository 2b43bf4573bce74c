/*
 * Seeds the cached preferences with the current version name and build number whenever its
 * defaults are initialised.
 */
package zalsavel;

public final class AppVersionDefaults extends CachedPrefs implements AppPrefs {
    @Override
    protected final void initDefaults() {
        String verStr = AppUtils.getVersionName();
        super.putString("app-version", verStr);
        int buildVer = AppUtils.getBuildNumber();
        super.putInt("app-version-code", buildVer);
    }
}
