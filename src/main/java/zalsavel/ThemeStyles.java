/*
 * Maps the stored theme choice to Android style resources for activities and dialogs. A stored
 * value of 0, which is also the default when nothing is stored, selects the light styles; any
 * other value selects the dark ones.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;

public final class ThemeStyles {

    public static int getThemeRes(boolean noActionBar) {
        // For example, a stored value of 1 gives false here, so a call with noActionBar true
        // returns the dark no-action-bar style.
        boolean lightTheme = (PrefUtils.getInt("app-theme-config-value", 0) == 0);
        if (lightTheme) {
            return noActionBar ? R.style.MRLightBlueTheme_NoActionBar : R.style.MRLightBlueTheme;
        } else {
            return noActionBar ? R.style.MRDarkBlueTheme_NoActionBar : R.style.MRDarkBlueTheme;
        }
    }

    public static int getDialogThemeRes(boolean fullWindow) {
        // Reads the same key as getThemeRes, so dialogs follow the activity theme.
        boolean lightTheme = (PrefUtils.getInt("app-theme-config-value", 0) == 0);
        if (lightTheme) {
            return fullWindow ? R.style.MRLightBlueDialog_FullWindow : R.style.MRLightBlueDialog;
        } else {
            return fullWindow ? R.style.MRDarkBlueDialog_FullWindow : R.style.MRDarkBlueDialog;
        }
    }
}
