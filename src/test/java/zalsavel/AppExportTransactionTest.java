package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Recording an app export writes file and time into the user's document and the cached model. */
public class AppExportTransactionTest {

    @Test
    public void exportReplacesAppExportOfAnExistingDocumentOnly() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        DocumentReference missing = firestore.collection("MRUserDatas").document("nobody");
        assertEquals(Boolean.FALSE, firestore.runTransaction(new AppExportTransaction(missing, "a.zip")).getResult());
        assertFalse(missing.get().getResult().exists());

        DocumentReference user = firestore.collection("MRUserDatas").document("user-1");
        Map<String, Object> oldExport = new HashMap<>();
        oldExport.put("file", "old.zip");
        oldExport.put("device", "tablet");
        Map<String, Object> data = new HashMap<>();
        data.put("appExport", oldExport);
        data.put("notes", "kept");
        user.set(data, SetOptions.merge());
        UserAccount.getInstance().updateMRUserDataModel(new MRUserDataModel());

        assertEquals(Boolean.TRUE, firestore.runTransaction(new AppExportTransaction(user, "new.zip")).getResult());

        Map<String, Object> stored = user.get().getResult().getData();
        assertEquals("kept", stored.get("notes"));
        @SuppressWarnings("unchecked")
        Map<String, Object> export = (Map<String, Object>) stored.get("appExport");
        assertEquals("new.zip", export.get("file"));
        assertTrue(export.get("time") instanceof Date);
        assertFalse(export.containsKey("device"));
        MRUserDataModel model = user.get().getResult().toObject(MRUserDataModel.class);
        assertEquals("new.zip", model.appExport.file);
        assertNotNull(UserAccount.getInstance().getMRUserDataModel().appExport);
        assertEquals(model.appExport.time, UserAccount.getInstance().getMRUserDataModel().appExport.time);
    }
}
