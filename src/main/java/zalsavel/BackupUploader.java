/*
 * Builds an Observable that uploads one backup entry for the signed-in user by running
 * BackupTransaction against the user's document in the MRUserDatas collection. BackupType supplies
 * the Firestore field names through toString.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

public final class BackupUploader {
    public static <T> Observable<Boolean> uploadBackup(BackupType backupType, String key, T value, boolean keyed) {
        String userId = AppComponentHolder2.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId();
        // Without a user id it emits a single false and never touches Firestore.
        if (userId == null || "".equals(userId)) {
            return Observable.just(Boolean.valueOf(false));
        }
        FirebaseFirestore instance = FirebaseFirestore.getInstance();
        DocumentReference document = instance.collection("MRUserDatas").document(userId);
        // No scheduler is applied here, so the caller decides where the transaction is subscribed.
        Observable created = Observable.create(new FirestoreTransactionTask(instance, new BackupTransaction(document, backupType, keyed, key, value)));
        // Maps the transaction result to TRUE, then passes the result through the assembly hook if one is set.
        SaveResultMapper mapper = SaveResultMapper.INSTANCE;
        Observable mapped = created.map(mapper);
        return mapped;
    }

    /**
     * Each label must match a field name in the user document: legacyBackup for Legacy, backups
     * for New.
     */
    public enum BackupType {
        Legacy("legacyBackup"),
        New("backups");
        
        private String label;

        private BackupType(String label) {
            this.label = label;
        }

        public final String toString() {
            return this.label;
        }
    }
}
