/*
 * Firestore transaction body that pushes the device's synced Android preferences into the user's
 * remote document. It reads the document and starts from its existing setting, android,
 * notification and viewer objects, or from new ones. It overwrites every synced field from the
 * local preference stores, merges the result under setting.android, and mirrors the setting into
 * the local UserAccount model. It returns TRUE after writing, or FALSE with no write when the
 * document does not exist.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import java.util.HashMap;
import java.util.Map;

final class SettingsLoadTransaction
        implements Transaction.Function {
    private final DocumentReference reference;

    public SettingsLoadTransaction(DocumentReference documentReference) {
        this.reference = documentReference;
    }

    @Override
    public final Object apply(Transaction transaction) throws FirebaseFirestoreException {
        DocumentReference documentReference = this.reference;
        DocumentSnapshot documentSnapshot = transaction.get(documentReference);
        Boolean result;
        if (documentSnapshot.exists()) {
            MRUserDataModel model = documentSnapshot.toObject(MRUserDataModel.class);
            MRUserDataModel.Setting setting = model != null ? model.setting : null;
            // Missing sections are created empty so the local values can be written into them
            // without further null checks.
            if (setting == null) {
                setting = new MRUserDataModel.Setting();
            }
            MRUserDataModel.Android android = setting.android;
            if (android == null) {
                android = new MRUserDataModel.Android();
            }
            RecordMarkerJ downloadPreferences = AppComponentHolder2.instance.appInjector.getRecordMarkerJ();
            ConfigMarker configMarker = AppComponentHolder2.instance.appInjector.getConfigMarker();
            android.groupBySource = downloadPreferences.getBoolean("downloaded-group-by-sources");
            // The migrate reminder is read from PrefUtils with an explicit default of false,
            // unlike the other flags, which come from the two stores.
            android.migrateReminder = PrefUtils.getBoolean("show-migrate-favorite-pref", false);
            if (android.notification == null) {
                android.notification = new MRUserDataModel.Notification();
            }
            android.notification.artwork = downloadPreferences.getBoolean("new-wallpaper-notify");
            android.notification.favoriteUpdate = downloadPreferences.getBoolean("favorite-notify-new-chap");
            android.notification.spins = downloadPreferences.getBoolean("spins-full-notify");
            android.notification.stackNotification = downloadPreferences.getBoolean("favorite-stack-notifications");
            if (android.viewer == null) {
                android.viewer = new MRUserDataModel.Viewer();
            }
            android.viewer.autoBrightness = configMarker.getBoolean("viewer-enable-device-brightness");
            android.viewer.autoLock = configMarker.getBoolean("viewer-auto-lock-screen-dim");
            android.viewer.consistentZoom = configMarker.getBoolean("viewer-auto-lock-zoom");
            android.viewer.newChapterHUD = configMarker.getBoolean("viewer-show-new-chapter");
            android.viewer.switchModeWhenRotate = configMarker.getBoolean("viewer-smart-reading");
            // Two local flags collapse into one string. The auto flag wins; otherwise the
            // direction flag picks ltr when true and rtl when false. For example, auto false and
            // direction false gives rtl.
            if (configMarker.getBoolean("viewer-auto-reading-direction")) {
                android.viewer.readingDirection = "auto";
            } else if (configMarker.getBoolean("viewer-reading-direction")) {
                android.viewer.readingDirection = "ltr";
            } else {
                android.viewer.readingDirection = "rtl";
            }
            // The mode flag maps true to horizontal and false to vertical, matching how
            // ApplySettingsCallable writes it back.
            if (configMarker.getBoolean("viewer-reading-mode")) {
                android.viewer.readingMode = "horizontal";
            } else {
                android.viewer.readingMode = "vertical";
            }
            Map<String, Object> androidMap = new HashMap<>();
            androidMap.put("android", android.toMapStore());
            Map<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("setting", androidMap);
            setting.android = android;
            // The local model is updated inside the transaction body, before the write is
            // committed.
            UserAccount.getInstance().getMRUserDataModel().setting = setting;
            // SetOptions.merge writes only the setting.android map and leaves other fields in the
            // document, and other keys under setting, untouched.
            transaction.set(documentReference, hashMap, SetOptions.merge());
            result = Boolean.TRUE;
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }
}
