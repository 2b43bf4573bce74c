/*
 * Exposes the signed-in user's account state and account operations to the app, mostly by
 * delegating to the shared FirebaseAccount singleton. Plain getters read that singleton
 * synchronously on every call, while most operations are returned as RxJava Observables whose
 * callables or static helpers run only when subscribed. init must run first, since it injects the
 * settings fields and sets the API and download DAO handles that the registration, logout and
 * premium-backup helpers read. Logout runs through performLogout with an emitter: it clears
 * download rows, signs out of Facebook, clears auth state and preferences, calls the one stored
 * completion callback and publishes a fresh model on the shared ModelRegistry.
 */
package com.zalsavel.mangarock.android.repository.impl;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.AccountBooleanMapper;
import zalsavel.AccountBooleanMapper2;
import zalsavel.AccountCheckCallable;
import zalsavel.AccountEventConsumer;
import zalsavel.AccountIdCallable;
import zalsavel.AccountKeyCallable;
import zalsavel.AccountListCallable;
import zalsavel.AccountLoadCallable;
import zalsavel.AccountNameCallable;
import zalsavel.AccountPairCallable;
import zalsavel.AccountQueryCallable;
import zalsavel.AccountRefreshCallable;
import zalsavel.AccountRepositoryCallable;
import zalsavel.AccountRepositoryCallable2;
import zalsavel.AccountResultMapper;
import zalsavel.AccountServiceApi;
import zalsavel.AccountSessionCallable;
import zalsavel.AccountSettings;
import zalsavel.AccountStateCallable2;
import zalsavel.AccountStateCallable;
import zalsavel.AccountStringPairCallable;
import zalsavel.AccountTrueCallable;
import zalsavel.MangaInfoRecorder;
import zalsavel.AppComponentHolder2;
import zalsavel.AppComponentHolder;
import zalsavel.AvatarUploadCallable;
import zalsavel.BasePresenter;
import zalsavel.ApiErrorHandler;
import zalsavel.CurrentAccountCallable;
import zalsavel.DeviceIdUtils;
import zalsavel.DownloadDao;
import zalsavel.FirebaseAccount;
import zalsavel.RecordMarkerG;
import zalsavel.CloudSyncManager;
import zalsavel.PushTokenManager;
import zalsavel.RecordMarkerL;
import zalsavel.Logger;
import zalsavel.MangaApi;
import zalsavel.MangaDataException;
import zalsavel.MangaRockService;
import zalsavel.ModelBase;
import zalsavel.ModelRegistry;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import zalsavel.PrefUtils;
import zalsavel.ProfilingUtils;
import zalsavel.ProviderFetchCallable;
import zalsavel.ProviderStatusCallable;
import zalsavel.PurchaseApiImpl;
import zalsavel.ServiceFacade;
import zalsavel.BaseComponent;
import zalsavel.AccountService;
import zalsavel.SubscriptionStatus;
import zalsavel.UserAccountManager;

/**
 * Every field except LOG is an instance field, so each instance holds its own injected settings,
 * API and DAO handles and its own completion callback, while account data itself lives in
 * FirebaseAccount.
 */
public class AccountRepositoryImpl extends BasePresenter<BaseComponent> implements UserAccountManager {

    /**
     * Filled by the injector in init; updateAndroidPremium reads and writes its "dev-payload"
     * keys.
     */
    @Inject
    public RecordMarkerG mIapSettings;
    
    /**
     * Filled by the injector in init; updateAndroidPremium records one event through it before
     * calling the premium backend.
     */
    @Inject
    public MangaInfoRecorder mAnalyticsClient;

    protected static final Logger LOG = Logger.createLogger().tag("RepositoryAccount").reset();

    /**
     * Set in init to the MangaRockService singleton; doRegisterAccount dereferences it, so it is
     * null until init has run.
     */
    protected MangaApi mangaApi;

    /**
     * Assigned in both init and initData; performLogout reads, marks and deletes download rows
     * through it.
     */
    private DownloadDao downloadDao;
    private ServiceFacade requestDatabase;


	/**
	 * Holds a single listener: each addCompletionListener call replaces the previous one, and
	 * performLogout invokes it only when it is non-null.
	 */
	private CompletionCallback completionCallback;
    
    public AccountRepositoryImpl(BaseComponent service) {
        super(service);
    }

    @Override
    public final void init() {
    	// Injection runs first so the @Inject fields are populated before the base class
    	// initialises data.
    	AppComponentHolder2.instance.appInjector.inject(this);
        requestDatabase = ServiceFacade.getInstance();
        mangaApi = MangaRockService.getInstance();
        super.initData();
        
    	downloadDao = ServiceFacade.getDownloadCache();

    }

    @Override
    public final void initData() {
    	// Re-fetches the download cache after the base data setup, matching what init does at its
    	// end.
    	super.initData();
    	downloadDao = ServiceFacade.getDownloadCache();
    }

	@Override
	public final String getUserLocale() {
		return FirebaseAccount.getInstance().getFirebaseUid();
	}

	@Override
	public final String getAvatarUrl() {
		return ((AccountSettings) FirebaseAccount.getInstance()).getUserEmail();
	}

	@Override
	public final String getUserEmail() {
		return ((AccountSettings) FirebaseAccount.getInstance()).getUserEmail();
	}
	
	
	@Override
	public final boolean isGuest() {
		// While sync is enabled, isGuest and isPremium are exact opposites based on the
		// subscription flag; when sync is disabled both return false.
		return FirebaseAccount.getInstance().isSyncEnabled() && !FirebaseAccount.getInstance().isSubscribed2();
	}

	@Override
	public final boolean isPremium() {
		return FirebaseAccount.getInstance().isSyncEnabled() && FirebaseAccount.getInstance().isSubscribed2();
	}



	@Override
	public final String getUserName() {
		return ((AccountSettings) FirebaseAccount.getInstance()).getRefreshToken();
	}

	@Override
	public final boolean isEmailVerified() {
		return FirebaseAccount.getInstance().hasPendingUpload();
	}

	@Override
	public final String getAccessToken() {
		return FirebaseAccount.getInstance().getDeviceId();
	}

	@Override
	public final SubscriptionStatus getSubscriptionStatus() {
		return ((AccountService) FirebaseAccount.getInstance()).getConfig();
	}

	@Override
	public final void addCompletionListener(CompletionCallback completionCallback) {
		this.completionCallback = completionCallback;
	}

	@Override
	public final int getLoginType() {
		return FirebaseAccount.getInstance().getRetryCount();
	}

	@Override
	public final Observable<Boolean> registerAccount(String profileJson, String suggestedEmail, String suggestedName, String authToken, String refreshToken) {
		// Nothing is sent until the Observable is subscribed; the callable receives this instance
		// so it can reach mangaApi.
		return Observable.fromCallable(new AccountRepositoryCallable(this, profileJson, suggestedEmail, suggestedName, authToken, refreshToken));
	}

	/**
	 * Returns FALSE without sending a request when sync is disabled. Otherwise it sends the given
	 * values together with the user's token.
	 */
	public static Boolean doRegisterAccount(AccountRepositoryImpl self, String profileJson, String suggestedEmail, String suggestedName, String authToken, String refreshToken) throws Exception {
		if (!FirebaseAccount.getInstance().isSyncEnabled()) {
			return Boolean.FALSE;
		}
		// The API's Authorization token: the signed-in user's ID token, as the other API calls send it.
		String token = self.getAccessToken();
		return self.mangaApi.submitReport(token, profileJson, suggestedEmail, suggestedName, authToken, refreshToken);
	}

	@Override
	public final Observable<Boolean> updateProfile(String s, String s1) {
		return Observable.fromCallable(new AccountStringPairCallable(s, s1));
	}

	@Override
	public final Observable<Boolean> isSyncPending() {
		return Observable.fromCallable(AccountStateCallable.INSTANCE);
	}

	@Override
	public final Observable<Boolean> resetPassword(String profileJson, String password) {
		return Observable.fromCallable(new AccountPairCallable(profileJson, password));
	}

	@Override
	public final Observable<Boolean> restorePurchases() {
		// The flatMap arguments mean errors are not delayed, concurrency is unbounded and the
		// default buffer size is used; checkPermissions and checkSubscriptionStatus use the same
		// settings.
		return Observable.fromCallable(AccountQueryCallable.INSTANCE).
				flatMap(new AccountResultMapper(this), false, Integer.MAX_VALUE, Observable.bufferSize());
	}

	@Override
	public final void requestPermissions(Activity activity, Collection<String> permissions, Runnable onSuccess, ApiErrorHandler onPartialGrant, AccountServiceApi.FailureCallback onFailure) {
		FirebaseAccount.getInstance().requestRuntimePermissions(activity, permissions, onSuccess, onPartialGrant, onFailure);
	}

	@Override
	public final Observable<Boolean> checkPermissions() {
		return Observable.fromCallable(AccountCheckCallable.INSTANCE).
				flatMap(new AccountBooleanMapper2(this), false, Integer.MAX_VALUE, Observable.bufferSize());
	}

	@Override
	public final void signInWithProvider(Activity activity, Runnable onLegacyAccount, ApiErrorHandler onAccountLinked, AccountServiceApi.ResultCallback onResult) {
		FirebaseAccount.getInstance().launchLogin(activity, onLegacyAccount, onAccountLinked, onResult);
	}

	@Override
	public final Observable<Boolean> observePremium() {
    	FirebaseAccount user = FirebaseAccount.getInstance();
		return Observable.fromCallable(new ProviderStatusCallable(user));
	}

	@Override
	public final Observable<Boolean> isTrialEligible() {
		FirebaseAccount user = FirebaseAccount.getInstance();
		return Observable.fromCallable(new ProviderFetchCallable(user));
	}

	@Override
	public final Observable<Boolean> isPendingDeletion() {
		return Observable.create(new AccountEventConsumer(this));
	}

	@Override
	public final Observable<Boolean> verifyPassword(String email) {
		AccountServiceApi user = FirebaseAccount.getInstance();

		// The branch is chosen when this method is called, not at subscription, so a later change
		// in sync state does not switch callables.
		return !user.isSyncEnabled() ? Observable.fromCallable(CurrentAccountCallable.INSTANCE) : Observable.fromCallable(new AccountKeyCallable(user, email));
	}

	@Override
	public final Observable<Boolean> checkSubscriptionStatus() {
		// Passes a null email, so with sync enabled AccountKeyCallable receives null.
		return verifyPassword((String) null).flatMap(new AccountBooleanMapper(this), false, Integer.MAX_VALUE, Observable.bufferSize());
	}

	@Override
	public final Observable<Boolean> logOut() {
		return Observable.fromCallable(new AccountRepositoryCallable2(this));
	}

	@Override
	public final Observable<Boolean> clearSession() {
		return Observable.fromCallable(AccountTrueCallable.INSTANCE);
	}

	@Override
	public final Observable<List<String>> fetchPurchasedIds(List<String> sku) {
		return Observable.fromCallable(new AccountListCallable(sku));
	}

	@Override
	public final String getUserId() {
		// Returns null rather than a stale uid when sync is disabled.
		return FirebaseAccount.getInstance().isSyncEnabled() ? FirebaseAccount.getInstance().getFirebaseUid() : null;
	}

	@Override
	public final boolean isSyncReady() {
		return FirebaseAccount.getInstance().isSyncEnabled();
	}

	@Override
	public final boolean isRewardEnabled() {
		return FirebaseAccount.getInstance().isSyncEnabled();
	}

	@Override
	public final Observable<Boolean> getRockObservable() {
		// Unlike isSyncReady, the sync flag is read at subscription time, so each subscriber sees
		// the current value.
		return Observable.fromCallable(() -> FirebaseAccount.getInstance().isSyncEnabled());
	}

	@Override
	public final Observable<Boolean> isAdmin() {
		return Observable.fromCallable(() -> FirebaseAccount.getInstance().isReviewEligible());
	}

	/**
	 * Never returns normally; the Boolean return type only lets it fit where a value-returning
	 * callable is expected.
	 */
	public static Boolean notLoggedIn() throws MangaDataException {
		throw new MangaDataException("Not logged in yet");
	}

	/**
	 * Emits exactly one value and then completes, in both the early-exit case and the full logout
	 * path.
	 */
	public static void performLogout(AccountRepositoryImpl self, ObservableEmitter<Boolean> emitter) {
    	AccountServiceApi user = FirebaseAccount.getInstance();
    	ProfilingUtils.Stopwatch watch = ProfilingUtils.start("Logout");
		// With sync disabled it emits FALSE and completes without touching downloads, preferences
		// or auth state.
		if (!user.isSyncEnabled()) {
			emitter.onNext(Boolean.FALSE);
			emitter.onComplete();
			LOG.debug("user is null");
			return;
		}

		try {
	     	// The push flag is reset only when the sync manager exists; any exception here,
	     	// including unboxing a null flag, is logged and logout continues.
	     	if (CloudSyncManager.getInstance() != null) {
	     		RecordMarkerL values = PushTokenManager.getInstance().preferences;
	     		 Boolean valRegister = values.getBoolean("user-register-firebase-push");
	     		 
	     		 
	              if(valRegister== true)values.putBoolean("user-register-firebase-push",false);
                  
	        	
	         	}
	     }
	     catch (Exception ex) {
	     	LOG.info("remove current token messaging when logout error " + ex);
	     }
	     

		ProfilingUtils.Stopwatch tracker = ProfilingUtils.start("Delete-download-manga");
		List<Integer> downloadedIDs = self.downloadDao.getAllMangaIds();
		List<Integer> mangaIDs = null;
		try {
			// If filtering throws, mangaIDs stays null and no downloaded manga are removed.
			mangaIDs = AppRepositoryManager.getInstance(self.service).purchaseRepository.filterIds(downloadedIDs);
		} catch (Exception e) {
			// the downloaded manga are kept when they cannot be resolved
		}
		
		boolean isEmpty = mangaIDs == null || mangaIDs.isEmpty();
		ArrayList<Long> chaptersTasks;
		if (!isEmpty) {
			// For each manga, only chapter tasks with persisted > 0 are marked and deleted; for
			// rows (id 7, persisted 1) and (id 8, persisted 0), only task 7 is affected.
			for (int mangaId : mangaIDs) {
				chaptersTasks = new ArrayList<Long>();
				Cursor tasks = self.downloadDao.queryTasksByManga(mangaId);
				while (tasks.moveToNext()) {
					long chapterId = tasks.getLong(tasks.getColumnIndex("id"));
					int persisted = tasks.getInt(tasks.getColumnIndex("persisted"));
					if (persisted > 0) {
						chaptersTasks.add(chapterId);
					}
				}
				// The cursor is closed before the update so the per-manga query is released on
				// each pass.
				tasks.close();
				ContentValues cv = new ContentValues();
				cv.put("status", 490);
				cv.put("deleted", 1);
				// Called even when no task qualified, with an empty id array.
				self.downloadDao.updateByIds(cv, chaptersTasks.toArray(new Long[chaptersTasks.size()]));
						

		        // The try is inside the loop, so a failure for one manga moves on to the next.
		        try {
		        	List<DownloadTask> ts = self.downloadDao.loadTasks(chaptersTasks, true);

		            self.downloadDao.deleteTasks(ts);
		            self.downloadDao.deleteMangaDownloadInfo(mangaId);
	            } catch (Exception ex) {
	            	// a failed cleanup does not stop the logout
	            }
			}
			// Clears the list returned by filterIds once all manga are processed.
			mangaIDs.clear();
		}

		tracker.stop();

		tracker = ProfilingUtils.start("Logout-Facebook");
		AccountSettings account = (AccountSettings) FirebaseAccount.getInstance();
		// The Facebook SDK is logged out only when the account reports verified and a current
		// access token exists.
		if (account.isVerified() && AccessToken.getCurrentAccessToken() != null) {
			LoginManager.getInstance().logOut();
		}
		tracker.stop();

		tracker = ProfilingUtils.start("Logout-Parse");
		tracker.stop();

		tracker = ProfilingUtils.start("Logout-Firebase");
		// Auth state is cleared before the cached preferences below are reset.
		FirebaseAccount.getInstance().clearAuthState();
		tracker.stop();

		// Request timestamps go back to 0 and cached social names and avatars are set to null.
		PrefUtils.putLong("last-request-3rd-party", 0);
		PrefUtils.putLong("last-request-facebook", 0);
		PrefUtils.putLong("last-request-twitter", 0);
		PrefUtils.putString("facebook-username", null);
		PrefUtils.putString("facebook-avatar", null);
		PrefUtils.putString("twitter-avatar", null);

		PrefUtils.putString("codePushKeyAndroid", null);

		((AccountSettings) FirebaseAccount.getInstance()).setLoggedIn(false);
		PrefUtils.putStringMap("branch-friend-invitation-links", null);
		// Trims the recents cache, then calls removeWallpaperByName with a null name.
		AppRepositoryManager.getInstance(self.service).cacheRepository.trimRecents();
		AppRepositoryManager.getInstance(self.service).purchaseRepository.removeWallpaperByName((String) null);

		((AccountSettings) FirebaseAccount.getInstance()).setLocale(null);

		// The overall "Logout" stopwatch stops here, so its timing excludes the account reset,
		// callback and model publish that follow.
		watch.stop();
		FirebaseAccount.getInstance().resetAccountState();
		if (self.completionCallback != null) {
			self.completionCallback.onComplete();
		}

    	// Stores the POTENTIAL code as the persisted subscription status after logout.
    	AppComponentHolder.instance.appInjector.getRecordMarkerM().putInt("subscription-status", SubscriptionStatus.POTENTIAL.code);

    	// The registry holder is created lazily if absent, so the publish below always has a
    	// target.
    	if (ModelRegistry.INSTANCE_HOLDER == null) {
    		ModelRegistry.INSTANCE_HOLDER = new ModelRegistry();
    	}
		// Pushes a new empty ModelBase to objectSet subscribers so they can react to the
		// logged-out state.
		ModelRegistry.INSTANCE_HOLDER.objectSet.onNext(new ModelBase());

		// TRUE is emitted only after every cleanup step above has run.
		emitter.onNext(Boolean.TRUE);
		emitter.onComplete();
		
	}

	@Override
	public final Observable<Map<String, Object>> fetchProfile(String s) {
		return Observable.fromCallable(new AccountNameCallable(s));
	}

	@Override
	public final Observable<String> loadSetting(String key, String defaultValue) {
		return FirebaseAccount.getInstance().fetchSetting(key, defaultValue);
	}

	@Override
	public final Observable<Boolean> setNotificationsEnabled(boolean enable) {
		// Only a sync-enabled, non-subscribed user with a non-empty webExport file name reaches
		// setPreference; every other case yields a single false.
		if (FirebaseAccount.getInstance().isSyncEnabled() && !FirebaseAccount.getInstance().isSubscribed2()) {
			final MRUserDataModel.Backup anotHelper = UserAccount.getInstance().getMRUserDataModel().webExport;
			if (anotHelper != null) {
				String file = anotHelper.file;
				if (file != null && !"".equals(file)) {
					return FirebaseAccount.getInstance().setPreference(anotHelper.file, enable);
				}
			}
			return Observable.just(false);
		}
		return Observable.just(false);
	}

	@Override
	public final Observable<Boolean> unlinkAccount() {
		return Observable.fromCallable(AccountIdCallable.INSTANCE);
	}

	@Override
	public final Observable<Boolean> refreshAccessToken() {
		return Observable.fromCallable(AccountRefreshCallable.INSTANCE);
	}

	@Override
	public final Observable<Boolean> syncSubscription() {
		return Observable.fromCallable(AccountStateCallable2.INSTANCE);
	}

	@Override
	public final Observable<String> fetchEmail() {
		return Observable.fromCallable(AccountSessionCallable.INSTANCE);
	}

	@Override
	public final Observable<Boolean> uploadAvatar(String uid, String mimeType, String s, byte[] bytes) {
		return Observable.fromCallable(new AvatarUploadCallable(s, mimeType, uid, bytes));
	}

	@Override
	public final Observable<String> fetchDisplayName() {
		return Observable.fromCallable(AccountLoadCallable.INSTANCE);
	}
	
	public static Boolean verifyCredentials(String email, String password) throws Exception {
		return FirebaseAccount.getInstance().verifyCredentials(email, password);
	}

	public static Boolean isOfflineMode() { return FirebaseAccount.getInstance().isOfflineMode(); }

	/**
	 * The payload falls back in order: "dev-payload", then "dev-payload-old-users", then the
	 * device id. A device id is stored under the old-users key, so later calls reuse it instead of
	 * recomputing.
	 */
	public static Boolean updateAndroidPremium(AccountRepositoryImpl self) throws  Exception {
		String payload = self.mIapSettings.getString("dev-payload");
		if (payload == null || "".equals(payload)) {
			payload = self.mIapSettings.getString("dev-payload-old-users");
			if (payload == null || "".equals(payload)) {
				 payload = DeviceIdUtils.getDeviceId(AppComponentHolder2.instance.appComponent.getContext());
				 self.mIapSettings.putString("dev-payload-old-users", payload);
			}
		}

		Map<String, String> params = new HashMap<>();
		params.put("token", payload);

		self.mAnalyticsClient.record("Parse", "Cloud Code", "setAndroidPremium12", 1);
		// The premium call gets one parameter, "token", holding the chosen payload.
		PurchaseApiImpl.getInstance().setAndroidPremium(params);
		((AccountSettings) FirebaseAccount.getInstance()).setSubscribed(false);
		// After the backend call, the local subscribed flag is cleared and account state is reset,
		// then TRUE is returned.
		FirebaseAccount.getInstance().resetAccountState();
		return Boolean.TRUE;
	}

	/**
	 * The Boolean from the upstream flatMap is ignored; a new emitter-based Observable is created
	 * for each value.
	 */
	public static ObservableSource<Boolean> consumeEvents(AccountRepositoryImpl repositoryHub, Boolean value) {
		return Observable.create(new AccountEventConsumer(repositoryHub));
	}

	/**
	 * Both arguments are ignored; the status is read from the current FirebaseAccount when
	 * subscribed.
	 */
	public static ObservableSource<Boolean> providerStatusAfterFacebook(AccountRepositoryImpl self, Boolean value) {
		FirebaseAccount user = FirebaseAccount.getInstance();
		return Observable.fromCallable(new ProviderStatusCallable(user));
	}

	/**
	 * Switches the provider on the shared account and reports TRUE when no exception is thrown.
	 */
	public static Boolean switchToFacebook() throws Exception {
		FirebaseAccount.getInstance().switchProvider(LoginProvider.Facebook);
		return Boolean.TRUE;
	}

	public static Boolean switchToTwitter() throws Exception {
		FirebaseAccount.getInstance().switchProvider(LoginProvider.Twitter);
		return Boolean.TRUE;
	}

	public static ObservableSource<Boolean> providerFetchAfterTwitter(AccountRepositoryImpl self, Boolean value) {
		FirebaseAccount user = FirebaseAccount.getInstance();
		return Observable.fromCallable(new ProviderFetchCallable(user));
	}

	public static Boolean matchesPassword(String password, String pass) throws Exception {
		FirebaseAccount user = FirebaseAccount.getInstance();
		return user.matchesPassword(password, pass);
	}

	public static Boolean isEmailTaken(AccountServiceApi user, String email) {
		return user.isEmailTaken(email);
	}

	public static Boolean returnTrue() {
		return Boolean.TRUE;
	}

	/**
	 * The argument is ignored; a null result from the account becomes an empty list.
	 */
	public static List listLinkedAccounts(List list) throws Exception {
		List<String> x = FirebaseAccount.getInstance().listLinkedAccounts();
		return x == null ? new ArrayList<String>() : x;
	}

	public static Map fetchAccountInfo(String email) throws Exception {
		return FirebaseAccount.getInstance().fetchAccountInfo(email);
	}

	/**
	 * Only obtains the singleton, which may create it, and always returns TRUE.
	 */
	public static Boolean touchFirebaseAccount() {
		FirebaseAccount.getInstance();
		return Boolean.TRUE;
	}

	public static Boolean hasRecentLogin() throws Exception {
		return FirebaseAccount.getInstance().hasRecentLogin();
	}

	public static Boolean isReviewEligible() throws Exception {
		return FirebaseAccount.getInstance().isReviewEligible();
	}

	public static String getAccessTokenOrEmpty() {
		String token = ((AccountSettings) FirebaseAccount.getInstance()).getAccessToken();
		// Maps a missing access token to an empty string so callers never get null.
		return token == null ? "" : token;
	}

	public static Boolean uploadProfileImage(String uid, String mimeType, String s, byte[] bytes) throws Exception {
		FirebaseAccount.getInstance().uploadProfileImage(uid, mimeType, s, bytes);
		return Boolean.TRUE;
	}

	/**
	 * Throws when sync is disabled; otherwise it returns the session id, falling back to the
	 * stored auth token when the session id is null or empty.
	 */
	public static String resolveSessionToken() throws Exception {
		final AccountServiceApi user = FirebaseAccount.getInstance();
		if (!user.isSyncEnabled()) {
			throw new MangaDataException("Not logged in yet");
		}

		String token = user.getSessionId2();
		if (TextUtils.isEmpty(token)) {
			token = user.readAuthToken();
		}
		return token;
	}

	@Override
	public final Observable<Boolean> completeTwitterLogin() {
		// The provider is switched first, and the provider fetch is built only after that callable
		// returns.
		return Observable.fromCallable(AccountRepositoryImpl::switchToTwitter).flatMap(value -> providerFetchAfterTwitter(this, value));
	}

	@Override
	public final Observable<String> fetchReferralCode() {
		return Observable.fromCallable(AccountRepositoryImpl::resolveSessionToken);
	}

	@Override
	public final Observable<Boolean> syncFavorites() {
		// Casts the manga repository to MangaRepositoryImpl, so any other implementation fails
		// with a ClassCastException at subscription.
		return Observable.fromCallable(() -> MangaRepositoryImpl.clearCache((MangaRepositoryImpl) AppRepositoryManager.getInstance(this.service).mangaRepository));
	}

	@Override
	public final Observable<Boolean> backupPremium() {
		// Runs the premium backup at subscription, using this instance's settings and analytics
		// fields.
		return Observable.fromCallable(() -> updateAndroidPremium(this));
	}
}
