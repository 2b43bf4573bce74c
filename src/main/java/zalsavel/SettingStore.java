/*
 * Syncs reader and notification settings between the device and the user's Firestore document.
 * pushSettings sends local preferences up through SettingsLoadTransaction. pullSettings applies
 * the settings held in the in-memory UserAccount model to local preferences through
 * ApplySettingsCallable. Both run through the shared IO transformer and report their outcome only
 * to this logger.
 */
package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

public final class SettingStore {
    static final Logger logger = Logger.createLogger().tag("SettingStore").reset();

    public static void pushSettings() {
        Observable observable;
        String userId = AppComponentHolder2.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId();
        if (userId == null || "".equals(userId)) {
            // With no signed-in user it emits false, which SaveDoneLogger still reports as a
            // completed save.
            observable = Observable.just(false);
        } else {
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            DocumentReference documentReference = firebaseFirestore.collection("MRUserDatas").document(userId);
            Observable created = Observable.create(new FirestoreTransactionTask(firebaseFirestore, new SettingsLoadTransaction(documentReference)));
            // Maps the transaction result to TRUE, then passes the result through the assembly hook if one is set.
            SettingsResultMapper mapper = SettingsResultMapper.INSTANCE;
            observable = created.map(mapper);
        }
        // The returned subscription is not kept, so the push cannot be cancelled and its outcome
        // surfaces only in the log.
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getIoTransformer(), "composer is null").apply(observable)).subscribe(SaveDoneLogger.INSTANCE, SaveErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void pullSettings() {
        Observable observable = Observable.fromCallable(ApplySettingsCallable.INSTANCE);
        // The callable's true or false result is logged by ApplyDoneLogger, and any exception it
        // throws goes to ApplyErrorLogger.
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getIoTransformer(), "composer is null").apply(observable)).subscribe(ApplyDoneLogger.INSTANCE, ApplyErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
