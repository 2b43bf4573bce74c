/*
 * Firestore transaction body that records an app export on the user's remote document. It reads
 * the document, stamps the export entry with the given file and the current device time, writes it
 * back under appExport, and mirrors it into the local UserAccount model. It returns TRUE when the
 * document existed and was updated, and FALSE, writing nothing, when the document does not exist.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class AppExportTransaction
        implements Transaction.Function {
    private final DocumentReference reference;
    private final String file;

    public AppExportTransaction(DocumentReference documentReference, String file) {
        this.reference = documentReference;
        this.file = file;
    }

    @Override
    public final Object apply(Transaction transaction) throws FirebaseFirestoreException {
        DocumentReference documentReference = this.reference;
        String file = this.file;
        // The read comes first because Firestore transactions require every read to happen before
        // any write.
        DocumentSnapshot documentSnapshot = transaction.get(documentReference);
        Boolean result;
        if (documentSnapshot.exists()) {
            MRUserDataModel model = documentSnapshot.toObject(MRUserDataModel.class);
            MRUserDataModel.Backup backup = model != null ? model.appExport : null;
            if (backup == null) {
                backup = new MRUserDataModel.Backup();
            }
            backup.file = file;
            backup.time = new Date();
            Map<String, Object> exportMap = new HashMap<>();
            exportMap.put("file", backup.file);
            exportMap.put("time", backup.time);
            // update replaces the whole appExport field with this two-key map, so any other keys
            // stored under appExport on the server are dropped.
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("appExport", exportMap);
            UserAccount.getInstance().getMRUserDataModel().appExport = backup;
            transaction.update(documentReference, hashMap);
            result = Boolean.TRUE;
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }
}
