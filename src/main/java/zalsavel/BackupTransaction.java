/*
 * Firestore transaction body that writes one backup entry into the user's remote document, and
 * mirrors unkeyed writes into the local UserAccount model. It reads the document, checks the entry
 * rules for the backup type, and builds the field path to update. It returns TRUE after the
 * update, or FALSE with no write when the document does not exist. A failed check throws
 * FirebaseFirestoreException, which aborts the transaction.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import java.util.HashMap;
import java.util.Map;

final class BackupTransaction
        implements Transaction.Function {
    private final DocumentReference reference;
    private final BackupUploader.BackupType type;
    private final boolean keyed;
    private final String key;
    private final Object value;

    public BackupTransaction(DocumentReference documentReference, BackupUploader.BackupType backupType, boolean keyed, String key, Object value) {
        this.reference = documentReference;
        this.type = backupType;
        this.keyed = keyed;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object apply(Transaction transaction) throws FirebaseFirestoreException {
        DocumentReference documentReference = this.reference;
        BackupUploader.BackupType backupType = this.type;
        boolean keyed = this.keyed;
        String key = this.key;
        Object value = this.value;
        DocumentSnapshot documentSnapshot = transaction.get(documentReference);
        Boolean result;
        if (documentSnapshot.exists()) {
            MRUserDataModel model = documentSnapshot.toObject(MRUserDataModel.class);
            Map<String, String> backups = model != null ? model.getBackups() : null;
            if (backups == null) {
                backups = new HashMap<>();
            }
            if (BackupUploader.BackupType.New == backupType) {
                // A keyed write needs an existing entry; an unkeyed one adds an entry, at most 5 in total.
                boolean missing = keyed && !backups.containsKey(key);
                // The size check runs before the new key is added, so with five entries an unkeyed
                // write fails even when it would replace an existing key.
                boolean full = !keyed && backups.size() >= 5;
                if (missing || full) {
                    throw new FirebaseFirestoreException(full ? "Reached maximum number of backups" : "This backup is unavailable",
                            full ? FirebaseFirestoreException.Code.OUT_OF_RANGE : FirebaseFirestoreException.Code.UNAVAILABLE);
                }
            }
            if (BackupUploader.BackupType.Legacy == backupType && model.legacyBackup == null) {
                throw new FirebaseFirestoreException("Legacy backup is unavailable", FirebaseFirestoreException.Code.UNAVAILABLE);
            }
            Map<String, Object> updates = new HashMap<>();
            // Only a keyed New write targets a nested path. For example, key a1 gives backups.a1,
            // while every other case writes the whole field named by the type's label.
            String field = BackupUploader.BackupType.New == backupType && keyed ? backupType + "." + key : backupType.toString();
            if (keyed) {
                updates.put(field, value);
            } else {
                // The value is stored as its string form, and the whole updated map replaces the
                // remote field, so the entries already read from the document are kept.
                backups.put(key, String.valueOf(value));
                MRUserDataModel userDataModel = UserAccount.getInstance().getMRUserDataModel();
                userDataModel.setBackups(backups);
                updates.put(field, backups);
            }
            transaction.update(documentReference, updates);
            result = Boolean.TRUE;
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }
}
