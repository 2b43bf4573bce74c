/*
 * Keeps a signed-in user's Firestore documents in step with the local UserAccount singleton. Each
 * operation first reads the locale string from the account repository and uses it as the document
 * id in the Users collection (account model, device ids, name tag) or in MRUserDatas (code push
 * key, backups, targeted news); when it is null or empty, writes emit FALSE and make no Firestore
 * call. Login loads both documents with blocking calls and creates a missing account. Snapshot
 * listeners, attached by startListening and removed by stopListening, then push remote changes
 * into UserAccount and post change notices. Writes are merge sets or a transaction, observed on
 * the io scheduler.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.zalsavel.mangarock.android.repository.account.model.AccountModel;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseUserSync {
    /**
     * Registration for the Users document listener; it is non-null from the moment startListening
     * attaches it until stopListening removes it.
     */
    private static volatile ListenerRegistration userListener = null;
    /**
     * Registration for the MRUserDatas document listener, set and cleared together with
     * userListener under the class lock.
     */
    private static volatile ListenerRegistration userDataListener = null;
    /**
     * Auth state listener added by updateAuthListener; a null value is what allows a new one to be
     * added, and stopListening removes and clears it.
     */
    private static volatile FirebaseAuth.AuthStateListener authStateListener = null;
    /**
     * Hot subject with no replay, so only subscribers present when onLoginStateChanged runs
     * receive its TRUE.
     */
    public static PublishSubject<Boolean> loginResultSubject = PublishSubject.create();

    /**
     * Blocks the calling thread until the chain emits once: the Users snapshot is flat-mapped
     * through a mapper built on the shared UserAccount, then through a second mapper, and
     * blockingFirst propagates any error, which loginFirebase wraps.
     */
    public static void loadUserData() throws Exception {
        String userLocale = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();

        // Without a locale there is no document id, so nothing is read and the local account keeps
        // whatever model it had.
        if (userLocale == null || "".equals(userLocale)) {
            return;
        }

        UserAccount userAccount = UserAccount.getInstance();

        ((Observable) FirebaseUserSync.getUserSnapshot()).flatMap(new AccountUserMapper2(userAccount),
                false, Integer.MAX_VALUE, Observable.bufferSize()).flatMap(new AccountUserMapper(userAccount),
                false, Integer.MAX_VALUE, Observable.bufferSize()).blockingFirst();

    }

    /**
     * Copies the fetched Users document into the shared account only when the Optional is present
     * and deserializes to a non-null model. The MRUserDatas observable is returned whether or not
     * that happens, so a missing account document does not stop the second read.
     */
    static Object applyAccountModel(UserAccount userAccount, Optional<DocumentSnapshot> result) {
            if (result.isPresent()) {
                AccountModel model = result.get().toObject(AccountModel.class);
                if (model != null) {
                    userAccount.updateAccountModel(model);
                }
            }
            return getMRUserDataSnapshot();
    }

    /**
     * Same pattern for the MRUserDatas document: an absent or unconvertible snapshot leaves the
     * local data model unchanged, and the result is always a single TRUE.
     */
    static Object applyUserDataModel(UserAccount userAccount, Optional<DocumentSnapshot> result) {
            if (result.isPresent()) {
                MRUserDataModel model = result.get().toObject(MRUserDataModel.class);
                if (model != null) {
                    userAccount.updateMRUserDataModel(model);
                }
            }
            return Observable.just(Boolean.TRUE);
    }

    /**
     * Adds deviceToken to the Users document's androidDeviceIDs map. The cached account model
     * gives a quick answer first, and only if it allows registration does a Firestore transaction
     * built from the document and token run.
     */
    public static Observable<Boolean> registerDevice(final String deviceToken) {
        Observable<Boolean> result;
        String userLocale = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();
        boolean isEmpty = userLocale == null || "".equals(userLocale);
        if (isEmpty) {
            result = Observable.just(Boolean.FALSE);
        } else {
            // The cached account model is read without a null check, so a loaded account is a
            // precondition here.
            AccountModel accountModel = UserAccount.getInstance().getAccountModel();
            Map<String, Boolean> map = accountModel.androidDeviceIDs;
            boolean noDevices = map == null || map.isEmpty();
            if (!noDevices) {
                // Example: six cached ids fail here before any network call, while exactly five
                // pass this check and reach the transaction.
                if (map.size() > 5) {
                    // fromCallable defers the throw until subscription, so the error reaches the
                    // subscriber's error path rather than the caller of registerDevice.
                    return Observable.fromCallable(() -> {
                        throw new FirebaseFirestoreException("Reached maximum number of registered devices",
                                FirebaseFirestoreException.Code.OUT_OF_RANGE);
                    });
                }
                // A token already present in the cached map counts as registered, so repeated
                // calls make no write.
                if (map.containsKey(deviceToken)) {
                    return Observable.just(Boolean.TRUE);
                }
            }
            FirebaseFirestore instance = FirebaseFirestore.getInstance();
            DocumentReference document = instance.collection("Users").document(userLocale);
            // Adds this device to the user's device list unless the limit is already reached
            Transaction.Function<Boolean> transactionFunction = new DocumentTransactionFunction(document, deviceToken);
            // Observable.create only records the task; the transaction starts when the returned
            // observable is subscribed.
            Observable source = Observable.create(new FirestoreTransactionTask(instance, transactionFunction));
            Scheduler ioScheduler = Schedulers.io();
            int bufferSize = Observable.bufferSize();
            // These checks, the ObservableObserveOn and the assembly hook spell out by hand what
            // observeOn(io) does, so plugin hooks still see the new observable.
            ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            Observable observed = new ObservableObserveOn<>(source, ioScheduler, false, bufferSize);
            Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
            if (assemblyHook != null) {
                observed = (Observable) RxJavaPlugins.onAssembly(observed);
            }
            // Each transaction result passes through this shared mapping function before it
            // reaches the caller.
            Function resultMapper = TransactionResultFunction.INSTANCE;
            Observable mapped = observed.map(resultMapper);
            result = mapped;
        }
        return result;
    }

    /**
     * Replaces all stored device ids with deviceToken alone, or removes them all when deviceToken
     * is null or empty. The local list is cleared first in both cases.
     */
    public static Observable<Boolean> replaceDeviceIds(String deviceToken) {
        Observable<Boolean> result;
        String userLocale = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();
        boolean isEmpty = userLocale == null || "".equals(userLocale);
        if (isEmpty) {
            result = Observable.just(Boolean.FALSE);
        } else {
            Observable source;
            FirebaseFirestore instance = FirebaseFirestore.getInstance();
            DocumentReference document = instance.collection("Users").document(userLocale);
            AccountModel accountModel = UserAccount.getInstance().getAccountModel();
            if (accountModel.androidDeviceIDs == null) {
                accountModel.androidDeviceIDs = new HashMap<>();
            }
            // The local map is emptied before any write is attempted, so it stays emptied even if
            // a write later fails.
            accountModel.androidDeviceIDs.clear();
            boolean noDeviceToken = deviceToken == null || "".equals(deviceToken);
            if (noDeviceToken) {
                // With no token there is no first write; the single TRUE goes straight to the
                // final save, which then sends null as the device map because the local map is
                // empty.
                source = Observable.just(Boolean.TRUE);
            } else {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("androidDeviceIDs", null);
                // First of two writes: this merge sets androidDeviceIDs to null so no old id
                // survives, and the update built below is saved only after this one emits.
                source = Observable.create(new FirestoreSetCommand(document, hashMap, SetOptions.merge()));
                Scheduler ioScheduler = Schedulers.io();
                int bufferSize = Observable.bufferSize();
                ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
                ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                source = new ObservableObserveOn<>(source, ioScheduler, false, bufferSize);
                Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
                if (assemblyHook != null) {
                    source = (Observable) RxJavaPlugins.onAssembly(source);
                }
                Map<String, Boolean> map = accountModel.androidDeviceIDs;
                // Example: token "abc" leaves the local map as {abc: true}, which the final save
                // sends as the whole device map.
                map.put(deviceToken, Boolean.TRUE);
            }
            Map<String, Object> update = new HashMap<>();
            // An empty map is sent as null rather than as an empty map, so the no-token path
            // removes the stored value.
            boolean hasDeviceIds = !accountModel.androidDeviceIDs.isEmpty();
            Map<String, Boolean> deviceIds;
            if (hasDeviceIds) {
                deviceIds = accountModel.androidDeviceIDs;
            } else {
                deviceIds = null;
            }
            update.put("androidDeviceIDs", deviceIds);
            // The update map is built now but saved only when source emits; its device map is the
            // same object as the local one.
            result = source.flatMap(new SaveDocumentMapper(document, update), false, Integer.MAX_VALUE, Observable.bufferSize());
        }
        return result;
    }

    /**
     * Builds a data model whose code push key has empty android and ios strings, merge-writes the
     * matching nested map to MRUserDatas and blocks for the result. Only a TRUE result installs
     * the model locally; with no locale the save emits FALSE and nothing changes.
     */
    static void createMRUserData() throws Exception {
        MRUserDataModel mrUserDataModel = new MRUserDataModel();

        Map<String, Object> convertedUserData = new HashMap<>();

        MRUserDataModel.CodePushKey codePushKey = new MRUserDataModel.CodePushKey();

        codePushKey.android = "";
        codePushKey.ios = "";

        mrUserDataModel.codePushKey = codePushKey;

        // The written map holds the same two empty strings as the model, so the local copy matches
        // what was stored.
        Map<String, Object> codePushKeyHashMap = new HashMap<>();

        codePushKeyHashMap.put("android", codePushKey.android);
        codePushKeyHashMap.put("ios", codePushKey.ios);

        convertedUserData.put("codePushKey", codePushKeyHashMap);

        Boolean saved = FirebaseUserSync.saveMRUserData(convertedUserData).blockingFirst();

        if (saved) {

            UserAccount.getInstance().updateMRUserDataModel(mrUserDataModel);

        }
    }

    /**
     * Merge-writes a Users document that holds only an empty androidDeviceIDs map and blocks for
     * the result. The local model installed on success also carries default flags (no sign-up
     * reward, name tag editable, no friend invitation) that are not part of the write. Returns
     * FALSE without writing when there is no locale.
     */
    static boolean createAccount() throws Exception {
        AccountModel model = new AccountModel();

        Observable<Boolean> result;

        AccountModel.Flags flagsInstance = new AccountModel.Flags();

        flagsInstance.receivedSignUpReward = false;
        flagsInstance.nameTagEditable = true;
        flagsInstance.receivedFriendInvitation = false;

        model.flags = flagsInstance;

        model.androidDeviceIDs = new HashMap<>();

        Map<String, Object> accountModelMap = new HashMap<>();

        // A fresh empty map is written rather than model.androidDeviceIDs, so the write does not
        // share the local model's map.
        accountModelMap.put("androidDeviceIDs", new HashMap<>());

        String userLocale = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();

        boolean isEmpty = userLocale == null || "".equals(userLocale);

        if (isEmpty) {

            result = Observable.just(Boolean.FALSE);

        } else {

            FirebaseFirestore instance = FirebaseFirestore.getInstance();

            DocumentReference document = instance.collection("Users").document(userLocale);

            SetOptions setOptions = SetOptions.merge();

            Observable source = Observable.create(
                    new FirestoreSetCommand(document, accountModelMap, setOptions));

            Scheduler ioScheduler = Schedulers.io();

            int bufferSize = Observable.bufferSize();
            ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");

            ObjectHelper.verifyPositive(bufferSize, "bufferSize");

            result = new ObservableObserveOn<>(source, ioScheduler, false, bufferSize);

            Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();

            if (assemblyHook != null) {

                result = (Observable) RxJavaPlugins.onAssembly(result);

            }
        }

        // Blocks the calling thread; an error from the write is rethrown here, and when called
        // from loginFirebase it becomes a StatusException.
        Boolean blockingFirstResult = result.blockingFirst();

        if (blockingFirstResult) {

            UserAccount.getInstance().updateAccountModel(model);

        }

        return blockingFirstResult;
    }


    /**
     * Order matters: loadUserData must fill the local account first, because a null account model
     * afterwards is what triggers account creation, and the data document is created only after
     * the account write reports TRUE. An existing account whose data document is missing is left
     * to onUserDataSnapshot, which creates it when it sees the document absent. Any exception is
     * printed and rethrown as StatusException with code 6, keeping the original as cause.
     */
    public static void loginFirebase() throws Exception {
        try {
            loadUserData();
            AccountModel accountModel = UserAccount.getInstance().getAccountModel();
            if (accountModel == null) {
                boolean createAccountResult = createAccount();
                if (createAccountResult) {
                    createMRUserData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new StatusException("Failed to login Firebase", e, 6);
        }
    }


    /**
     * When FirebaseAccount reports logged out but a listener is still registered, the
     * pending-deletion check is started and its result ignored. When logged in, with a current
     * auth user and no listener yet, a listener built on the account repository is added. In every
     * other case nothing happens.
     */
    public static void updateAuthListener() {


        final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();


        final UserAccountManager userAccountManager = AppComponentHolder.instance
                .appInjector.getAppRepositoryManager().accountRepository;

        if (!FirebaseAccount.getInstance().isLoggedIn()) {

            if (authStateListener != null) {

                Observable<Boolean> pending = userAccountManager.isPendingDeletion();

                // compose applies the shared computation transformer; both callbacks are empty, so
                // the observable runs only for its side effects.
                pending.compose(RxTransformers.getComputationTransformer())
                        .subscribe(result -> {
                        }, error -> {
                        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());

            }
        } else if (authStateListener == null &&
                FirebaseAuth.getInstance().getCurrentUser() != null) {

            // Stored before being added, so a later call sees a non-null field and does not add a
            // second listener.
            authStateListener = new AuthStateChangeListener(userAccountManager);

            firebaseAuth.addAuthStateListener(authStateListener);

        }
    }

    /**
     * Synchronized with stopListening so the two registrations change together. userListener alone
     * guards re-entry: a second call while attached adds nothing, and without a locale nothing is
     * attached.
     */
    public static synchronized void startListening() {
        String userLocale = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();
        boolean isEmpty = userLocale == null || "".equals(userLocale);
        if (!isEmpty && userListener == null) {
            FirebaseFirestore instance = FirebaseFirestore.getInstance();
            userListener = instance.collection("Users").document(userLocale)
                    .addSnapshotListener(DocumentEventListener.INSTANCE);
            userDataListener = instance.collection("MRUserDatas").document(userLocale)
                    .addSnapshotListener(DocumentEventListener2.INSTANCE);
        }
    }

    /**
     * A second call finds both registration fields null and removes nothing, and a later
     * startListening attaches fresh listeners.
     */
    public static synchronized void stopListening() {
        if (userListener != null) {
            userListener.remove();
            userListener = null;
        }
        if (userDataListener != null) {
            userDataListener.remove();
            userDataListener = null;
        }
        FirebaseAuth instance = FirebaseAuth.getInstance();
        // The auth listener is removed and cleared only when FirebaseAuth returns an instance;
        // otherwise the field stays set.
        if (!(authStateListener == null)) {
            if (!(instance == null)) {
                instance.removeAuthStateListener(authStateListener);
                authStateListener = null;
            }
        }
    }

    /**
     * Wraps a FirestoreLoader for the MRUserDatas document in Observable.create, so no read starts
     * until subscription, and moves emissions to the io scheduler. With no locale it emits a
     * single Optional without touching Firestore.
     */
    public static Observable<Optional<DocumentSnapshot>> getMRUserDataSnapshot() {
        String userLocale = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();

        boolean isEmpty = userLocale == null || "".equals(userLocale);

        if (isEmpty) {
            Optional<DocumentSnapshot> result = Optional.of(null);
            return Observable.just(result);
        } else {
            FirebaseFirestore instance = FirebaseFirestore.getInstance();
            DocumentReference document = instance.collection("MRUserDatas").document(userLocale);

            Observable<Optional<DocumentSnapshot>> snapshots = Observable.create(new FirestoreLoader(document));

            Scheduler ioScheduler = Schedulers.io();
            return snapshots.observeOn(ioScheduler);
        }
    }

    /**
     * Same as getMRUserDataSnapshot but for the Users document; loadUserData subscribes to it
     * first.
     */
    public static Observable<Optional<DocumentSnapshot>> getUserSnapshot() {

        Observable<Optional<DocumentSnapshot>> snapshots;

        String userLocale = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();

        boolean isEmpty = userLocale == null || "".equals(userLocale);

        if (isEmpty) {

            Optional<DocumentSnapshot> result = Optional.of(null);
            snapshots = Observable.just(result);

        } else {

            FirebaseFirestore instance = FirebaseFirestore.getInstance();

            DocumentReference document = instance.collection("Users").document(userLocale);

            Observable<Optional<DocumentSnapshot>> source = Observable.create(new FirestoreLoader(document));

            Scheduler ioScheduler = Schedulers.io();
            snapshots = source.observeOn(ioScheduler);

        }

        return snapshots;
    }

    /**
     * Merge-writes profile.nameTag. Merge applies inside nested maps, so other profile fields keep
     * their stored values; a null nameTag is stored as null rather than removing the field.
     */
    public static Observable<Boolean> updateNameTag(String nameTag) {
        Observable<Boolean> result;
        String userLocale = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();
        boolean isEmpty = userLocale == null || "".equals(userLocale);
        if (isEmpty) {
            result = Observable.just(Boolean.FALSE);
        } else {
            DocumentReference document = FirebaseFirestore.getInstance().collection("Users").document(userLocale);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("nameTag", nameTag);
            Map<String, Object> update = new HashMap<>();
            update.put("profile", hashMap);
            Observable source = Observable.create(new FirestoreSetCommand(document, update, SetOptions.merge()));
            Scheduler ioScheduler = Schedulers.io();
            result = source.observeOn(ioScheduler);
        }
        return result;
    }

    /**
     * Merge-writes targetedNews as null in MRUserDatas, replacing the whole map with a null value;
     * emits FALSE when there is no locale.
     */
    public static Observable<Boolean> clearTargetedNews() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("targetedNews", null);
        return FirebaseUserSync.saveMRUserData(hashMap);
    }

    /**
     * Merge-writes codePushKey.android in MRUserDatas and, when the local model has a key, sends
     * its ios value alongside. The local model is not changed here; only a later snapshot of the
     * document updates it.
     */
    public static Observable<Boolean> updateCodePushKey(String androidKey) {
        Observable<Boolean> result;
        String userLocale = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();
        boolean isEmpty = userLocale == null || "".equals(userLocale);
        if (isEmpty) {
            result = Observable.just(Boolean.FALSE);
        } else {
            DocumentReference document = FirebaseFirestore.getInstance().collection("MRUserDatas").document(userLocale);
            Map<String, Object> codePushKey = new HashMap<>();
            codePushKey.put("android", androidKey);
            MRUserDataModel mrUserDataModel = UserAccount.getInstance().getMRUserDataModel();
            if (mrUserDataModel != null && mrUserDataModel.codePushKey != null) {
                // A merge write of a nested map sets only the keys it holds. The ios key is copied
                // from the local model; without a local key, the stored ios key is left as it is.
                codePushKey.put("ios", mrUserDataModel.codePushKey.ios);
            }
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("codePushKey", codePushKey);
            Observable source = Observable.create(new FirestoreSetCommand(document, hashMap, SetOptions.merge()));
            Scheduler ioScheduler = Schedulers.io();
            result = source.observeOn(ioScheduler);
        }
        return result;
    }

    /**
     * Shared merge write for MRUserDatas used by createMRUserData and clearTargetedNews, so only
     * the keys present in map change. Emits FALSE with no write when there is no locale, otherwise
     * what FirestoreSetCommand emits, on the io scheduler.
     */
    private static Observable<Boolean> saveMRUserData(Map<String, Object> map) {
        Observable<Boolean> booleanFlowable;
        String userLocale = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();
        boolean isEmpty = userLocale == null || "".equals(userLocale);
        if (isEmpty) {
            booleanFlowable = Observable.just(Boolean.FALSE);
        } else {
            DocumentReference document = FirebaseFirestore.getInstance().collection("MRUserDatas").document(userLocale);
            Observable source = Observable.create(new FirestoreSetCommand(document, map, SetOptions.merge()));
            Scheduler ioScheduler = Schedulers.io();
            booleanFlowable = source.observeOn(ioScheduler);
        }
        return booleanFlowable;
    }

    /**
     * Handles each change of the Users document; errors and null snapshots are ignored. A missing
     * document runs DefaultAccountCallable through the computation transformer, and only if that
     * fails is the pending-deletion check started. An existing document replaces the local account
     * model, posts the change in rockAmount and decides whether this device keeps its session.
     */
    public static void onUserSnapshot(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
        if (e == null && snapshot != null) {
            if (!snapshot.exists()) {
                Observable<Boolean> created = Observable.fromCallable(DefaultAccountCallable.INSTANCE);
                created.compose(RxTransformers.getComputationTransformer())
                        .subscribe(result -> {
                        }, error -> {
                            Observable<Boolean> pending = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.isPendingDeletion();
                            pending.compose(RxTransformers.getComputationTransformer())
                                    .subscribe(pendingResult -> {
                                    }, pendingError -> {
                                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            } else {
                // The old model must be read before updateAccountModel replaces it, because the
                // rock delta and the device check compare against it.
                AccountModel accountModel = UserAccount.getInstance().getAccountModel();
                AccountModel model = snapshot.toObject(AccountModel.class);
                if (accountModel != null && model != null) {
                    // Example: a stored 120 against a cached 100 posts 20. A zero delta is also
                    // posted, and nothing is posted when no local model was loaded yet.
                    int rockDelta = model.rockAmount - accountModel.rockAmount;
                    RockAmountNotifier.getInstance().post(rockDelta);
                }
                if (model != null) {
                    UserAccount.getInstance().updateAccountModel(model);
                }
                String deviceId = DeviceIdUtils.getDeviceId(AppComponentHolder.instance.appComponent.getContext());
                // The session is kept while this device is still registered, or while data only comes from cache
                boolean keepSession = snapshot.getMetadata().isFromCache();
                if (model != null) {
                    Map<String, Boolean> deviceIds = model.androidDeviceIDs;
                    if (deviceIds != null && !deviceIds.isEmpty()) {
                        // Any match keeps the session; with ids present and no match, the session
                        // survives only for data read from cache.
                        for (String registeredId : model.androidDeviceIDs.keySet()) {
                            if (registeredId.equals(deviceId)) {
                                keepSession = true;
                                break;
                            }
                        }
                    } else {
                        // An empty or missing remote map ends the session, even for cached data,
                        // when the previous local map had ids; if it had none, the session is
                        // kept.
                        Map<String, Boolean> previousDeviceIds = accountModel != null ? accountModel.androidDeviceIDs : null;
                        if (accountModel != null && previousDeviceIds != null && !previousDeviceIds.isEmpty()) {
                            keepSession = false;
                        } else {
                            keepSession = true;
                        }
                    }
                }
                // The pending-deletion check starts only when the session is not kept and
                // FirebaseAccount says logged in; its outcome is ignored here.
                if (!keepSession && FirebaseAccount.getInstance().isLoggedIn()) {
                    Observable<Boolean> pending = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.isPendingDeletion();
                    pending.compose(RxTransformers.getComputationTransformer())
                            .subscribe(result -> {
                            }, error -> {
                            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                }
            }
        }
    }

    /**
     * Handles each change of the MRUserDatas document; errors and null snapshots are ignored. A
     * missing document is created with createMRUserData off the caller's thread, and a failure
     * starts the pending-deletion check. Otherwise, when a local model exists, it works out
     * whether backups changed, downloads newly seen targeted news and posts backup and data
     * notices, then stores the new model.
     */
    static void onUserDataSnapshot(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
        if (e == null && snapshot != null) {
            if (!snapshot.exists()) {
                Observable<Boolean> created = Observable.fromCallable(() -> {
                    createMRUserData();
                    return Boolean.TRUE;
                });
                created.compose(RxTransformers.getComputationTransformer())
                        .subscribe(BooleanConsumer.INSTANCE, error -> {
                            Observable<Boolean> pending = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.isPendingDeletion();
                            pending.compose(RxTransformers.getComputationTransformer())
                                    .subscribe(pendingResult -> {
                                    }, pendingError -> {
                                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            } else {
                MRUserDataModel currentModel = UserAccount.getInstance().getMRUserDataModel();
                MRUserDataModel model = snapshot.toObject(MRUserDataModel.class);
                if (currentModel != null && model != null) {
                    // Null-aware comparison: changed when the new legacyBackup differs by equals,
                    // or when the new one is null and the old one was not.
                    boolean legacyBackupChanged = model.legacyBackup != null
                            ? !model.legacyBackup.equals(currentModel.legacyBackup)
                            : currentModel.legacyBackup != null;
                    ArrayList<MRUserDataModel.Backup> backups = model.retryBackups();
                    ArrayList<MRUserDataModel.Backup> currentBackups = currentModel.retryBackups();
                    boolean currentBackupsEmpty = currentBackups == null || currentBackups.isEmpty();
                    boolean retryBackupsChanged;
                    if (backups != null && !backups.isEmpty()) {
                        // An absent old list counts as size 0, so the loop runs only when
                        // currentBackups holds entries. Example: new [a, b] against old [b, a] is
                        // unchanged, while [a, c] against [a, b] is changed.
                        if (backups.size() == (currentBackupsEmpty ? 0 : currentBackups.size())) {
                            retryBackupsChanged = false;
                            for (MRUserDataModel.Backup backup : backups) {
                                if (!currentBackups.contains(backup)) {
                                    retryBackupsChanged = true;
                                    break;
                                }
                            }
                        } else {
                            retryBackupsChanged = true;
                        }
                    } else {
                        // No new backups: changed only if the old list had some.
                        retryBackupsChanged = !currentBackupsEmpty;
                    }
                    Map<String, Date> currentNews = currentModel.targetedNews;
                    Map<String, Date> news = model.targetedNews;
                    // Only ids missing from the local map count; removed ids and changed dates are
                    // ignored. Example: old {n1} and new {n1, n2} add only n2.
                    Collection<String> knownNewsIds = currentNews != null ? currentNews.keySet() : new ArrayList<>();
                    Collection<String> newsIds = news != null ? news.keySet() : new ArrayList<>();
                    List<String> addedNewsIds = new ArrayList<>();
                    for (String newsId : newsIds) {
                        if (!knownNewsIds.contains(newsId)) {
                            addedNewsIds.add(newsId);
                        }
                    }
                    if (addedNewsIds.size() != 0) {
                        NewsRepositoryImpl newsRepository = (NewsRepositoryImpl) AppComponentHolder.instance.appInjector.getAppRepositoryManager()
                                .syncRepository;
                        // The download starts without being awaited, so its result does not affect
                        // the rest of this handler.
                        Observable<Boolean> loaded = Observable.fromCallable(() -> NewsRepositoryImpl.downloadNews(newsRepository, addedNewsIds));
                        loaded.compose(RxTransformers.getIoTransformer())
                                .subscribe(NewsClearedConsumer.INSTANCE, NewsErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    }
                    UserAccount.getInstance().updateMRUserDataModel(model);
                    // Posted on every snapshot that reaches here: TRUE when either kind of backup
                    // changed, FALSE otherwise.
                    BackupStatusNotifier.getInstance().post(retryBackupsChanged || legacyBackupChanged);
                    UserDataNotifier.getInstance().post(Boolean.TRUE);
                }
                // Also runs when no local model existed before, so the first snapshot installs the
                // model without posting any notices.
                if (model != null) {
                    UserAccount.getInstance().updateMRUserDataModel(model);
                }
            }
        }
    }

    /**
     * Runs inside a Firestore transaction: reads the Users document, refuses with OUT_OF_RANGE
     * when five or more ids are stored, otherwise adds deviceToken and updates the whole
     * androidDeviceIDs map. Reading through the transaction makes Firestore rerun this function if
     * the document changes before commit. A missing document returns FALSE with no write.
     */
    static Boolean runTransaction(DocumentReference document, String deviceToken, Transaction transaction) throws FirebaseFirestoreException {
        DocumentSnapshot snapshot = transaction.get(document);
        Boolean registered;
        if (snapshot.exists()) {
            AccountModel model = snapshot.toObject(AccountModel.class);
            if (model.androidDeviceIDs == null) {
                model.androidDeviceIDs = new HashMap<>();
            }
            Map<String, Boolean> deviceIds = model.androidDeviceIDs;
            int deviceCount = deviceIds != null && !deviceIds.isEmpty() ? deviceIds.size() : 0;
            // The count is taken before the put, so a token already stored still fails once five
            // ids exist. Example: four stored ids become five, and the next new token is refused.
            if (deviceCount >= 5) {
                throw new FirebaseFirestoreException("Reached maximum number of registered devices",
                        FirebaseFirestoreException.Code.OUT_OF_RANGE);
            }
            model.androidDeviceIDs.put(deviceToken, Boolean.TRUE);
            Map<String, Object> update = new HashMap<>();
            update.put("androidDeviceIDs", model.androidDeviceIDs);
            transaction.update(document, update);
            registered = Boolean.TRUE;
        } else {
            registered = Boolean.FALSE;
        }
        return registered;
    }

    /**
     * Builds a merge write of update to document, observed on the io scheduler by the same
     * hand-written steps as registerDevice; nothing is written until the returned observable is
     * subscribed.
     */
    static Object mergeDocument(DocumentReference document, Map update, Boolean cleared) {
        SetOptions options = SetOptions.merge();
        Observable saved = Observable.create(new FirestoreSetCommand(document, update, options));
        Scheduler ioScheduler = Schedulers.io();
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        Observable observed = new ObservableObserveOn<>(saved, ioScheduler, false, bufferSize);
        Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        return assemblyHook != null ? (Observable) RxJavaPlugins.onAssembly(observed) : observed;
    }

    /**
     * Starts the pending-deletion check only when auth has no current user, and ignores its
     * outcome.
     */
    static void checkPendingDeletion(UserAccountManager userAccountManager, FirebaseAuth auth) {
        if (auth.getCurrentUser() == null) {
            Observable<Boolean> pending = userAccountManager.isPendingDeletion();
            pending.compose(RxTransformers.getComputationTransformer())
                    .subscribe(result -> {
                    }, error -> {
                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    static Object unwrapResult(Optional result) {
        return Boolean.TRUE;
    }

    /**
     * Returns TRUE whatever createAccount returned, so only an exception signals failure.
     */
    static Object createDefaultAccount() throws Exception {
        createAccount();
        return Boolean.TRUE;
    }

    /**
     * Emits TRUE on loginResultSubject whatever value result holds.
     */
    static void onLoginStateChanged(Boolean result) {
        loginResultSubject.onNext(Boolean.TRUE);
    }

    static void onNewsCleared(Boolean result) {
    }

    static void logNewsError(Throwable error) {
    }
}
