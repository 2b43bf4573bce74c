/*
 * Acts as a WallpaperStore whose interface methods wrap an action object in Observable.create or
 * Observable.defer, passing this instance and the call's arguments, while the public static
 * methods below take the same instance and an emitter and push one result, or an error, into it.
 * Shared state is the injected config fields, the download cache captured in init and initData,
 * and a key string written by removeWallpaperByName and read by getStoreKey. Every
 * balance-changing helper builds a map with a "type" entry and an "extra" map and hands it to
 * submitTransaction. init must run before any helper that reads the injected fields or
 * mangaIdStore, and most helpers call blockingFirst on other observables, so they block the thread
 * they run on.
 */
package com.zalsavel.mangarock.android.repository.mock;

import android.util.SparseBooleanArray;

import com.crashlytics.android.Crashlytics;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.Type;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.lib.parse.mock.MockWallpaper;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.BaseComponent;
import zalsavel.BasePresenter;
import zalsavel.DownloadDao;
import zalsavel.EmptyPackListAction;
import zalsavel.EmptyPackRangeAction;
import zalsavel.FirebaseAccount;
import io.reactivex.Observable;
import zalsavel.NetworkUtils;
import zalsavel.PaymentTransaction;
import zalsavel.PendingChangesAction;
import zalsavel.ProfileSettings;
import zalsavel.PurchaseByIdAction;
import zalsavel.PurchaseClearAction;
import zalsavel.PurchaseCountAction;
import zalsavel.PurchaseFlagAction;
import zalsavel.PurchaseIndexAction;
import zalsavel.PurchaseIsPurchasedAction;
import zalsavel.PurchaseKeyAction;
import zalsavel.PurchaseLatestRockChangeAction;
import zalsavel.PurchaseMockForwarder;
import zalsavel.PurchaseMockRestoreForwarder;
import zalsavel.PurchaseMockRevokeForwarder;
import zalsavel.PurchaseMockSyncForwarder;
import zalsavel.PurchaseMockWithProductForwarder;
import zalsavel.PurchaseNamedAction;
import zalsavel.PurchaseNoopAction;
import zalsavel.PurchaseRefreshAction;
import zalsavel.PurchaseResetAction;
import zalsavel.PurchaseSlotAction;
import zalsavel.PurchaseToggleAction;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerD;
import zalsavel.RecordMarkerK;
import zalsavel.AccountService;
import zalsavel.RockHolder;
import zalsavel.RockTransactionException;
import zalsavel.RockTransactionServiceImpl;
import zalsavel.ServiceFacade;
import io.reactivex.ObservableEmitter;
import zalsavel.StaticPurchaseMockCancelForwarder;
import zalsavel.StaticPurchaseMockForwarder;
import zalsavel.TypedRating;
import zalsavel.UserAccountManager;
import zalsavel.WallpaperStore;

public class PurchaseRepositoryMock extends BasePresenter<BaseComponent> implements WallpaperStore {

    /**
     * Read with the "build-debug" key in grantDebugAccess; like the other two injected fields it
     * stays null until init runs the injector.
     */
    @Inject public RecordMarkerC mBuildCfg;
    /**
     * Source of the "server-app-config" ProfileSettings object, which supplies download cost, gift
     * config and wheel config.
     */
    @Inject public RecordMarkerK mServerConfig;
    /**
     * Supplies the "download-default-slots" integer added to every total in getTotalSlots.
     */
    @Inject public RecordMarkerD mDownloadConfig;

    //===========================================================================
    //Member Variables
    //===========================================================================

    private ServiceFacade userState;
    /**
     * Download cache used by countNewItems; looked up again after each base data init, so it stays
     * null until init or initData has run.
     */
    DownloadDao mangaIdStore;
    /**
     * Null until removeWallpaperByName stores a value; getStoreKey returns whatever was stored
     * last.
     */
    private String sessionToken;

    public PurchaseRepositoryMock(BaseComponent context) {
        super(context);
    }

    @Override
    public void init(){
        // Injection has to happen first, because the helpers reach the injected config fields
        // through this instance.
        AppComponentHolder2.instance.appInjector.inject(this);
        userState = ServiceFacade.getInstance();
        // Calls BasePresenter's initData directly rather than the override, so the cache lookup
        // that the override would do is repeated on the next line.
        super.initData();
        mangaIdStore = ServiceFacade.getDownloadCache();
    }


    //===========================================================================
    //Public methods/Overridden methods
    //===========================================================================
    @Override
    public void initData() {
        // Runs the base initialization and then refreshes the download cache handle, so a re-init
        // picks up the current cache.
        super.initData();
        mangaIdStore = ServiceFacade.getDownloadCache();
    }

    @Override
    public Observable<Integer> getWallpaperVersion(final int id) {
        return Observable.create(new PurchaseByIdAction(this, id));
    }

    @Override
    public Observable<Boolean> deleteWallpaper(final int position) {
        return Observable.create(new PurchaseSlotAction(this, position));
    }



    @Override
    public Observable<Boolean> hasWallpaper(int id) {
        // Uses defer with an action that holds only the id and no reference to this instance; the
        // same action is reused by purchaseManga, isMangaDownloaded and countNewItems.
        return Observable.defer(new PurchaseIsPurchasedAction(id));
    }

    @Override
    public Observable<Integer> countWallpapers() {
        return Observable.create(new PurchaseMockForwarder(this));
    }

    @Override
    public Observable<Integer> countPendingPacks() {
        return Observable.create(new PurchaseMockRevokeForwarder(this));
    }

    @Override
    public Observable<Integer> getLatestVersion() {
        return Observable.create(new PurchaseMockRestoreForwarder(this));
    }


    @Override
    public List<Integer> getAllIds() {
        return null;
    }

    @Override
    public Observable<Integer> getWallpaperCount() {
        return Observable.create(new PurchaseMockSyncForwarder(this));
    }

    @Override
    public Observable<RockChange> getRockChangeByName(String name) {
        return Observable.create(new PurchaseMockWithProductForwarder(this, name));
    }

    @Override
    public Observable<RockChange> getLatestRockChange() {
        return Observable.create(new PurchaseLatestRockChangeAction(this));
    }

    @Override
    public Observable<Boolean> setSyncEnabled(boolean enabled) {
        return Observable.create(new PurchaseFlagAction(this, enabled));
    }

    @Override
    public Observable<RockChange> getRockChange() {
        return Observable.create(new PurchaseResetAction(this));
    }

    @Override
    public Observable<RockChange> getRockChangeById(int id) {
        return Observable.create(new PurchaseIndexAction(this, id));
    }

    @Override
    public Observable<Integer> getPackCount() {
        return Observable.create(new PurchaseRefreshAction(this));
    }

    @Override
    public Observable<List<RockTransaction>> getRockTransactions() {
        // A single shared action instance serves every subscription, so it carries no per-call
        // state.
        return Observable.create(PurchaseNoopAction.INSTANCE);
    }

    @Override
    public Observable<List<Map<String, Object>>> loadWallpaperMaps() {
        return null;
    }

    @Override
    public String getStoreKey() {
        // Returns the value last passed to removeWallpaperByName, or null if it was never called.
        return sessionToken;
    }

    @Override
    public void removeWallpaperByName(String key) {
        this.sessionToken = key;
    }

    @Override
    public Observable<Integer> getSyncVersion() {
        return Observable.create(new PurchaseToggleAction(this));
    }

    /**
     * Reads the current count, submits the transaction and emits a RockChange holding the
     * submitted delta and the new total. Worked example: a prior count of 30 and a submit result
     * of 5 emit RockChange(5, 35). Failures from the blocking read, from createTransaction or from
     * submit all reach the emitter as onError, and in that case nothing is emitted through onNext.
     */
    private void submitTransaction(Map<String, Object> data, final ObservableEmitter<RockChange> s) {
        int prvValue;
        //get rock count
        try {
            // Uses the same forwarder as getWallpaperCount and blocks until it emits, so the prior
            // count is fixed before the submit happens.
            prvValue = Observable.create(new PurchaseMockSyncForwarder(this)).blockingFirst();
            Map<String, Object> tx = RockTransactionServiceImpl.getInstance().createTransaction(
                    data);
            int rockType = ((AccountService) FirebaseAccount.getInstance()).submit(tx);
            // The new total is computed locally from the prior read rather than read back after
            // the submit.
            int newVal = prvValue+rockType;
            s.onNext(new RockChange(rockType, newVal));

            s.onComplete();

        } catch (Exception e) {
            s.onError(e);
        }
    }

    @Override
    public Observable<PaymentTransaction> getWallpaperGroup(String catalogId) {
        return Observable.create(new PurchaseNamedAction(this, catalogId));
    }

    @Override
    public Observable<PaymentTransaction> getWallpaperGroupDefault() {
        return Observable.create(new PurchaseClearAction(this));
    }

    /**
     * Converts a wheel service result map into a PaymentTransaction, defaulting missing keys.
     * Absent "approved" gives false, absent "transactionId" gives null, and a missing "slot" map
     * leaves a fresh TypedRating with its default fields. A present "rate" must be a Double and a
     * present "value" an Integer, or the casts throw ClassCastException; a present key mapped to
     * null for "value" or "approved" throws NullPointerException on unboxing.
     */
    private static PaymentTransaction parseTransactionResult(Map<String, Object> txResult) {
        PaymentTransaction resp = new PaymentTransaction();
        resp.approved = txResult.containsKey("approved") && (Boolean) txResult.get("approved");
        resp.transactionId = txResult.containsKey("transactionId") ? (String) txResult.get("transactionId") : null;
        resp.slot = new TypedRating();
        Map<String, Object> arg = (Map<String, Object>) txResult.get("slot");
        if (arg != null) {
            resp.slot.type = arg.containsKey("type") ? (String) arg.get("type") : null;
            resp.slot.rate = arg.containsKey("rate") ? ((Double) arg.get("rate")).floatValue() : 0;
            resp.slot.value = arg.containsKey("value") ? (Integer) arg.get("value") : 0;
        }
        return resp;
    }

    @Override
    public Observable<Boolean> hasPendingChanges() {
        return Observable.create(new PendingChangesAction(this));
    }

    @Override
    public List<Integer> filterIds(List<Integer> ids) {
        return null;
    }

    @Override
    public Observable<Integer> getWallpaperId(Wallpaper wallpaper) {
        // Emits 0 for any wallpaper, including null.
        return Observable.just(0);
    }

    @Override
    public Observable<Wallpaper> getWallpaperByName(String catalogId) {
        return Observable.create(new PurchaseKeyAction(catalogId));
    }

    @Override
    public Observable<WallpaperPack> getPacksByNames(List<String> names) {
        return Observable.defer(EmptyPackListAction.instance);
    }

    @Override
    public Observable<WallpaperPack> getPackByRange(int pageIndex, int limit) {
        return Observable.create(EmptyPackRangeAction.instance);
    }

    @Override
    public Observable<WallpaperPack> getPackRange(int pageIndex, int limit) {
        return Observable.create(StaticPurchaseMockCancelForwarder.instance);
    }

    @Override
    public Observable<WallpaperPack> getPackPage(int pageIndex, int pageSize) {
        return Observable.create(StaticPurchaseMockForwarder.instance);
    }

    @Override
    public Observable<Boolean> saveWallpaper(Wallpaper data) {
        // Emits false and stores nothing.
        return Observable.just(false);
    }

    /**
     * Emits the balance, buying the manga first only when needed. The balance read at the start is
     * emitted unchanged if the id is already flagged as downloaded, already purchased, or if
     * countWallpapers reports a positive number. Otherwise the balance is read again and compared
     * with downloadCost. Worked example: with a cost of 15, a balance of 10 raises error 141,
     * while a balance of 20 runs the purchase and emits the balance read after it.
     */
    public static void purchaseManga(PurchaseRepositoryMock cta, int id, ObservableEmitter<Integer> stack2) {
        int before = cta.getSyncVersion().blockingFirst();
        if (AppRepositoryManager.getInstance(cta.service).downloadRepository.isFlagged(id).blockingFirst()) {
            // already downloaded: emit the current value
            stack2.onNext(before);
            stack2.onComplete();
        } else {
            if (Observable.defer(new PurchaseIsPurchasedAction(id)).blockingFirst()) {
                stack2.onNext(before);
                stack2.onComplete();
            } else {
                int val = cta.countWallpapers().blockingFirst();
                if (val > 0) {
                    stack2.onNext(before);
                    stack2.onComplete();
                } else {
                    // A null config, or a null currencySettings or rock entry, throws here outside
                    // any emitter call.
                    ProfileSettings config = cta.mServerConfig.getObject("server-app-config", ProfileSettings.class);
                    RockHolder rates = config.currencySettings;
                    int rockCount = cta.getSyncVersion().blockingFirst();
                    if (rockCount < rates.rock.downloadCost) {
                        stack2.onError(new RockTransactionException(141, "Not enough rocks to purchase manga"));
                    } else {
                        // blockingFirst waits for the purchase action to finish, so the next read
                        // sees the balance after the purchase.
                        Observable.create(new PurchaseCountAction(cta, id)).blockingFirst();
                        // read the value again after the purchase
                        int after = cta.getSyncVersion().blockingFirst();
                        stack2.onNext(after);
                        stack2.onComplete();
                    }
                }
            }
        }
    }

    /**
     * Builds a transaction of type CREDIT whose extra map carries the manga id, its source id and
     * its name, and then submits it. A missing manga makes the getSource call throw before
     * submitTransaction's try block is reached, so that failure is not passed to the emitter by
     * this method.
     */
    public static void debitForDownload(PurchaseRepositoryMock cta, int mid, ObservableEmitter<RockChange> stack2) {
        Manga manga = AppRepositoryManager.getInstance(cta.service).mangaRepository.findManga(mid);
        Map<String, Object> tx = new HashMap<>();
        tx.put("type", Type.CREDIT.value);
        Map<String, Object> _extra = new HashMap<>();
        _extra.put("subType", "download");
        _extra.put("mid", mid);
        _extra.put("msid", manga.getSource().getId());
        _extra.put("name", manga.getName());
        tx.put("extra", _extra);
        cta.submitTransaction(tx, stack2);
    }

    /**
     * Emits false for a purchased id; otherwise emits the download repository's flag for that id.
     * In both cases onComplete follows.
     */
    public static void isMangaDownloaded(PurchaseRepositoryMock cta, int mid, ObservableEmitter<Boolean> stack) {
        if (Observable.defer(new PurchaseIsPurchasedAction(mid)).blockingFirst()) {
            stack.onNext(false);
        } else {
            stack.onNext(AppRepositoryManager.getInstance(cta.service).downloadRepository.isFlagged(mid).blockingFirst());
        }
        stack.onComplete();
    }

    /**
     * Returns the Boolean from AccountService.remove for the id; any exception propagates to the
     * caller.
     */
    public static Boolean isPurchased(int id) throws Exception {
        return ((AccountService) FirebaseAccount.getInstance()).remove(id);
    }

    /**
     * Emits the provisioned count minus the pending count. Worked example: 5 provisioned and 2
     * pending emit 3; the result goes negative if pending exceeds provisioned.
     */
    public static void getAvailableSlots(PurchaseRepositoryMock self, ObservableEmitter<Integer> s) {
        int provisioned = Observable.create(new PurchaseMockRestoreForwarder(self)).blockingFirst();
        int pending = Observable.create(new PurchaseMockRevokeForwarder(self)).blockingFirst();
        s.onNext(provisioned - pending);
        s.onComplete();
    }

   /**
    * Counts distinct cached manga ids that are not yet purchased, emitting 0 for an empty cache.
    */
   public static void countNewItems(PurchaseRepositoryMock cta, ObservableEmitter<Integer> stack2) {
        // make sure id's are unique when counting
        SparseBooleanArray counted = new SparseBooleanArray();
        int counter = 0;
        for (int id : cta.mangaIdStore.getAllMangaIds()) {
            // SparseBooleanArray.get returns false for unseen keys, so every id is checked on its
            // first appearance.
            if (!counted.get(id)) {
                boolean isPurchased = Observable.defer(new PurchaseIsPurchasedAction(id))
                        .blockingFirst();
                // if not purchased and it's not a duplicate, count a new item
                if (!isPurchased) {
                    // Only unpurchased ids are recorded, so a purchased id that repeats is checked
                    // again each time but never counted. Worked example: ids [3, 3, 7] with 7
                    // purchased give a count of 1.
                    counter++;
                    // save the id so we won't count it again
                    counted.put(id, true);
                }
            }
        }
        stack2.onNext(counter);
        stack2.onComplete();
    }

    /**
     * Emits reward slots plus the configured default slots. Reward slots are 0 when isGuest
     * returns false; otherwise the account is reset and its count read. Worked example: 2 reward
     * slots and a default of 3 emit 5.
     */
    public static void getTotalSlots(PurchaseRepositoryMock self, ObservableEmitter<Integer> s) {
        int rewards;
        UserAccountManager accountRepo = AppRepositoryManager.getInstance(self.service).accountRepository;
        if (!accountRepo.isGuest()) {
            rewards = 0;
        } else {
            ((AccountService) FirebaseAccount.getInstance()).reset();
            rewards = ((AccountService) FirebaseAccount.getInstance()).getCount();
        }

        // getInt must find the "download-default-slots" key; its value is added even when rewards
        // are 0.
        int total = rewards + self.mDownloadConfig.getInt("download-default-slots");
        s.onNext(total);
        s.onComplete();
    }

    /**
     * The flag named loggedIn holds isGuest's result; false sends an error, while true emits
     * getLoginType's value as the balance.
     */
    public static void getUserBalance(PurchaseRepositoryMock self, ObservableEmitter<Integer> s) {
        UserAccountManager userRepo = AppRepositoryManager.getInstance(self.service).accountRepository;
        boolean loggedIn = userRepo.isGuest();

        if (!loggedIn) {
            s.onError(new Exception("Not logged in yet"));
        } else {
            int val = userRepo.getLoginType();
            s.onNext(val);
            s.onComplete();
        }
    }

    /**
     * Submits a DEBIT transaction recording the invite code and this install's instance id.
     */
    public static void receiveFriendInvite(PurchaseRepositoryMock self, final String inviteCode, ObservableEmitter<RockChange> s) {
        Map<String, Object> tx = new HashMap<>();
        tx.put("type", Type.DEBIT.value);
        Map<String, Object> _extra = new HashMap<>();
        _extra.put("subType", "receiveFriendInvite");
        // toUpperCase uses the default locale, and a null inviteCode throws NullPointerException
        // here before any transaction is built.
        _extra.put("referredCode", inviteCode.toUpperCase());
        _extra.put("installId", RockTransactionServiceImpl.getInstance().getInstanceId());
        tx.put("extra", _extra);
        self.submitTransaction(tx, s);
    }

    /**
     * Submits a DEBIT transaction whose extra map carries the gift config from the server app
     * config.
     */
    public static void subscribeAds(PurchaseRepositoryMock self, ObservableEmitter<RockChange> s) {
        Map<String, Object> tx = new HashMap<>();
        tx.put("type", Type.DEBIT.value);
        Map<String, Object> _extra = new HashMap<>();
        _extra.put("subType", "subscribeAds");
        ProfileSettings defaultSettings = self.mServerConfig.getObject("server-app-config", ProfileSettings.class);
        _extra.put("config", defaultSettings.gift.config);
        tx.put("extra", _extra);
        self.submitTransaction(tx, s);
    }

    /**
     * Emits the account service's ready flag, first refreshing the session when emptyCache is
     * true.
     */
    public static void refreshAccount(PurchaseRepositoryMock self, boolean emptyCache, ObservableEmitter<Boolean> s) {
        UserAccountManager userRepo = AppRepositoryManager.getInstance(self.service).accountRepository;
        if (!userRepo.isGuest()) {
            s.onError(new RuntimeException("No user login"));
            // The return keeps onNext from running after onError has already been sent.
            return;
        }

        try {
            if (emptyCache) {
                FirebaseAccount.getInstance().refreshSession();
            }
            // Exceptions from refreshSession or isReady are passed to the emitter instead of
            // escaping.
            s.onNext(((AccountService) FirebaseAccount.getInstance()).isReady());
            s.onComplete();
        } catch (Exception e) {
            s.onError(e);
        }
    }

    /**
     * Submits a DEBIT transaction whose extra map holds only the subtype, so the service has to
     * infer the reward from the account itself.
     */
    public static void claimSignupReward(PurchaseRepositoryMock cta, ObservableEmitter<RockChange> stack2) {
        Map<String, Object> tx = new HashMap<>();
        tx.put("type", Type.DEBIT.value);
        Map<String, Object> _extra = new HashMap<>();
        _extra.put("subType", "signupReward");
        tx.put("extra", _extra);
        cta.submitTransaction(tx, stack2);
    }

    /**
     * Submits a DEBIT transaction carrying only the manga id, unlike debitForDownload, which also
     * sends the source id and the name.
     */
    public static void refundDownload(PurchaseRepositoryMock self, int mangaId, ObservableEmitter<RockChange> s) {
        Map<String, Object> tx = new HashMap<>();
        tx.put("type", Type.DEBIT.value);
        Map<String, Object> _extra = new HashMap<>();
        _extra.put("subType", "refundDownload");
        _extra.put("mid", mangaId);
        tx.put("extra", _extra);
        self.submitTransaction(tx, s);
    }

    /**
     * The reward is the change in getLoginType() across the blocking refresh. Worked example: 20
     * before and 25 after emits 5. The refresh must finish before the second read, or the difference is
     * 0.
     */
    public static void claimParseReward(PurchaseRepositoryMock self, ObservableEmitter<Integer> s) {
        UserAccountManager userRepo = AppRepositoryManager.getInstance(self.service).accountRepository;
        if (!userRepo.isGuest()) {
            // The same isGuest check as the other account helpers, reported here as an
            // IllegalStateException.
            s.onError(new IllegalStateException("Not logged in to Parse."));
        } else {
            int prevReward = userRepo.getLoginType();
            userRepo.refreshAccessToken().blockingFirst();
            s.onNext(userRepo.getLoginType() - prevReward);
            s.onComplete();
        }
    }

    /**
     * Queries transactions filtered to type "debit" and subtype "inviteFriend", each given as a
     * one-element list. It uses no instance state, and any query failure is sent to the emitter.
     */
    public static void getInviteHistory(ObservableEmitter<List<RockTransaction>> s) {
        try {
            Map<String, Object> query = new HashMap<>();
            query.put("types", Collections.singletonList("debit"));
            query.put("subTypes", Collections.singletonList("inviteFriend"));
            List<RockTransaction> res = RockTransactionServiceImpl.getInstance().queryTransactions(
                    query
            );
            s.onNext(res);
            s.onComplete();
        } catch (Exception e) {
            s.onError(e);
        }
    }

    /**
     * Emits getLoginType's value after resetting the account service, but only when isGuest
     * returns true; otherwise it sends an error.
     */
    public static void refreshBalance(PurchaseRepositoryMock self, ObservableEmitter<Integer> s) {
        UserAccountManager userRepo = AppRepositoryManager.getInstance(self.service).accountRepository;
        if (!userRepo.isGuest()) {
            s.onError(new Exception("Not logged in yet"));
        } else {
            ((AccountService) FirebaseAccount.getInstance()).reset();
            s.onNext(userRepo.getLoginType());
            s.onComplete();
        }
    }

    /**
     * Spins the wheel with the server's wheel config and emits the parsed result. The online check
     * runs first and fails with code 100 without calling the service. Config, service and parsing
     * failures are sent to the emitter.
     */
    public static void getWheelConfig(PurchaseRepositoryMock self, ObservableEmitter<PaymentTransaction> stack) {
        if (!NetworkUtils.isOnline()) {
            stack.onError(new RockTransactionException(100, "No Internet connection"));
        } else {
            try {
                ProfileSettings defaultSettings = self.mServerConfig.getObject(
                        "server-app-config", ProfileSettings.class
                );

                Map<String, String> arg = new HashMap<>();
                arg.put("wheelConfig", defaultSettings.wheel.config);
                // Spin wheel
                Map<String, Object> result = RockTransactionServiceImpl.getInstance().spinWheel(
                        arg
                );
                // Parse spinWheel result and return
                PaymentTransaction ptx = parseTransactionResult(result);
                stack.onNext(ptx);
                stack.onComplete();
            } catch (Exception e) {
                stack.onError(e);
            }
        }
    }

    /**
     * Confirms a wheel transaction by id together with the same wheel config and emits the parsed
     * result. Unlike getWheelConfig, failures are logged to Crashlytics before onError; being
     * offline fails with code 100.
     */
    public static void getTransactionResult(PurchaseRepositoryMock self, String txId, ObservableEmitter<PaymentTransaction> stack) {
        if (!NetworkUtils.isOnline()) {
            stack.onError(new RockTransactionException(100, "No Internet connection"));
        } else {
            try {
                Map<String, String> arg = new HashMap<>();
                arg.put("transactionId", txId);
                ProfileSettings defaultSettings = self.mServerConfig.getObject(
                        "server-app-config", ProfileSettings.class
                );
                arg.put("wheelConfig", defaultSettings.wheel.config);
                Map<String, Object> txResult = RockTransactionServiceImpl.getInstance().confirmWheel(
                        arg);
                // Parse confirmWheel result and return
                PaymentTransaction ptx = parseTransactionResult(txResult);
                stack.onNext(ptx);
                stack.onComplete();
            } catch (Exception e) {
                Crashlytics.logException(e);
                stack.onError(e);
            }
        }
    }

    /**
     * Emits true and completes only when the "build-debug" flag is set and isGuest returns true;
     * otherwise the emitter gets no signal. An exception thrown while emitting is printed rather
     * than forwarded.
     */
    public static void grantDebugAccess(PurchaseRepositoryMock self, ObservableEmitter<Boolean> s) {
        boolean asked = self.mBuildCfg.getBoolean("build-debug");
        boolean shouldGrant = asked && AppRepositoryManager.getInstance(self.service).accountRepository.isGuest();
        if (shouldGrant){
            try {
                s.onNext(true);
                s.onComplete();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Emits one MockWallpaper under the given name, with every other constructor argument fixed,
     * and then completes.
     */
    public static void getMockWallpaper(String name, ObservableEmitter<Wallpaper> stack2) {
        stack2.onNext(new MockWallpaper(name, "mockName", "http://wallpapers.example/portal/85c71d675334af5d6b5e3eb7f92a1062_ANIMEPICTURE_435110_3.mwa", 0, true, true));
        stack2.onComplete();
    }

    /**
     * Emits one empty pack and completes.
     */
    public static void emptyLoadOne(ObservableEmitter<WallpaperPack> stack2) {
        stack2.onNext(emptyWallpaperPack());
        stack2.onComplete();
    }

    /**
     * Emits one empty pack and completes.
     */
    public static void emptyLoadTwo(ObservableEmitter<WallpaperPack> stack2) {
        stack2.onNext(emptyWallpaperPack());
        stack2.onComplete();
    }

    /**
     * Emits one empty pack and completes.
     */
    public static void emptyLoadThree(ObservableEmitter<WallpaperPack> stack2) {
        stack2.onNext(emptyWallpaperPack());
        stack2.onComplete();
    }

    /**
     * Builds a new pack on each call from an immutable empty list with a count of 0.
     */
    public static WallpaperPack emptyWallpaperPack() {
        return new WallpaperPack(Collections.<Wallpaper>emptyList(), 0);
    }

}
