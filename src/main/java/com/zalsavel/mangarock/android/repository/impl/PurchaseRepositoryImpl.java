/*
 * Exposes rock-balance transactions, the wallpaper store, wheel spins and paid manga downloads as
 * RxJava Observables on top of RockTransactionServiceImpl, AccountService and the injected server
 * config. Most public methods do no work when called; they wrap a helper object that receives this
 * instance in Observable.fromCallable, so the work runs on subscription. The public static methods
 * near the end take the repository as their first argument and hold the bodies of single chain
 * steps. Wherever a call can throw a checked exception they rethrow it with sneakyThrow. Server
 * requests are HashMaps with a "type" and a nested "extra" map, and init() must run before any
 * method that reads the injected configs or downloadDao.
 */
package com.zalsavel.mangarock.android.repository.impl;

import android.util.SparseBooleanArray;

import com.crashlytics.android.Crashlytics;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.Type;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.ProfileSettings;
import zalsavel.RockHolder;
import zalsavel.ExperimentConfig;
import zalsavel.AddonsConfig;
import zalsavel.TypedRating;
import zalsavel.AppComponentHolder2;
import zalsavel.ServiceFacade;
import zalsavel.DownloadDao;
import zalsavel.PaymentTransaction;
import zalsavel.WallpaperStore;
import zalsavel.FirebaseAccount;
import zalsavel.UserAccountManager;
import zalsavel.AccountService;
import zalsavel.BasePresenter;
import zalsavel.PurchaseIntApply;
import zalsavel.PurchaseSettingsFunction;
import zalsavel.PurchaseDefaultCallable;
import zalsavel.PurchaseBooleanApply;
import zalsavel.PurchaseEmptyCallable;
import zalsavel.PurchaseDataCallable;
import zalsavel.PurchaseStringCallable;
import zalsavel.PurchaseImplCallable;
import zalsavel.PurchaseMapApply;
import zalsavel.PurchaseSimpleCallable;
import zalsavel.PurchaseBooleanApplyInt;
import zalsavel.PurchaseCountCallable;
import zalsavel.PurchaseWallpaperApply;
import zalsavel.PurchaseStateTask;
import zalsavel.PurchaseStringTask;
import zalsavel.WallpaperPurchaseMapper;
import zalsavel.IntRangeLoadTask;
import zalsavel.IntRangeSaveTask;
import zalsavel.PurchaseListTask;
import zalsavel.IntPairSubmitTask;
import zalsavel.PurchaseIdTask;
import zalsavel.WallpaperTask;
import zalsavel.WallpaperIntMapper;
import zalsavel.WallpaperSaveTask;
import zalsavel.PurchaseObservableMapper;
import zalsavel.PurchaseMapTask;
import zalsavel.PurchaseWallpaperCallable;
import zalsavel.RockChangeMapper;
import zalsavel.PurchaseStateCallable;
import zalsavel.PurchaseCallable;
import zalsavel.PurchaseCallable2;
import zalsavel.PurchaseCallable3;
import zalsavel.PurchaseToggleCallable;
import zalsavel.IntegerPairComparator;
import zalsavel.PurchaseStateCallable2;
import zalsavel.LifecycleListener;
import zalsavel.BaseComponent;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerD;
import zalsavel.RecordMarkerK;
import zalsavel.MangaDataException;
import zalsavel.NetworkUtils;
import zalsavel.RockTransactionServiceImpl;
import zalsavel.RockTransactionException;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Implements WallpaperStore, and its injected fields stay null until init() runs the app injector
 * on this instance.
 */
public class PurchaseRepositoryImpl extends BasePresenter<BaseComponent> implements WallpaperStore {
    /**
     * Written only by removeWallpaperByName and read only by getStoreKey, so it holds whatever
     * string was last passed to that setter, or null.
     */
    private String storeKey;
    private ServiceFacade serviceFacade;

    /**
     * Read only for the "build-debug" flag in isDebugAndLoggedIn.
     */
    @Inject
    public RecordMarkerC mBuildCfg;
    @Inject
    public LifecycleListener mUserPropertyTracker;
    /**
     * Read only for "download-default-slots" in countAvailableSlots.
     */
    @Inject
    public RecordMarkerD mDownloadConfig;
    /**
     * Source of the "server-app-config" object (wheel config, gift config, download cost) and the
     * "server-wallpaper-config" object (wallpaper experiment and variant), both fetched again on
     * every use.
     */
    @Inject
    public RecordMarkerK mServerConfig;

    /**
     * Assigned by both init and initData. countMissingIds dereferences it directly, so it must be
     * set before that step runs.
     */
    private DownloadDao downloadDao;

    public PurchaseRepositoryImpl(BaseComponent baseComponent) {
        super(baseComponent);
    }

    @Override public final void init() {
        AppComponentHolder2.instance.appInjector.inject(this);
        this.serviceFacade = ServiceFacade.getInstance();
        super.initData();
        this.downloadDao = ServiceFacade.getDownloadCache();
    }

    /**
     * Refreshes downloadDao after the superclass setup, so a re-run of initData picks up the
     * current download cache.
     */
    @Override public final void initData() {
        super.initData();
        this.downloadDao = ServiceFacade.getDownloadCache();
    }

    /**
     * Combines four sources: the PurchaseDataCallable value, isFlagged(n) from the download
     * repository, PurchaseIdTask(n), and the same zipped pair that countWallpapers builds.
     * PurchaseSettingsFunction merges them, and PurchaseIntApply then receives the first source
     * again with n. Because combineLatest is used, a new combined value is produced whenever any
     * source emits after all of them have emitted once. Passing false, Integer.MAX_VALUE and
     * bufferSize() to flatMap matches the defaults of the one-argument overload, and the same
     * holds for every flatMap call in this class.
     */
    @Override public final Observable<Integer> getWallpaperVersion(final int n) {
        final Observable<Integer> observable2 = Observable.fromCallable(new PurchaseDataCallable(this));
        return Observable.combineLatest(observable2, AppRepositoryManager.getInstance(this.service).downloadRepository.isFlagged(n), Observable.fromCallable(new PurchaseIdTask(n)), Observable.zip(Observable.fromCallable(new PurchaseCallable3(this)), Observable.fromCallable(new PurchaseCallable(this)), IntegerPairComparator.INSTANCE), PurchaseSettingsFunction.instance).flatMap(new PurchaseIntApply(this, observable2, n), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    @Override public final Observable<Boolean> deleteWallpaper(final int n) {
        // The PurchaseIdTask result for n goes to PurchaseBooleanApplyInt together with n.
        // hasWallpaper emits that same first value without this second step.
        return Observable.fromCallable(new PurchaseIdTask(n)).flatMap(new PurchaseBooleanApplyInt(this, n), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    @Override public final Observable<Boolean> hasWallpaper(final int n) {
        return Observable.fromCallable(new PurchaseIdTask(n));
    }

    /**
     * Keeps the order and duplicates of the input. For example, input [3, 5, 3] with account ids
     * [3] gives [3, 3]. A null or empty input, or null or empty account ids, gives a new empty
     * list rather than null.
     */
    @Override public final List<Integer> filterIds(final List<Integer> list) {
        final ArrayList<Integer> list2 = new ArrayList<Integer>();
        final boolean b = list == null || list.size() == 0;
        if (!b) {
            // The account ids are fetched only once there is input to filter, so an empty input
            // never touches FirebaseAccount.
            final List<Integer> ids = ((AccountService)FirebaseAccount.getInstance()).getIds();
            if (!(ids == null || ids.size() == 0)) {
                for (final Integer n : list) {
                    if (ids.contains(n)) {
                        list2.add(n);
                    }
                }
            }
        }
        return list2;
    }

    @Override public final List<Integer> getAllIds() {
        // Unlike filterIds, this returns what getIds returns without any null or empty handling.
        return ((AccountService)FirebaseAccount.getInstance()).getIds();
    }

    @Override public final Observable<Integer> countWallpapers() {
        // Each fromCallable emits one value, so zip pairs exactly one value from each and
        // IntegerPairComparator turns the pair into the single emitted Integer.
        return Observable.zip(Observable.fromCallable(new PurchaseCallable3(this)), Observable.fromCallable(new PurchaseCallable(this)), IntegerPairComparator.INSTANCE);
    }

    @Override public final Observable<Integer> countPendingPacks() {
        return Observable.fromCallable(new PurchaseCallable(this));
    }

    @Override public final Observable<Integer> getLatestVersion() {
        return Observable.fromCallable(new PurchaseCallable3(this));
    }

    @Override public final Observable<Integer> getWallpaperCount() {
        // Uses the same PurchaseCallable2 source that every rock-change chain in this class starts
        // from.
        return Observable.fromCallable(new PurchaseCallable2(this));
    }

    /**
     * The request map is built at call time, outside the Observable. A null s therefore throws
     * NullPointerException from toUpperCase before anything subscribes. The referral code is
     * upper-cased, so "ab12" is sent as "AB12".
     */
    @Override public final Observable<RockChange> getRockChangeByName(final String s) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("type", Type.DEBIT.value);
        final HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
        hashMap2.put("subType", "receiveFriendInvite");
        hashMap2.put("referredCode", s.toUpperCase());
        hashMap2.put("installId", RockTransactionServiceImpl.getInstance().getInstanceId());
        hashMap.put("extra", hashMap2);
        // Same chain as buildTransaction: the PurchaseCallable2 value is fed to PurchaseMapApply
        // together with the request map.
        return Observable.fromCallable(new PurchaseCallable2(this)).flatMap(new PurchaseMapApply(this, hashMap), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    @Override public final Observable<RockChange> getLatestRockChange() {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("type", Type.DEBIT.value);
        final HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
        hashMap2.put("subType", "subscribeAds");
        // The gift config is read from the server config when this method is called, not on
        // subscription, so a later config change does not affect an Observable that was already
        // returned.
        hashMap2.put("config", ((ProfileSettings)this.mServerConfig.getObject("server-app-config", ProfileSettings.class)).gift.config);
        hashMap.put("extra", hashMap2);
        return Observable.fromCallable(new PurchaseCallable2(this)).flatMap(new PurchaseMapApply(this, hashMap), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    @Override public final Observable<Boolean> setSyncEnabled(final boolean b) {
        return Observable.fromCallable(new PurchaseToggleCallable(this, b));
    }

    @Override public final Observable<RockChange> getRockChange() {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("type", Type.DEBIT.value);
        final HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
        // The signup reward request carries no fields beyond its subType.
        hashMap2.put("subType", "signupReward");
        hashMap.put("extra", hashMap2);
        return Observable.fromCallable(new PurchaseCallable2(this)).flatMap(new PurchaseMapApply(this, hashMap), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    @Override public final Observable<RockChange> getRockChangeById(final int n) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("type", Type.DEBIT.value);
        final HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
        // The refund request identifies the manga by its id under "mid".
        hashMap2.put("subType", "refundDownload");
        hashMap2.put("mid", n);
        hashMap.put("extra", hashMap2);
        return Observable.fromCallable(new PurchaseCallable2(this)).flatMap(new PurchaseMapApply(this, hashMap), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    /**
     * When isGuest() is false, this emits from PurchaseStateCallable2. Otherwise the login type is
     * captured before the token refresh, and each refresh result is mapped with
     * PurchaseBooleanApply, which holds both the account manager and that earlier login type.
     */
    @Override public final Observable<Integer> getPackCount() {
        final UserAccountManager accountRepository = AppRepositoryManager.getInstance(this.service).accountRepository;
        Observable<Integer> observable2;
        if (!accountRepository.isGuest()) {
            observable2 = Observable.fromCallable(PurchaseStateCallable2.INSTANCE);
        }
        else {
            final int loginType = accountRepository.getLoginType();
            final Observable source = accountRepository.refreshAccessToken();
            final PurchaseBooleanApply mapper = new PurchaseBooleanApply(accountRepository, loginType);
            ObjectHelper.requireNonNull(mapper, "mapper is null");
            // Built by hand, this is the same operator that source.map(mapper) creates, including
            // the null check on the mapper just before it.
            observable2 = new ObservableMap<>(source, mapper);
            // Apply the global assembly hook, if one is installed
            final Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
            if (onAssembly != null) {
                observable2 = (Observable<Integer>)RxJavaPlugins.onAssembly(observable2);
            }
        }
        return observable2;
    }

    @Override public final Observable<List<RockTransaction>> getRockTransactions() {
        return Observable.fromCallable(PurchaseDefaultCallable.instance);
    }

    /**
     * Filters by the single DEBIT type and the single "inviteFriend" subType. A null result
     * becomes an empty list, and the catch rethrows the same exception unchanged.
     */
    private static List queryInviteFriendTransactions() throws Exception {
        List transactions;
        try {
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("types", Collections.singletonList(Type.DEBIT.value));
            hashMap.put("subTypes", Collections.singletonList("inviteFriend"));
            transactions = RockTransactionServiceImpl.getInstance().queryTransactions(hashMap);
            if (transactions == null) {
                transactions = new ArrayList();
            }
        }
        catch (Exception ex) {
            throw ex;
        }
        return transactions;
    }

    @Override public final Observable<List<Map<String, Object>>> loadWallpaperMaps() {
        return Observable.fromCallable(PurchaseEmptyCallable.instance);
    }

    /**
     * Fetches every transaction without filters and turns a null result into an empty list, so
     * callers never receive null.
     */
    private static List queryAllTransactions() throws Exception {
        List allTransactions;
        try {
            allTransactions = RockTransactionServiceImpl.getInstance().getAllTransactions();
            if (allTransactions == null) {
                allTransactions = new ArrayList();
            }
        }
        catch (Exception ex) {
            throw ex;
        }
        return allTransactions;
    }

    @Override public final String getStoreKey() {
        return this.storeKey;
    }

    /**
     * Only stores the given string in storeKey; nothing is looked up or removed.
     */
    @Override public final void removeWallpaperByName(final String storeKey) {
        this.storeKey = storeKey;
    }

    @Override public final Observable<Integer> getSyncVersion() {
        // Uses the same source that getWallpaperVersion takes as its first input.
        return Observable.fromCallable(new PurchaseDataCallable(this));
    }

    /**
     * Throws MangaDataException when isGuest() is false. With b true it resets the AccountService
     * state before reading the login type, which is the only difference between loginTypeWithReset
     * and loginTypeNoReset.
     */
    private int resolveLoginType(final boolean b) throws Exception {
        final UserAccountManager accountRepository = AppRepositoryManager.getInstance(this.service).accountRepository;
        if (!accountRepository.isGuest()) {
            throw new MangaDataException("Not logged in yet");
        }
        if (b) {
            ((AccountService)FirebaseAccount.getInstance()).reset();
        }
        return accountRepository.getLoginType();
    }

    /**
     * Shared by purchaseMangaDownload. The getRockChange methods inline the same chain instead of
     * calling this.
     */
    private Observable<RockChange> buildTransaction(final Map<String, Object> map) {
        return Observable.fromCallable(new PurchaseCallable2(this)).flatMap(new PurchaseMapApply(this, map), false, Integer.MAX_VALUE, Observable.bufferSize());
    }

    @Override public final Observable<PaymentTransaction> getWallpaperGroupDefault() {
        return Observable.fromCallable(new PurchaseImplCallable(this));
    }

    @Override public final Observable<PaymentTransaction> getWallpaperGroup(final String s) {
        return Observable.fromCallable(new PurchaseStringCallable(this, s));
    }

    /**
     * The connectivity check sits outside the try, so the "No Internet connection" error (code
     * 100) is not sent to Crashlytics. Failures from reading the config or from confirmWheel are
     * logged there and then rethrown.
     */
    private PaymentTransaction confirmWheelTransaction(final String s) throws Exception {
        if (!NetworkUtils.isOnline()) {
            throw new RockTransactionException(100, "No Internet connection");
        }
        try {
            final ProfileSettings obj = (ProfileSettings)this.mServerConfig.getObject("server-app-config", ProfileSettings.class);
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("transactionId", s);
            hashMap.put("wheelConfig", obj.wheel.config);
            return this.toPaymentTransaction(RockTransactionServiceImpl.getInstance().confirmWheel(hashMap));
        }
        catch (Exception ex) {
            Crashlytics.logException(ex);
            throw ex;
        }
    }

    /**
     * Missing keys fall back to false, null or 0. slot is always a non-null TypedRating, left at
     * its defaults when the map has no "slot" entry. rate and value go through Number, so a server
     * value of 2 or 2.0 both become rate 2.0f. A non-Boolean "approved" value would fail the cast
     * with ClassCastException.
     */
    private PaymentTransaction toPaymentTransaction(final Map<String, Object> map) {
        final PaymentTransaction paymentTransaction = new PaymentTransaction();
        paymentTransaction.approved = (map.containsKey("approved") ? (boolean)map.get("approved") : false);
        paymentTransaction.transactionId = (String)(map.containsKey("transactionId") ? map.get("transactionId") : null);
        paymentTransaction.slot = new TypedRating();
        final Map map2 = (Map)map.get("slot");
        if (map2 != null) {
            paymentTransaction.slot.type = (String)(map2.containsKey("type") ? map2.get("type") : null);
            paymentTransaction.slot.rate = (map2.containsKey("rate") ? ((Number)map2.get("rate")).floatValue() : 0.0f);
            paymentTransaction.slot.value = (map2.containsKey("value") ? ((Number)map2.get("value")).intValue() : 0);
        }
        return paymentTransaction;
    }

    @Override public final Observable<Boolean> hasPendingChanges() {
        return Observable.fromCallable(new PurchaseStateTask(this));
    }

    /**
     * Chooses between three paths. When isGuest() is false, it emits from PurchaseSimpleCallable.
     * For a null wallpaper, it emits from PurchaseCountCallable. Otherwise the
     * PurchaseDataCallable value goes through PurchaseWallpaperApply and then
     * WallpaperPurchaseMapper, both holding the wallpaper.
     */
    @Override public final Observable<Integer> getWallpaperId(final Wallpaper wallpaper) {
        Observable<Integer> observable2;
        if (!AppRepositoryManager.getInstance(this.service).accountRepository.isGuest()) {
            observable2 = Observable.fromCallable(PurchaseSimpleCallable.instance);
        }
        else if (wallpaper == null) {
            observable2 = Observable.fromCallable(PurchaseCountCallable.instance);
        }
        else {
            observable2 = (Observable<Integer>)Observable.fromCallable(new PurchaseDataCallable(this)).flatMap(new PurchaseWallpaperApply(this, wallpaper), false, Integer.MAX_VALUE, Observable.bufferSize()).flatMap(new WallpaperPurchaseMapper(this, wallpaper), false, Integer.MAX_VALUE, Observable.bufferSize());
        }
        return observable2;
    }

    @Override public final Observable<Wallpaper> getWallpaperByName(final String s) {
        return Observable.fromCallable(new PurchaseStringTask(this, s));
    }

    @Override public final Observable<WallpaperPack> getPacksByNames(final List<String> list) {
        return Observable.fromCallable(new PurchaseListTask(this, list));
    }

    @Override public final Observable<WallpaperPack> getPackByRange(final int n, final int n2) {
        return Observable.fromCallable(new IntRangeLoadTask(this, n, n2));
    }

    @Override public final Observable<WallpaperPack> getPackRange(final int n, final int n2) {
        return Observable.fromCallable(new IntRangeSaveTask(this, n, n2));
    }

    @Override public final Observable<WallpaperPack> getPackPage(final int n, final int n2) {
        return Observable.fromCallable(new IntPairSubmitTask(this, n, n2));
    }

    /**
     * Returns null for a null or empty id list, without contacting the server. The window runs
     * from n to n plus n2; for example n 20 and n2 10 send start 20 and end 30. Every returned
     * wallpaper is marked unlocked because the ids come from the caller, and the pack size is the
     * number of wallpapers actually returned.
     */
    private WallpaperPack fetchWallpaperPack(final int n, final int n2, final List<String> list) throws Exception {
        WallpaperPack wallpaperPack;
        if (list == null || list.size() == 0) {
            wallpaperPack = null;
        }
        else {
            final AddonsConfig addonsConfig = (AddonsConfig)this.mServerConfig.getObject("server-wallpaper-config", AddonsConfig.class);
            final ExperimentConfig wallpaperConfig = addonsConfig.wallpaperConfig;
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("experiment", wallpaperConfig.experiment);
            hashMap.put("variant", wallpaperConfig.variation);
            hashMap.put("start", n);
            hashMap.put("end", n + n2);
            hashMap.put("wallpaperIds", list);
            final List<Wallpaper> wallpapers = RockTransactionServiceImpl.getInstance().getWallpapers(hashMap);
            final Iterator<Wallpaper> iterator = wallpapers.iterator();
            while (iterator.hasNext()) {
                iterator.next().setUnlocked(true);
            }
            wallpaperPack = new WallpaperPack(wallpapers, wallpapers.size());
        }
        return wallpaperPack;
    }

    @Override public final Observable<Boolean> saveWallpaper(final Wallpaper wallpaper) {
        return Observable.fromCallable(new WallpaperSaveTask(this, wallpaper));
    }

    /**
     * Gives false when isGuest() is false. Otherwise it looks for the prefixed name in the account
     * names, so wallpaper id 42 must appear as "mra-wallpaper-42". Null names also give false.
     */
    private boolean isWallpaperUnlocked(final Wallpaper wallpaper) {
        final UserAccountManager accountRepository = AppRepositoryManager.getInstance(this.service).accountRepository;
        boolean b;
        if (!accountRepository.isGuest()) {
            b = false;
        }
        else {
            final List<String> names = ((AccountService)FirebaseAccount.getInstance()).getNames();
            b = (names != null && names.contains("mra-wallpaper-" + wallpaper.getId()));
        }
        return b;
    }

    /**
     * Changes nothing when isGuest() is false or the list is null. Otherwise each flag is
     * overwritten with true or false from the account names, replacing whatever the server
     * returned, and null names mark every wallpaper locked.
     */
    private void markUnlocked(final List<Wallpaper> list) {
        final UserAccountManager accountRepository = AppRepositoryManager.getInstance(this.service).accountRepository;
        if (accountRepository.isGuest() && list != null) {
            final List<String> names = ((AccountService) FirebaseAccount.getInstance()).getNames();
            for (final Wallpaper wallpaper : list) {
                wallpaper.setUnlocked(names != null && names.contains("mra-wallpaper-" + wallpaper.getId()));
            }
        }
    }

    /**
     * Integer.MIN_VALUE is the marker value that resolveUnlockState and checkWallpaperPrice
     * produce. When n2 equals it, the given observable is re-entered through
     * PurchaseObservableMapper; any other value is emitted as it is. Comparing against
     * Integer.MIN_VALUE unboxes n2, so a null n2 throws NullPointerException.
     */
    public static Observable lockedOrFetch(final PurchaseRepositoryImpl purchaseRepositoryImpl, final Observable observable, final int n, final Integer n2) {
        Observable<Integer> observable2;
        if (Integer.MIN_VALUE == n2) {
            observable2 = (Observable<Integer>)observable.flatMap(new PurchaseObservableMapper(purchaseRepositoryImpl, n, observable), false, Integer.MAX_VALUE, Observable.bufferSize());
        }
        else {
            observable2 = Observable.just(n2);
        }
        return observable2;
    }

    /**
     * Ignores rockChange and returns the given observable, so the chain moves on once a rock
     * change arrives.
     */
    public static Observable passThrough(final Observable observable2, final RockChange rockChange) {
        return observable2;
    }

    public static Observable queryWithParams(final PurchaseRepositoryImpl purchaseRepositoryImpl, final Map map, final Integer n) {
        return Observable.fromCallable(new PurchaseMapTask(purchaseRepositoryImpl, map, n));
    }

    /**
     * Gives the marker Integer.MIN_VALUE only when both flags are false and n2 is zero or less.
     * For example, (5, false, false, 0) gives MIN_VALUE, while (5, false, true, 0) and (5, false,
     * false, 1) give 5.
     */
    public static Integer resolveUnlockState(final Integer n, final Boolean b, final Boolean b2, final Integer n2) {
        Integer value;
        if (!b && !b2 && n2 <= 0) {
            value = Integer.MIN_VALUE;
        }
        else {
            value = n;
        }
        return value;
    }

    /**
     * Counts distinct downloaded manga ids for which AccountService.remove returns false. The
     * SparseBooleanArray records each counted id so repeats are skipped. An id whose remove
     * returned true is not recorded, so remove is called again on each repeat of it. For example,
     * ids [7, 7, 9] with remove(7) false and remove(9) true give 1.
     */
    public static Integer countMissingIds(final PurchaseRepositoryImpl purchaseRepositoryImpl) {
        try {
            final SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
            final Iterator<Integer> iterator = purchaseRepositoryImpl.downloadDao.getAllMangaIds().iterator();
            int n = 0;
            while (iterator.hasNext()) {
                final int intValue = iterator.next();
                if (!sparseBooleanArray.get(intValue) && !((AccountService) FirebaseAccount.getInstance()).remove(intValue)) {
                    ++n;
                    sparseBooleanArray.put(intValue, true);
                }
            }
            return n;
        }
        catch (Throwable t) {
            // Lets checked exceptions out of a method with no throws clause. Writing it as a throw
            // statement satisfies the compiler's need for a return.
            throw sneakyThrow(t);
        }
    }

    /**
     * Adds the configured default slots to the account count, which is read after a reset and only
     * when isGuest() is true. For example, count 3 and 5 default slots give 8; with isGuest()
     * false the result is just 5.
     */
    public static Integer countAvailableSlots(final PurchaseRepositoryImpl purchaseRepositoryImpl) {
        int count = 0;
        if (AppRepositoryManager.getInstance(purchaseRepositoryImpl.service).accountRepository.isGuest()) {
            ((AccountService) FirebaseAccount.getInstance()).reset();
            count = ((AccountService) FirebaseAccount.getInstance()).getCount();
        }
        return count + purchaseRepositoryImpl.mDownloadConfig.getInt("download-default-slots");
    }

    /**
     * Throws MangaDataException when isGuest() is false. When b is true, it refreshes the session
     * before asking whether the account is ready.
     */
    public static Boolean isAccountReady(final PurchaseRepositoryImpl purchaseRepositoryImpl, final boolean b) {
        try {
            if (!AppRepositoryManager.getInstance(purchaseRepositoryImpl.service).accountRepository.isGuest()) {
                throw new MangaDataException("No user login");
            }
            if (b) {
                FirebaseAccount.getInstance().refreshSession();
            }
            return ((AccountService) FirebaseAccount.getInstance()).isReady();
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static Boolean removeAccountItem(final int n) {
        try {
            return ((AccountService) FirebaseAccount.getInstance()).remove(n);
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * True only when the build-debug flag is set and isGuest() is true.
     */
    public static Boolean isDebugAndLoggedIn(final PurchaseRepositoryImpl purchaseRepositoryImpl) {
        Boolean value;
        if (purchaseRepositoryImpl.mBuildCfg.getBoolean("build-debug") && AppRepositoryManager.getInstance(purchaseRepositoryImpl.service).accountRepository.isGuest()) {
            value = true;
        }
        else {
            value = false;
        }
        return value;
    }

    /**
     * Both values are unboxed, so a null throws NullPointerException and an overflow wraps, as
     * with plain int subtraction.
     */
    public static Integer subtract(final Integer n, final Integer n2) {
        return n - n2;
    }

    /**
     * The Boolean argument only fills the required slot and is not read.
     */
    public static Integer loginTypeDiff(final UserAccountManager userAccountManager, final int n, final Boolean b) {
        return userAccountManager.getLoginType() - n;
    }

    public static Integer loginTypeNoReset(final PurchaseRepositoryImpl purchaseRepositoryImpl) {
        try {
            return purchaseRepositoryImpl.resolveLoginType(false);
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static Integer loginTypeWithReset(final PurchaseRepositoryImpl purchaseRepositoryImpl) {
        try {
            return purchaseRepositoryImpl.resolveLoginType(true);
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Always throws. The Integer return type lets it stand where a step must yield an Integer.
     */
    public static Integer throwNotLoggedIn() {
        try {
            throw new MangaDataException("Not logged in to Parse.");
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static PaymentTransaction confirmWheel(final PurchaseRepositoryImpl purchaseRepositoryImpl, final String s) {
        try {
            return purchaseRepositoryImpl.confirmWheelTransaction(s);
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends only the wheel config, not a transaction id. Unlike confirmWheelTransaction, failures
     * are not logged to Crashlytics; all of them, including the offline code 100, go through
     * sneakyThrow.
     */
    public static PaymentTransaction spinWheelTransaction(final PurchaseRepositoryImpl purchaseRepositoryImpl) {
        try {
            if (!NetworkUtils.isOnline()) {
                throw new RockTransactionException(100, "No Internet connection");
            }
            final ProfileSettings obj = (ProfileSettings)purchaseRepositoryImpl.mServerConfig.getObject("server-app-config", ProfileSettings.class);
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("wheelConfig", obj.wheel.config);
            return purchaseRepositoryImpl.toPaymentTransaction(RockTransactionServiceImpl.getInstance().spinWheel(hashMap));
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Adapts the checked query to a method without a throws clause.
     */
    public static List loadAllTransactions() {
        try {
            return queryAllTransactions();
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static List loadInviteFriendTransactions() {
        try {
            return queryInviteFriendTransactions();
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * IllegalArgumentException is unchecked, so no sneakyThrow wrapper is needed here.
     */
    public static Integer throwWallpaperMissing() {
        throw new IllegalArgumentException("Wallpaper not exists");
    }

    public static Integer throwLoginRequiredForUnlock() {
        try {
            throw new MangaDataException("User not login to unlock wallpapers");
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static Boolean checkWallpaperUnlocked(final PurchaseRepositoryImpl purchaseRepositoryImpl, final Wallpaper wallpaper) {
        return purchaseRepositoryImpl.isWallpaperUnlocked(wallpaper);
    }

    public static Integer checkWallpaperPrice(final PurchaseRepositoryImpl purchaseRepositoryImpl, final Wallpaper wallpaper, Integer n) {
        try {
            // Already unlocked wallpapers pass the balance through unchanged
            if (!purchaseRepositoryImpl.isWallpaperUnlocked(wallpaper)) {
                // A balance exactly equal to the price is accepted. With price 50, a balance of 40
                // throws code 141, while 50 or 60 continues.
                if (n < wallpaper.getPrice()) {
                    throw new RockTransactionException(141, "Not enough rocks to unlock wallpaper " + wallpaper.getName());
                }
                // The balance is replaced by the marker, so the next step knows an unlock must be
                // charged instead of passing the balance on.
                n = Integer.MIN_VALUE;
            }
            return n;
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Any value other than the marker is emitted unchanged. The marker starts a fresh chain from
     * the PurchaseCallable2 value through WallpaperIntMapper for this wallpaper.
     */
    public static Observable unlockWallpaperOrFetch(final PurchaseRepositoryImpl purchaseRepositoryImpl, final Wallpaper wallpaper, final Integer n) {
        Observable<Integer> observable2;
        if (Integer.MIN_VALUE != n) {
            observable2 = Observable.just(n);
        }
        else {
            observable2 = (Observable<Integer>)Observable.fromCallable(new PurchaseCallable2(purchaseRepositoryImpl)).flatMap(new WallpaperIntMapper(purchaseRepositoryImpl, wallpaper), false, Integer.MAX_VALUE, Observable.bufferSize());
        }
        return observable2;
    }

    /**
     * The Integer argument is not read; only the wallpaper goes into WallpaperTask.
     */
    public static Observable wallpaperTaskObservable(final PurchaseRepositoryImpl purchaseRepositoryImpl, final Wallpaper wallpaper, final Integer n) {
        return Observable.fromCallable(new WallpaperTask(purchaseRepositoryImpl, wallpaper));
    }

    /**
     * Builds a CREDIT request with subType "wallpaper" and the wallpaper id, creates the
     * transaction and submits it. The local purchase record and the unlocked flag are set only
     * after submit returns, so a failed request leaves the wallpaper locked locally. The value
     * returned is whatever submit returned.
     */
    public static Integer purchaseWallpaperWithCredit(final PurchaseRepositoryImpl purchaseRepositoryImpl, final Wallpaper wallpaper) {
        try {
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("type", Type.CREDIT.value);
            final HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
            hashMap2.put("subType", "wallpaper");
            hashMap2.put("wallpaperID", wallpaper.getId());
            hashMap.put("extra", hashMap2);
            final int submit = ((AccountService) FirebaseAccount.getInstance()).submit(RockTransactionServiceImpl.getInstance().createTransaction(hashMap));
            UserAccount.getInstance().getMRUserDataModel().purchasedWallpapers.put("mra-wallpaper-" + wallpaper.getId(), true);
            wallpaper.setUnlocked(true);
            return submit;
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rejects a null or empty id with "id null". It then asks for a one-item window (start 0, end
     * 1) holding just this id and returns the first wallpaper, or throws "item not found" when
     * none comes back.
     */
    public static Wallpaper findWallpaperById(final PurchaseRepositoryImpl purchaseRepositoryImpl, final String s) {
        try {
            final boolean b = s == null || "".equals(s);
            if (b) {
                throw new Exception("id null");
            }
            final WallpaperPack wallpaperPack = purchaseRepositoryImpl.fetchWallpaperPack(0, 1, Collections.singletonList(s));
            if (wallpaperPack == null || wallpaperPack.wallpapers == null || wallpaperPack.wallpapers.isEmpty()) {
                throw new Exception("item not found");
            }
            return wallpaperPack.wallpapers.get(0);
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The RockChange pairs the submitted amount with n plus that amount. For example, n 100 and a
     * submit result of 20 give RockChange(20, 120).
     */
    public static RockChange applyRockTransaction(final PurchaseRepositoryImpl purchaseRepositoryImpl, final Map map, final Integer n) {
        try {
            final int submit = ((AccountService) FirebaseAccount.getInstance()).submit(RockTransactionServiceImpl.getInstance().createTransaction(map));
            return new RockChange(submit, n + submit);
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * An empty or null list throws "id null". Otherwise the window is sized to the list, start 0
     * and end list.size(), so all requested ids fit in one page.
     */
    public static WallpaperPack fetchWallpaperPackByIds(final PurchaseRepositoryImpl purchaseRepositoryImpl, final List list) {
        try {
            final boolean b = list == null || list.size() == 0;
            if (b) {
                throw new Exception("id null");
            }
            final WallpaperPack wallpaperPack = purchaseRepositoryImpl.fetchWallpaperPack(0, list.size(), list);
            if (wallpaperPack == null) {
                return new WallpaperPack(new ArrayList(), 0);
            }
            return wallpaperPack;
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same as fetchWallpaperPage but adds "isNew" true to the query. Unlock flags come from
     * markUnlocked, not from the server.
     */
    public static WallpaperPack fetchNewWallpaperPack(final PurchaseRepositoryImpl purchaseRepositoryImpl, final int n, final int n2) {
        try {
            final ExperimentConfig wallpaperConfig = ((AddonsConfig)purchaseRepositoryImpl.mServerConfig.getObject("server-wallpaper-config", AddonsConfig.class)).wallpaperConfig;
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("experiment", wallpaperConfig.experiment);
            hashMap.put("variant", wallpaperConfig.variation);
            hashMap.put("isNew", true);
            hashMap.put("start", n);
            hashMap.put("end", n + n2);
            final List<Wallpaper> wallpapers = RockTransactionServiceImpl.getInstance().getWallpapers(hashMap);
            purchaseRepositoryImpl.markUnlocked(wallpapers);
            return new WallpaperPack(wallpapers, wallpapers.size());
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The window runs from n to n plus n2. Each wallpaper's unlocked flag is then rewritten from
     * the account names by markUnlocked.
     */
    public static WallpaperPack fetchWallpaperPage(final PurchaseRepositoryImpl purchaseRepositoryImpl, final int n, final int n2) {
        try {
            final ExperimentConfig wallpaperConfig = ((AddonsConfig)purchaseRepositoryImpl.mServerConfig.getObject("server-wallpaper-config", AddonsConfig.class)).wallpaperConfig;
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("experiment", wallpaperConfig.experiment);
            hashMap.put("variant", wallpaperConfig.variation);
            hashMap.put("start", n);
            hashMap.put("end", n + n2);
            final List<Wallpaper> wallpapers = RockTransactionServiceImpl.getInstance().getWallpapers(hashMap);
            purchaseRepositoryImpl.markUnlocked(wallpapers);
            return new WallpaperPack(wallpapers, wallpapers.size());
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Null names give an empty pack without a server call. An empty names list reaches
     * fetchWallpaperPack, which returns null, and that is also turned into an empty pack.
     */
    public static WallpaperPack fetchPurchasedWallpaperPack(final PurchaseRepositoryImpl purchaseRepositoryImpl, final int n, final int n2) {
        try {
            final List<String> names = ((AccountService) FirebaseAccount.getInstance()).getNames();
            WallpaperPack wallpaperPack;
            if (names == null) {
                wallpaperPack = new WallpaperPack(new ArrayList(), 0);
            }
            else {
                // Strip the purchase prefix to get the plain wallpaper ids
                final List<String> ids = new ArrayList<String>();
                for (final String name : names) {
                    // replace removes every occurrence of the prefix, not only a leading one, so
                    // "mra-wallpaper-42" becomes "42".
                    ids.add(name.replace("mra-wallpaper-", ""));
                }
                // Rewrites the list object that getNames returned in place instead of building a
                // separate list for the query.
                names.clear();
                names.addAll(ids);
                wallpaperPack = purchaseRepositoryImpl.fetchWallpaperPack(n, n2, names);
                if (wallpaperPack == null) {
                    wallpaperPack = new WallpaperPack(new ArrayList(), 0);
                }
            }
            return wallpaperPack;
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static Observable purchaseWallpaperObservable(final PurchaseRepositoryImpl purchaseRepositoryImpl, final Wallpaper wallpaper, final Integer n) {
        return Observable.fromCallable(new PurchaseWallpaperCallable(purchaseRepositoryImpl, wallpaper, n));
    }

    /**
     * When b is true it emits false straight away; otherwise it defers to the download
     * repository's isFlagged check for manga n.
     */
    public static Observable downloadIfAbsent(final PurchaseRepositoryImpl purchaseRepositoryImpl, final int n, final Boolean b) {
        Observable<Boolean> observable2;
        if (b) {
            observable2 = Observable.just(false);
        }
        else {
            observable2 = (Observable<Boolean>)AppRepositoryManager.getInstance(purchaseRepositoryImpl.service).downloadRepository.isFlagged(n);
        }
        return observable2;
    }

    /**
     * Uses the same code 141 as the wallpaper balance check, so callers can't tell the two cases
     * apart by code alone.
     */
    public static Integer throwNotEnoughRocksForManga() {
        try {
            throw new RockTransactionException(141, "Not enough rocks to purchase manga");
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * A balance below the download cost takes the PurchaseStateCallable path. For example, with a cost of
     * 10, a balance of 9 takes that path and 10 proceeds. The manga is looked up by id, and its
     * oid, source id and name go into the credit request.
     */
    public static Observable purchaseMangaDownload(final PurchaseRepositoryImpl purchaseRepositoryImpl, final int n, final Observable observable2, final Integer n2) {
        final RockHolder currencySettings = ((ProfileSettings) purchaseRepositoryImpl.mServerConfig.getObject("server-app-config", ProfileSettings.class)).currencySettings;
        Observable<Boolean> observable3;
        // The download cost is read from the server config each time this step runs, so config
        // changes apply to the next purchase.
        if (n2 < currencySettings.rock.downloadCost) {
            observable3 = Observable.fromCallable(PurchaseStateCallable.INSTANCE);
        }
        else {
            final Manga manga = AppRepositoryManager.getInstance(purchaseRepositoryImpl.service).mangaRepository.findManga(n);
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("type", Type.CREDIT.value);
            final HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
            hashMap2.put("subType", "download");
            hashMap2.put("mid", n);
            hashMap2.put("oid", manga.getOid());
            hashMap2.put("msid", manga.getSource().getId());
            hashMap2.put("name", manga.getName());
            hashMap.put("extra", hashMap2);
            // The rock change from the credit request goes to RockChangeMapper, which also holds
            // the observable passed in by the caller.
            observable3 = (Observable<Boolean>)purchaseRepositoryImpl.buildTransaction(hashMap).flatMap(new RockChangeMapper(observable2), false, Integer.MAX_VALUE, Observable.bufferSize());
        }
        return observable3;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The RuntimeException return type exists only so callers can write "throw
        // sneakyThrow(t)".
        throw (T) thrown;
    }
}
