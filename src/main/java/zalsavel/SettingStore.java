package zalsavel;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Pushes and pulls the Android settings between local preferences and the user's Firestore
 * document.
 */
public final class SettingStore {
    static final Logger logger = Logger.createLogger().tag("SettingStore").reset();

    /**
     * Writes local preferences to Firestore on the io transformer's schedulers. With no user id it
     * emits false, so only the done logger runs. Errors are only logged.
     */
    public static void pushSettings() {
        Observable2 observable;
        String userId = AppComponentHolder2.instance.appInjector.getSession().userAccount.getUserId();
        if (userId == null || "".equals(userId)) {
            observable = Observable2.just(false);
        } else {
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            DocumentReference documentReference = firebaseFirestore.collection("MRUserDatas").document(userId);
            Observable2 created = Observable2.create(new FirestoreTransactionTask(firebaseFirestore, new SettingsLoadTransaction(documentReference)));
            // Maps the transaction result to TRUE, then passes the result through the assembly hook if one is set.
            SettingsResultMapper mapper = SettingsResultMapper.INSTANCE;
            NullChecks.requireNonNull(mapper, "mapper is null");
            MapObservable mapped = new MapObservable<>(created, mapper);
            Function2 hook = RxHooks.onAssembly;
            observable = hook != null ? (Observable2) RxHooks.apply(hook, mapped) : mapped;
        }
        Observable2.wrap(NullChecks.requireNonNull(RxTransformers.getIoTransformer(), "composer is null").apply(observable)).subscribe(SaveDoneLogger.INSTANCE, SaveErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Applies the cached model's settings to local preferences on the io transformer's schedulers.
     * The result and any errors are only logged.
     */
    public static void pullSettings() {
        Observable2 observable = Observable2.fromCallable(ApplySettingsCallable.INSTANCE);
        Observable2.wrap(NullChecks.requireNonNull(RxTransformers.getIoTransformer(), "composer is null").apply(observable)).subscribe(ApplyDoneLogger.INSTANCE, ApplyErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
