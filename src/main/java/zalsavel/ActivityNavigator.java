package zalsavel;

import android.content.Context;

/**
 * Opens the main screen for a manga; the UI graph hands the app's implementation to the screens.
 */
public interface ActivityNavigator {
    void openMainActivity(Context context, int mangaId);
}
