/*
 * Copies the signed-in user's synced Android settings from the in-memory UserAccount model into
 * the local preference stores. It returns true when they were applied and false otherwise.
 * SettingStore.pullSettings runs it through Observable.fromCallable, and the key mappings here are
 * the inverse of the ones SettingsLoadTransaction uses to push local preferences up.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import java.util.concurrent.Callable;

final class ApplySettingsCallable implements Callable {
    public static final ApplySettingsCallable INSTANCE = new ApplySettingsCallable();

    public ApplySettingsCallable() {
    }

    @Override
    public final Object call() {
        String userId = FirebaseAccount.getInstance().getUserId();
        // A null or empty user id means nobody is signed in, so it returns false without touching
        // any preference.
        if (userId == null || "".equals(userId)) {
            return false;
        }
        MRUserDataModel userDataModel = UserAccount.getInstance().getMRUserDataModel();
        // Settings are applied only when the model, its setting and its android section all exist;
        // otherwise the method falls through and returns false.
        if (userDataModel != null && !(userDataModel.setting == null) && !(userDataModel.setting.android == null)) {
            MRUserDataModel.Android android = userDataModel.setting.android;
            RecordMarkerJ downloadPreferences = AppComponentHolder2.instance.appInjector.getRecordMarkerJ();
            RecordMarkerH favoritesPreferences = AppComponentHolder2.instance.appInjector.getRecordMarkerH();
            ConfigMarker configMarker = AppComponentHolder2.instance.appInjector.getConfigMarker();
            // groupBySource feeds two keys, one in the downloads store and one in the favorites
            // store, so both lists group the same way.
            downloadPreferences.putBoolean("downloaded-group-by-sources", android.groupBySource);
            favoritesPreferences.putBoolean("favorites-group-by-sources", android.groupBySource);
            PrefUtils.putBoolean("show-migrate-favorite-pref", android.migrateReminder);
            // The notification and viewer sections are optional; a null section leaves the
            // matching local preferences as they were.
            if (!(android.notification == null)) {
                downloadPreferences.putBoolean("new-wallpaper-notify", android.notification.artwork);
                downloadPreferences.putBoolean("favorite-notify-new-chap", android.notification.favoriteUpdate);
                downloadPreferences.putBoolean("spins-full-notify", android.notification.spins);
                downloadPreferences.putBoolean("favorite-stack-notifications", android.notification.stackNotification);
            }
            if (!(android.viewer == null)) {
                configMarker.putBoolean("viewer-enable-device-brightness", android.viewer.autoBrightness);
                configMarker.putBoolean("viewer-auto-lock-screen-dim", android.viewer.autoLock);
                configMarker.putBoolean("viewer-auto-lock-zoom", android.viewer.consistentZoom);
                configMarker.putBoolean("viewer-show-new-chapter", android.viewer.newChapterHUD);
                configMarker.putBoolean("viewer-smart-reading", android.viewer.switchModeWhenRotate);
                // Reading direction maps onto two flags. auto sets only the auto flag and leaves
                // the stored direction unchanged. ltr stores auto false and direction true, rtl
                // stores both false, and any other or null value writes nothing.
                if ("auto".equals(android.viewer.readingDirection)) {
                    configMarker.putBoolean("viewer-auto-reading-direction", true);
                } else if ("ltr".equals(android.viewer.readingDirection)) {
                    configMarker.putBoolean("viewer-auto-reading-direction", false);
                    configMarker.putBoolean("viewer-reading-direction", true);
                } else if ("rtl".equals(android.viewer.readingDirection)) {
                    configMarker.putBoolean("viewer-auto-reading-direction", false);
                    configMarker.putBoolean("viewer-reading-direction", false);
                }
                // horizontal stores true and vertical stores false; any other value leaves
                // viewer-reading-mode unchanged.
                if ("horizontal".equals(android.viewer.readingMode)) {
                    configMarker.putBoolean("viewer-reading-mode", true);
                } else if ("vertical".equals(android.viewer.readingMode)) {
                    configMarker.putBoolean("viewer-reading-mode", false);
                }
            }
            return true;
        }
        return false;
    }
}
