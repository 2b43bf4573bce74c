/*
 * Adapts the Firebase Auth current user and the account and user-data models cached in UserAccount
 * to the app's account-service interfaces. Most queries read auth.getCurrentUser() fresh on each
 * call and return a neutral value (false, 0, "" or null) when nobody is signed in. Many of them
 * scan the user's provider list for the Facebook, Twitter or password provider IDs. Sign-in,
 * linking, profile and backup work is built as RxJava chains of task objects: some are returned to
 * the caller, some are subscribed through the computation transformer with callback consumers, and
 * others are blocked on with blockingFirst. Backups are gzipped JSON, uploaded to S3 or downloaded
 * by URL and then restored.
 */
package zalsavel;

import android.app.Activity;
import android.net.Uri;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.TwitterAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;
import com.zalsavel.mangarock.android.repository.account.model.AccountModel;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class FirebaseAccount extends BaseAccountServices implements AccountStatus, SettingsStore {
    /**
     * Shared logger, written to only by the catch paths in reset and downloadJson.
     */
    private static final Logger LOG = Logger.createLogger()
            .tag("FireBaseAccount")
            .reset();

    /**
     * Lazily created singleton. getInstance is synchronized, so concurrent first calls still build
     * a single object.
     */
    private static FirebaseAccount instance;

    /**
     * Held for the object's lifetime. Every method asks it for getCurrentUser() instead of caching
     * the user, so sign-in and sign-out show up on the next call.
     */
    private final FirebaseAuth auth;

    private FirebaseAccount() {
        auth = FirebaseAuth.getInstance();
    }

    public static synchronized FirebaseAccount getInstance() {
        if (instance == null) {
            instance = new FirebaseAccount();
        }

        return instance;
    }

    @Override
    public void reset() {
        try {
            if (auth.getCurrentUser() != null) {
                updatePremiumStatus(true);
            }
        } catch (Exception error) {
            LOG.wtf("updateAccountIfNecessary " + error);
        }
    }

    @Override
    public boolean hasActiveSession() throws Exception {
        FirebaseUser user = auth.getCurrentUser();

        if (user != null) {
            boolean twitterExists = false;
            for (UserInfo userInfo : user.getProviderData()) {
                if (SocialProvider.Twitter.toString().equals(userInfo.getProviderId())) {
                    PrefUtils.putString("twitter-avatar", userInfo.getPhotoUrl() == null ? "" : userInfo.getPhotoUrl().toString());
                    PrefUtils.putString("twitter-name", userInfo.getDisplayName() == null ? "" : userInfo.getDisplayName());
                    // The "twitter-username" pref holds the provider entry's email, not its
                    // display name; getAllSettings reports this value.
                    PrefUtils.putString("twitter-username", userInfo.getEmail() == null ? "" : userInfo.getEmail());
                    PrefUtils.putLong("last-request-twitter", System.currentTimeMillis());
                    twitterExists = true;
                    break;
                }
            }

            return twitterExists;
        }

        throw new IllegalStateException("Not logged");
    }

    @Override
    public boolean isDeletable() throws Exception {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            boolean facebookExists = false;
            for (UserInfo userInfo : user.getProviderData()) {
                if (SocialProvider.Facebook.toString().equals(userInfo.getProviderId())) {
                    PrefUtils.putString("facebook-username", userInfo.getEmail() == null ? "" : userInfo.getEmail());
                    PrefUtils.putString("facebook-avatar", userInfo.getPhotoUrl() == null ? "" : userInfo.getPhotoUrl().toString());
                    PrefUtils.putString("facebook-email", userInfo.getEmail() == null ? "" : userInfo.getEmail());
                    PrefUtils.putLong("last-request-facebook", System.currentTimeMillis());
                    facebookExists = true;
                    break;
                }
            }

            return facebookExists;
        }

        throw new IllegalStateException("Not logged");
    }

    @Override
    public boolean isSyncEnabled() {
        return auth.getCurrentUser() != null;
    }

    @Override
    public boolean isSubscribed2() {
        return auth.getCurrentUser() == null || auth.getCurrentUser().isAnonymous();
    }

    @Override
    public String getFirebaseUid() {
        // Returns the empty string, not null, when signed out.
        return auth.getCurrentUser() == null ? "" : auth.getUid();
    }

    @Override
    public int getRetryCount() {
        AccountModel accountModel = UserAccount.getInstance().getAccountModel();
        // rockAmount from the cached account model. It falls back to 0 both when signed out and
        // when the model has not been loaded yet.
        return auth.getCurrentUser() == null || accountModel == null ? 0 : accountModel.rockAmount;
    }

    @Override
    public String getSessionId2() {
        AccountModel accountModel = UserAccount.getInstance().getAccountModel();
        // Returns the model's referredCode, or null when signed out or the model is missing.
        return auth.getCurrentUser() == null || accountModel == null ? null : accountModel.referredCode;
    }

    @Override
    public String readAuthToken() throws Exception {
        // Not supported by this implementation; every call throws.
        throw new Exception("Method does not allow");
    }

    @Override
    public boolean isReviewEligible() throws Exception {
        AccountModel accountModel = UserAccount.getInstance().getAccountModel();

        // Reads the admin flag from the cached model and is false whenever the model is missing.
        return auth.getCurrentUser() != null && accountModel != null && accountModel.isAdmin;
    }

    @Override
    public String getDeviceId() {
        FirebaseUser user = auth.getCurrentUser();
        // Blocks the calling thread until UserTokenTask emits, and casts that first item to
        // String. An error from the task surfaces through blockingFirst. Signed out gives "".
        return user != null ? (String) Observable.create(new UserTokenTask(user)).blockingFirst() : "";
    }

    @Override
    public String getSessionId() {
        AccountModel accountModel = UserAccount.getInstance().getAccountModel();

        // There are three outcomes: null when signed out or when there is no model; the profile's
        // nameTag when the profile has that key; otherwise "" (no profile, or a profile without
        // the key).
        return auth.getCurrentUser() == null || accountModel == null ? null : accountModel.profile != null && accountModel.profile.containsKey("nameTag") ? accountModel.profile.get("nameTag") : "";
    }

    @Override
    public String getRefreshToken() {
        FirebaseUser user = auth.getCurrentUser();

        // Returns the signed-in user's display name, or null when signed out.
        return user != null ? user.getDisplayName() : null;
    }

    @Override
    public String getUserEmail() {
        FirebaseUser user = auth.getCurrentUser();
        String email = "";

        if (user != null) {
            email = user.getEmail();

            // A null email is normalized to "", so this never returns null.
            if (email == null || "".equals(email)) {
                email = "";
            }
        }

        return email;
    }

    // True when a user is signed in but has no display name yet.
    @Override
    public boolean isLoggedIn() {
        if (auth.getCurrentUser() == null) {
            return false;
        } else {
            FirebaseUser account = auth.getCurrentUser();
            String token = account != null ? account.getDisplayName() : null;
            return token == null || "".equals(token);
        }
    }

    @Override
    public boolean isPremium() {
        if (auth.getCurrentUser() != null) {
            FirebaseUser account = auth.getCurrentUser();
            String token = account != null ? account.getDisplayName() : null;
            AccountModel accountModel = UserAccount.getInstance().getAccountModel();
            String nameTag = "";

            if (accountModel != null && accountModel.profile != null) {
                if (accountModel.profile.containsKey("nameTag")) {
                    nameTag = accountModel.profile.get("nameTag");
                }

                return !(token == null || "".equals(token)) && !(nameTag == null || "".equals(nameTag));
            }
        }

        return false;
    }

    @Override
    public boolean isAdult() {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            for (UserInfo userInfo : user.getProviderData()) {
                if (SocialProvider.Password.toString().equals(userInfo.getProviderId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingUpload() {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            for (UserInfo userInfo : user.getProviderData()) {
                if (userInfo.isEmailVerified()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean isTrial() {
        if (auth.getCurrentUser() != null) {
            AccountModel accountModel = UserAccount.getInstance().getAccountModel();

            // Reads the sign-up reward flag; a missing model or flags object gives false.
            return accountModel != null && accountModel.flags != null && accountModel.flags.receivedSignUpReward;
        }

        return false;
    }

    @Override
    public void requestRuntimePermissions(final Activity activity, final Collection<String> scopes,
                                          final Runnable success, final ApiErrorHandler error,
                                          AccountServiceApi.FailureCallback failure) {
        // Links a Facebook login to the Firebase user who is already signed in. Nothing happens
        // unless both the failure callback and a current user exist.
        final FirebaseUser currentUser = this.auth.getCurrentUser();
        if (failure != null && currentUser != null) {
            // The SDK is initialized from the application context before LoginManager is used
            // below.
            FacebookSdk.sdkInitialize(activity.getApplicationContext());

            final CallbackManagerImpl ref = new CallbackManagerImpl();
            FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
                @Override
                public final void onSuccess(LoginResult result) {
                    // On success the Facebook access token becomes a Firebase credential, and
                    // CredentialLoginTask applies it to the captured current user before
                    // AuthLoginMapper continues the chain.
                    AuthCredential credential = FacebookAuthProvider.getCredential(result.getAccessToken().getToken());
                    FirebaseUser user = currentUser;
                    Observable flow = Observable.create(new CredentialLoginTask(user, credential))
                            .flatMap(new AuthLoginMapper(FirebaseAccount.this), false, Integer.MAX_VALUE, Observable.bufferSize());
                    // The chain runs through the shared computation transformer. Its result goes
                    // to AuthActionConsumer with success and error, and any failure goes to
                    // AuthErrorHandler.
                    Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(flow))
                            .subscribe(new AuthActionConsumer(success, error), new AuthErrorHandler(error), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                }

                @Override
                public final void onCancel() {
                    // Cancel and Facebook SDK errors both reach the handler as ApiException code
                    // 1002. A null exception is reported as "Unknown".
                    error.onError(new ApiException(1002, "Canceled"));
                }

                @Override
                public final void onError(FacebookException loginError) {
                    error.onError(new ApiException(1002, loginError != null ? loginError.getMessage() : "Unknown"));
                }
            };
            LoginManager.getInstance().registerCallback(ref, facebookCallback);
            // The callback manager is handed to the caller before the login starts, because the
            // Facebook SDK delivers login results through that manager once the caller forwards
            // activity results to it.
            failure.onFailure(ref);

            LoginManager.getInstance().logInWithReadPermissions(activity, scopes);
        }
    }

    @Override
    public void launchLogin(final Activity activity, final Runnable success, final ApiErrorHandler error,
                            AccountServiceApi.ResultCallback result) {
        FirebaseUser user = auth.getCurrentUser();
        // Twitter counterpart of requestRuntimePermissions. It needs both a result callback and a
        // signed-in user.
        if (result != null && user != null) {
            TwitterAuthClient twitterAuthClient = new TwitterAuthClient();
            // The client is handed to the caller before authorize so the caller can pass activity
            // results back to it. SessionStep then finishes linking the account and reports the
            // outcome.
            result.onResult(twitterAuthClient);
            Callback<TwitterSession> callback = new SessionStep(this, user, success, error);
            twitterAuthClient.authorize(activity, callback);
        }
    }

    @Override
    public boolean isVerified() {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            for (UserInfo userInfo : user.getProviderData()) {
                if (SocialProvider.Facebook.toString().equals(userInfo.getProviderId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isSubscribed() {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            for (UserInfo userInfo : user.getProviderData()) {
                if (SocialProvider.Twitter.toString().equals(userInfo.getProviderId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getLocale() {
        String photoUri = null;
        if (auth.getCurrentUser() != null) {
            FirebaseUser user = auth.getCurrentUser();
            Uri uri = user.getPhotoUrl();
            if (uri != null) {
                photoUri = uri.toString();
                if (!(photoUri == null || "".equals(photoUri)) && !photoUri.contains("https:")) {
                    photoUri = "https:" + photoUri;
                }
            }
        }
        return photoUri;
    }

    @Override
    public boolean verifyCredentials(final String email, final String password) throws Exception {
        Observable source = Observable.create(new EmailLoginTask(auth, email, password));
        Scheduler scheduler = Schedulers.io();
        int bufferSize = Observable.bufferSize();
        Observable refreshed = source.observeOn(scheduler)
                .flatMap(new OwnerMapper(this),
                        false, Integer.MAX_VALUE, Observable.bufferSize());

        Scheduler scheduler2 = Schedulers.io();
        Observable flow = refreshed.observeOn(scheduler2)
                .flatMap(IdentityMapper.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize());
        return (Boolean) flow.blockingFirst();
    }

    /**
     * An empty Optional short-circuits to false. Otherwise EmailVerificationTask starts for the
     * contained user.
     */
    static Object unwrapOptional(Optional result) {
                    Optional state = (Optional) result;
                    if (!state.isPresent()) {
                        return Observable.just(Boolean.FALSE);
                    }
                    FirebaseUser user = (FirebaseUser) state.get();
                    return Observable.create(new EmailVerificationTask(user));
    }

    static Object mapOptional(FirebaseAccount owner, Optional result) {
        // fromCallable defers refreshAccountState until the returned Observable is subscribed.
        return Observable.fromCallable(() -> owner.refreshAccountState((Optional) result));
    }

    private Optional refreshAccountState(Optional account) throws Exception {
        // DoNotCare builds no credential in switchProvider, so only the tracker restart, sync
        // start and device registration run. The Optional is then passed on unchanged.
        switchProvider(UserAccountManager.LoginProvider.DoNotCare);
        return account;
    }

    @Override
    public boolean matchesPassword(String email, String password) throws Exception {
        // fetchAccountInfo returns an empty map for an unknown email and throws if the email
        // belongs only to social providers. An empty map therefore fails with StatusException code
        // 1 before any sign-in is attempted.
        Map<String, Object> account = fetchAccountInfo(email);
        if (account == null || account.isEmpty()) {
            throw new StatusException("Incorrect password", 1);
        }

        Observable source = Observable.create(new PasswordLoginTask(auth, email, password));
        Scheduler scheduler = Schedulers.io();
        int bufferSize = Observable.bufferSize();
        // The password sign-in result is moved to an io thread and mapped by AuthUserMapper. The
        // calling thread blocks for the first Boolean.
        Observable flow = source.observeOn(scheduler)
                .flatMap(new AuthUserMapper(this),
                        false, Integer.MAX_VALUE, Observable.bufferSize());
        return (Boolean) flow.blockingFirst();
    }

    private Boolean onFirebaseLogin(FirebaseUser user) throws Exception {
        // A null user becomes StatusException code 6. Otherwise switchProvider(DoNotCare) finishes
        // session setup, and any exception it throws propagates.
        if (user == null) {
            throw new StatusException("Fail to login firebase", 6);
        } else {
            switchProvider(UserAccountManager.LoginProvider.DoNotCare);
            return true;
        }
    }

    @Override
    public String getUserName() {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            for (UserInfo userInfo : user.getProviderData()) {
                if (SocialProvider.Facebook.toString().equals(userInfo.getProviderId())) {
                    return userInfo.getDisplayName();
                }
            }
        }
        return null;
    }

    @Override
    public String getUserId() {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            for (UserInfo userInfo : user.getProviderData()) {
                if (SocialProvider.Twitter.toString().equals(userInfo.getProviderId())) {
                    return userInfo.getDisplayName();
                }
            }
        }
        return null;
    }

    @Override
    public String getAccessToken() {
        String codePushKey = null;

        if (auth.getCurrentUser() != null) {
            MRUserDataModel userAccount2 = UserAccount.getInstance().getMRUserDataModel();
            // Reads the android entry of codePushKey from the user-data model; it stays null when
            // signed out or when either object is missing.
            if (userAccount2 != null && userAccount2.codePushKey != null) {
                codePushKey = userAccount2.codePushKey.android;
            }
        }

        return codePushKey;
    }

    @Override
    public void setUserName(String userName) throws Exception {
        if (auth.getCurrentUser() != null) {
            // Blocks until FirebaseUserSync stores the given value; this is a no-op when signed
            // out.
            FirebaseUserSync.updateCodePushKey(userName).blockingFirst();
        }
    }

    @Override
    public void saveProfile(String email, final ApiErrorHandler error) {
        // Starts PasswordResetTask for the email without needing a signed-in user. Both success
        // and failure are reported through the same handler.
        Observable flow = Observable.create(new PasswordResetTask(auth, email));
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(flow))
                .subscribe(new AuthSuccessConsumer(error), new AuthErrorConsumer(error),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void setProfile(final ApiErrorHandler error) {
        if (auth.getCurrentUser() != null) {
            FirebaseUser user = auth.getCurrentUser();
            // Sends a verification email to the current user; a signed-out call does nothing and
            // never calls the handler.
            Observable flow = Observable.create(new EmailVerificationTask(user));
            Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(flow))
                    .subscribe(new AuthResultConsumer(error), new AuthErrorNotifier(error),
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    @Override
    public boolean isOfflineMode() {
        // Maps the user emitted by CurrentUserTask to a Boolean and blocks for it.
        Observable source = Observable.create(new CurrentUserTask(auth));
        Function mapper = AuthUserIdMapper.INSTANCE;
        return (Boolean) source.map(mapper).blockingFirst();
    }

    @Override
    public void refreshSession() throws Exception {
        if (auth.getCurrentUser() != null) {
            FirebaseUser user = auth.getCurrentUser();
            // Blocks while the current user's data reloads; setSubscribed(true) relies on this.
            Observable.create(new ReloadUserTask(user))
                    .blockingFirst();
        }
    }

    @Override
    public boolean isReady() {
        if (auth.getCurrentUser() != null) {
            AccountModel accountModel = UserAccount.getInstance().getAccountModel();

            // Reads the nameTagEditable flag; a missing model or flags object gives false.
            return accountModel != null && accountModel.flags != null && accountModel.flags.nameTagEditable;
        }

        return false;
    }

    @Override
    public boolean remove(int mangaId) throws Exception {
        if (auth.getCurrentUser() != null) {
            MRUserDataModel userAccount2 = UserAccount.getInstance().getMRUserDataModel();

            List<Integer> ids = new ArrayList<>();
            ids.add(mangaId);
            AppComponentHolder.instance.appInjector.cacheServiceManager();
            ServiceFacade.getInstance();
            // Purchases are keyed by series title, so the ID is first resolved to its title
            // through the library DAO, and that title is then looked up among the purchase keys.
            final String mangaName = (String) ServiceFacade.getInstance().getLibraryDao().getTitlesByIds(ids).get(mangaId);

            return userAccount2.purchasedSeriesDownload != null && userAccount2.purchasedSeriesDownload.containsKey(mangaName);
        }

        return false;
    }

    @Override
    public List<Integer> getIds() {
        if (auth.getCurrentUser() != null) {
            MRUserDataModel userAccount2 = UserAccount.getInstance().getMRUserDataModel();
            // Returns null when signed out, when nothing is purchased, or when any lookup throws.
            if (userAccount2.purchasedSeriesDownload != null && !userAccount2.purchasedSeriesDownload.isEmpty()) {
                try {
                    List<String> jsonNumbers = new ArrayList<String>(userAccount2.purchasedSeriesDownload.keySet());

                    AppComponentHolder.instance.appInjector.cacheServiceManager();
                    ServiceFacade.getInstance();

                    // The purchase keys are titles. The DAO returns a map from the titles it knows
                    // to values that are used here as IDs.
                    Map mangaIds = ServiceFacade.getInstance().getLibraryDao().getCountsByKey(jsonNumbers);

                    List<Integer> list = new ArrayList<Integer>(mangaIds.values());

                    List<String> nameIds = new ArrayList<>(mangaIds.keySet());

                    // A remote lookup happens only when the DAO returned fewer titles than were
                    // asked for. For example, keys {A, B, C} with only A and B known locally give
                    // their IDs first, then C is resolved through namesToIds and appended.
                    if (jsonNumbers.size() != nameIds.size()) {
                        List<String> mangaNames = new ArrayList<String>();

                        for (String title : jsonNumbers) {
                            // Null titles and repeats are skipped, so each unknown title is
                            // requested once.
                            if (title != null && !nameIds.contains(title) && !mangaNames.contains(title)) {
                                mangaNames.add(title);
                            }
                        }

                        if (mangaNames.size() > 0) {
                            AppComponentHolder.instance.appInjector.cacheServiceManager();
                            Map mangas = MangaApiService.getInstance().namesToIds(mangaNames);

                            list.addAll(mangas.values());
                        }
                    }

                    return list;
                } catch (Exception e) {
                    return null;
                }
            }
        }

        return null;
    }

    @Override
    public List<String> getNames() {
        if (auth.getCurrentUser() != null) {
            MRUserDataModel userAccount2 = UserAccount.getInstance().getMRUserDataModel();
            // Returns the keys of the purchased wallpapers; it is null rather than empty when
            // there are none or when signed out.
            if (userAccount2.purchasedWallpapers != null && !userAccount2.purchasedWallpapers.isEmpty()) {
                return new ArrayList<String>(userAccount2.purchasedWallpapers.keySet());
            }
        }

        return null;
    }

    @Override
    public int submit(Map<String, Object> storeItem) {
        if (auth.getCurrentUser() != null) {
            try {
                // Truncates a Number "amount" entry to int, so 12.7 gives 12. A missing entry or
                // one that is not a Number throws, is swallowed, and ends in 0.
                return ((Number) storeItem.get("amount")).intValue();
            } catch (Exception ignore) {
            }
        }

        return 0;
    }

    @Override
    public SubscriptionStatus getConfig() {
        // Decodes the stored subscription-status code; it does not depend on who is signed in.
        return SubscriptionStatus.fromCode(AppComponentHolder.instance.appInjector.getPrefs().getInt("subscription-status"));
    }

    @Override
    public int getCount() {
        if (auth.getCurrentUser() != null) {
            MRUserDataModel userAccount2 = UserAccount.getInstance().getMRUserDataModel();
            // Reads the android entry of downloadSlots, or 0 when the slots object is missing.
            return userAccount2.downloadSlots != null ? userAccount2.downloadSlots.android : 0;
        }

        return 0;
    }

    @Override
    public void setSubscribed(boolean verified) throws Exception {
        // Reloads the user only when true is passed; false is a no-op.
        if (verified) {
            refreshSession();
        }
    }

    @Override
    public Map<String, Object> asMap() {
        Map<String, Object> hashMap = null;

        // The map is built only when both cached models are loaded; otherwise the method returns
        // null.
        if (auth.getCurrentUser() != null) {
            AccountModel account = UserAccount.getInstance().getAccountModel();
            MRUserDataModel userAccount2 = UserAccount.getInstance().getMRUserDataModel();
            if (account != null && userAccount2 != null) {
                hashMap = new HashMap<>();
                FirebaseUser user = auth.getCurrentUser();
                hashMap.put("fullName", user == null ? null : user.getDisplayName());
                hashMap.put("nameTag", account.profile == null || !account.profile.containsKey("nameTag") ? "" : account.profile.get("nameTag"));
                hashMap.put("profileFacebook", getUserName());
                hashMap.put("profileTwitter", getUserId());
                hashMap.put("rockAmount", account.rockAmount);
                hashMap.put("androidDeviceID", account.androidDeviceIDs == null || account.androidDeviceIDs.isEmpty() ? null : account.androidDeviceIDs.keySet());
                hashMap.put("rocksPurchasedMangaList", userAccount2.purchasedSeriesDownload);
                Map<String, Object> profile = new HashMap<>();
                profile.put("url", getLocale());
                hashMap.put("profilePic", profile);
                hashMap.put("objectId", getFirebaseUid());
                // Email and verification state are included only for accounts with a password
                // provider.
                if (isAdult()) {
                    hashMap.put("email", getUserEmail());
                    hashMap.put("emailVerified", hasPendingUpload());
                }

                if (account.flags != null) {
                    hashMap.put("nameTagEditable", account.flags.nameTagEditable);
                    hashMap.put("receivedFriendInvite", account.flags.receivedFriendInvitation);
                }
                // backUp holds the formatted legacy backup time, or null when there is no valid
                // legacy backup.
                Object backup = hasValidLegacyBackup(UserAccount.getInstance().getMRUserDataModel()) ? getTitle() : null;
                hashMap.put("backUp", backup);
                // True when no password provider is linked.
                hashMap.put("emailAuthProviderRequired", !isPasswordProvider());

                Date date;
                // Dates are written with an English month abbreviation, a two-digit day and a
                // four-digit year, whatever the device locale. A stored timestamp of -1 leaves the
                // key out.
                DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
                if ((date = getLastLoginDate()) != null) {
                    hashMap.put("expiredAt", dateFormat.format(date));
                }
                if ((date = getSubscriptionStart()) != null) {
                    hashMap.put("startedAt", dateFormat.format(date));
                }
                hashMap.put("SubscriptionStatus", SubscriptionStatus.fromCode(AppComponentHolder.instance.appInjector.getPrefs().getInt("subscription-status")).code);
            } else if (auth.getCurrentUser() != null) {
                FirebaseUserSync.stopListening();
                UserAccount.getInstance().updateAccountModel(null);
                UserAccount.getInstance().updateMRUserDataModel(null);
                auth.signOut();
            }
        }

        return hashMap;
    }

    @Override
    public Map<String, Object> asMapOrThrow() throws Exception {
        Map<String, Object> hashMap = null;
        // A signed-out call returns null. Each purchase list is a list of keys, or null when
        // empty, and backupTime in epoch milliseconds appears only for a valid legacy backup.
        if (auth.getCurrentUser() != null) {
            MRUserDataModel userAccount2 = UserAccount.getInstance().getMRUserDataModel();
            hashMap = new HashMap<>();
            if (hasValidLegacyBackup(UserAccount.getInstance().getMRUserDataModel())) {
                hashMap.put("backupTime", userAccount2.legacyBackup.time.getTime());
            }

            hashMap.put("removeAdExpireDate", userAccount2.removeAdExpireDate == null ? null : userAccount2.removeAdExpireDate.getTime());
            hashMap.put("rocksPurchasedWallpaperList", userAccount2.purchasedWallpapers == null || userAccount2.purchasedWallpapers.isEmpty() ? null : new ArrayList<>(userAccount2.purchasedWallpapers.keySet()));
            hashMap.put("rocksPurchasedMangaList", userAccount2.purchasedSeriesDownload == null || userAccount2.purchasedSeriesDownload.isEmpty() ? null : new ArrayList<>(userAccount2.purchasedSeriesDownload.keySet()));
            hashMap.put("rocksPurchasedStickerPackList", userAccount2.purchasedStickerPacks == null || userAccount2.purchasedStickerPacks.isEmpty() ? null : new ArrayList<>(userAccount2.purchasedStickerPacks.keySet()));
        }

        return hashMap;
    }

    @Override
    public List<String> listLinkedAccounts() throws Exception {
        // Not supported by this implementation; every call throws.
        throw new Exception("Method is not supported");
    }

    @Override
    public boolean applyBackupJson(String backup) throws Exception {
        if (auth.getCurrentUser() == null) {
            throw new MangaDataException("User must login to register device");
        }

        try {
            Observable task = FirebaseUserSync.registerDevice(backup);
            return (Boolean) task.blockingFirst();
        } catch (Exception e) {
            Throwable error = MiscUtils.getRootCause(e);
            if (error instanceof FirebaseFirestoreException) {
                FirebaseFirestoreException error2 = (FirebaseFirestoreException) error;

                // A Firestore OUT_OF_RANGE root cause is reported as the device limit being
                // reached. Every other failure is rethrown unchanged.
                if (FirebaseFirestoreException.Code.OUT_OF_RANGE == error2.getCode()) {
                    throw new AppException("Reached maximum number of registered devices");
                }
            }

            throw e;
        }
    }

    @Override
    public boolean hasRecentLogin() throws Exception {
        if (auth.getCurrentUser() != null) {
            // Refreshes the premium pref as a side effect and always returns false.
            updatePremiumStatus(true);
        }

        return false;
    }

    private boolean updatePremiumStatus(boolean premium) throws Exception {
        // The result does not depend on the premium argument. When signed out the pref is cleared.
        // When signed in, account.androidPremium wins, and otherwise AppConfig3 decides.
        if (auth.getCurrentUser() == null) {
            mIapSettings.putBoolean("premium-version", false);
            mUserPropertyTracker.onStop();
            mUserPropertyTracker.onReset();
            mUserPropertyTracker.onStart();
            return false;
        } else {
            AccountModel account = UserAccount.getInstance().getAccountModel();
            if (account != null && account.androidPremium) {
                premium = true;
            } else {
                AppConfig3.getInstance();
                premium = AppConfig3.isPremium();
            }

            mIapSettings.putBoolean("premium-version", premium);
            // The property tracker is stopped, reset and restarted only after the pref has been
            // written.
            mUserPropertyTracker.onStop();
            mUserPropertyTracker.onReset();
            mUserPropertyTracker.onStart();
            return premium;
        }
    }

    @Override
    public Observable<Boolean> restoreBackup(MRUserDataModel.Backup backup) {
        // The backup's time in epoch milliseconds becomes the path passed to BackupUploader as a
        // New backup.
        final String path = String.valueOf(backup.time.getTime());

        return BackupUploader.uploadBackup(BackupUploader.BackupType.New, path, FieldValue.delete(), true);
    }

    @Override
    public List<MRUserDataModel.Backup> loadBackups() {
        // Returns null when the user-data model is missing, and an empty list rather than null
        // when retryBackups has none.
        if (UserAccount.getInstance().getMRUserDataModel() == null) {
            return null;
        } else {
            List<MRUserDataModel.Backup> backups = UserAccount.getInstance().getMRUserDataModel().retryBackups();
            if (backups == null) {
                return new ArrayList<MRUserDataModel.Backup>();
            }

            return backups;
        }
    }

    @Override
    public Observable<Boolean> checkUsername(String backup) {
        // Nothing is downloaded until the returned Observable is subscribed; the argument is used
        // as the URL to fetch.
        Observable flow = Observable.fromCallable(() -> downloadBackupData(backup));
        return flow;
    }

    final Boolean downloadBackupData(String fileKey) throws Exception {
        // Downloads a gzipped UTF-8 JSON payload from the URL and hands it to restoreBackupJson.
        // Unlike downloadJson, it does not wrap errors.
        URLConnection connection = new URL(fileKey).openConnection();

        try {
            byte[] bytes = MiscUtils.gunzip(connection.getInputStream());
            restoreBackupJson(new String(bytes, "UTF-8"));
            return true;
        } finally {
            // Disconnects in finally, so the connection is closed even when decompression or
            // restoring fails.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    @Override
    public Observable<Boolean> fetchBackup(String fileKey) {
        // The file name has the form <uid>_<millis>_backup.zip. It is fixed when fetchBackup is
        // called, not when the Observable is subscribed.
        String ref = getFirebaseUid() + "_" + System.currentTimeMillis() + "_backup.zip";

        Observable flow = Observable.fromCallable(() -> uploadBackupFile(fileKey, ref))
                .flatMap(CacheKeyMapper.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize());

        return flow;
    }

    @Override
    public Observable<String> fetchSetting(String key, String fallback) {
        // Gzips the key argument as the JSON payload, uploads it under the fallback argument used
        // as the file name, and emits the resulting URL.
        return Observable.fromCallable(() -> uploadBackupFile(key, fallback));
    }

    // Compresses the backup JSON into a local file, uploads it and returns its public URL.
    private static String uploadBackupFile(String json, String fileName) throws Exception {
        // The gzipped bytes are written to the app's files directory under fileName.
        // try-with-resources closes the stream before the upload reads the file.
        byte[] bytes = MiscUtils.gzip(new ByteArrayInputStream(json.getBytes("UTF-8")));
        File file = new File(AppComponentHolder2.instance.appComponent.getContext().getFilesDir(), fileName);
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(bytes);
        }
        new AmazonS3Client(AWSMobileClient.getInstance().getCredentialsProvider())
                .putObject(new PutObjectRequest("files.example/firebasebackup", fileName, file));
        // The public URL is the backup endpoint string resource with fileName appended, so
        // fileName doubles as the S3 object key.
        return AppComponentHolder2.instance.appComponent.getContext().getString(com.zalsavel.mangarock.android.R.string.server_backup_files_endpoint) + fileName;
    }

    @Override
    public void switchProvider(UserAccountManager.LoginProvider provider) throws Exception {

        AuthCredential credential = null;
        switch (provider) {
            case Facebook:
                credential = FacebookAuthProvider.getCredential(AccessToken.getCurrentAccessToken().getToken());
                break;
            case Twitter:
                TwitterSession result = TwitterCore.getInstance().getSessionManager().getActiveSession();
                credential = TwitterAuthProvider.getCredential(((TwitterAuthToken) result.getAuthToken()).token, ((TwitterAuthToken) result.getAuthToken()).secret);
                break;
            default:
                break;
        }

        // The property tracker restarts before sign-in is attempted, so it restarts even when
        // sign-in then fails.
        mUserPropertyTracker.onStop();
        mUserPropertyTracker.onReset();
        mUserPropertyTracker.onStart();

        try {
            if (credential != null) {
                FirebaseUser user = (FirebaseUser) Observable.create(new SignInCredentialTask(auth, credential))
                        .blockingFirst();
                if (user == null) {
                    throw new StatusException("Failed to login Firebase: null user", 6);
                }
            }
        } catch (Exception e) {
            // Any sign-in failure signs the user out and becomes StatusException code 6. A
            // collision root cause gets its own message.
            e.printStackTrace();
            auth.signOut();

            final String message = MiscUtils.getRootCause(e) instanceof FirebaseAuthUserCollisionException ?
                    "Credential is already associated with another account" : "Failed to login Firebase";

            throw new StatusException(message, e, 6);
        }

        // After a successful or skipped sign-in with a current user, sync starts and the device is
        // registered. applyBackupJson can still throw the device-limit AppException here.
        if (auth.getCurrentUser() != null) {
            FirebaseUserSync.loginFirebase();
            applyBackupJson(DeviceIdUtils.getDeviceId(AppComponentHolder2.instance.appComponent.getContext()));
        }
    }

    @Override
    public boolean isEmailTaken(String email) {
        try {
            FirebaseUserSync.replaceDeviceIds(email).blockingFirst();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void clearAuthState() {
        // The sync listener stops before the cached models are cleared and the user is signed out;
        // this is a no-op when signed out.
        if (auth.getCurrentUser() != null) {
            FirebaseUserSync.stopListening();
            UserAccount.getInstance().updateAccountModel(null);
            UserAccount.getInstance().updateMRUserDataModel(null);
            auth.signOut();
        }
    }

    @Override
    public void uploadProfileImage(String email, String nameTag, String fullName,
                                   byte[] buffer) throws Exception {
        // When avatar bytes are given, they go to S3 under <uid>_<millis>_avatar, and the photo
        // URL is built from that key.
        String photoUri = null;
        if (buffer != null) {
            final String imageKey = getFirebaseUid() + "_" + System.currentTimeMillis() + "_avatar";
            ByteArrayInputStream stream = new ByteArrayInputStream(buffer);
            AmazonS3Client s3Client = new AmazonS3Client(AWSMobileClient.getInstance().getCredentialsProvider());

            s3Client.putObject(
                    new PutObjectRequest("files.example/firebaseavatar", imageKey, stream, new ObjectMetadata())
            );

            FileUtils.closeQuietly((Closeable) stream);
            photoUri = "https://files.example/firebaseavatar/" + imageKey;
        }
        // The profile update always runs, even when neither name nor photo is set. Null or empty
        // fields are skipped.
        UserProfileChangeRequest.Builder updates = new UserProfileChangeRequest.Builder();

        if (fullName == null || "".equals(fullName)) {
        } else {
            updates.setDisplayName(fullName);
        }

        if (photoUri == null || "".equals(photoUri)) {
        } else {
            updates.setPhotoUri(Uri.parse(photoUri));
        }

        FirebaseUser user = auth.getCurrentUser();
        UserProfileChangeRequest change = updates.build();
        // The steps block one after another: profile, then email, then nameTag. If a later step
        // fails, the earlier ones stay applied.
        Observable.create(new ProfileUpdateTask(user, change)).blockingFirst();

        if (email == null || "".equals(email)) {
        } else {
            FirebaseUser user2 = auth.getCurrentUser();
            Observable.create(new UpdateEmailTask(user2, email)).blockingFirst();
        }

        if (nameTag == null || "".equals(nameTag)) {
        } else {
            FirebaseUserSync.updateNameTag(nameTag).blockingFirst();
        }
    }

    @Override
    public boolean isBackupEnabled() {
        // Same test as isVisible.
        return hasValidLegacyBackup(UserAccount.getInstance().getMRUserDataModel());
    }

    /**
     * The legacy backup entry is shown only when that backup is valid.
     */
    @Override
    public boolean isVisible() {
        return hasValidLegacyBackup(UserAccount.getInstance().getMRUserDataModel());
    }

    /**
     * A legacy backup is valid only with a non-null model and backup, a non-empty file and a
     * non-null time. asMap and asMapOrThrow check this before reading the backup's time.
     */
    private static boolean hasValidLegacyBackup(MRUserDataModel userAccount2) {
        if (userAccount2 != null && userAccount2.legacyBackup != null) {
            MRUserDataModel.Backup backUp = userAccount2.legacyBackup;
            if ((backUp.file != null) && !("".equals(backUp.file))
                    && (backUp.time != null)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getTitle() {
        // Formats the legacy backup time with the localized pattern from the string resource in
        // the default locale. Callers check hasValidLegacyBackup first, as asMap does.
        Date date = UserAccount.getInstance().getMRUserDataModel().legacyBackup.time;

        return new SimpleDateFormat(AppComponentHolder2.instance.appComponent.getContext()
                .getString(com.zalsavel.mangarock.android.R.string.backup_restore_time), Locale.getDefault())
                .format(date);
    }

    private <T> T downloadJson(Class<T> type, String url) throws Exception {
        // Every failure inside the try, whether network, gzip or JSON, is logged and becomes
        // RestoreException code 9. The connection is always disconnected.
        URLConnection connection = new URL(url).openConnection();

        try {
            byte[] bytes = MiscUtils.gunzip(connection.getInputStream());
            String json = new String(bytes, "UTF-8");
            return mGson.fromJson(json, type);
        } catch (Exception e) {
            LOG.wtf("Failed to restore: Corrupt data.");
            throw new RestoreException(9, "Corrupt backup data: " + e.getMessage());
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    @Override
    public Observable<Boolean> observeEnabled() {
        // Defers OwnerLoadTask until the returned Observable is subscribed.
        return Observable.fromCallable(new OwnerLoadTask(this));
    }

    @Override
    public Observable<Boolean> setPreference(String key, boolean enabled) {
        // Defers MangaLoadTask, carrying the key and flag, until subscription.
        return Observable.fromCallable(new MangaLoadTask(this, key, enabled));
    }

    static Object applyBackup(FirebaseAccount owner, String key, boolean enabled) throws Exception {
        // Static bridge to the private applyBackup.
        return owner.applyBackup(key, enabled);
    }

    /**
     * Downloads the SyncState, round-trips it through JSON, then restores the recents into
     * libraryStore and the favorites into seriesStore, passing on the sync flag.
     */
    private Boolean applyBackup(String fileKey, boolean sync) throws Exception {
        SyncState json = downloadJson(SyncState.class, fileKey);
        String url = mGson.toJson(json);

        SyncState data;
        try {
            data = mGson.fromJson(url, SyncState.class);
        } catch (Exception e) {
            // A parse failure on the second pass is reported with the same code 9 as a download
            // failure.
            throw new RestoreException(9, "Corrupt backup data: " + e.getMessage());
        }

        MainImportExportHelper.restoreRecentFromImport(data.recents, sync, libraryStore);
        MainImportExportHelper.restoreFavoritesFromImport(data.favorites, sync, seriesStore);

        return Boolean.TRUE;
    }

    @Override
    public Observable<Boolean> observeLoggedIn() {
        // Uses the Legacy backup type with no path.
        return BackupUploader.uploadBackup(BackupUploader.BackupType.Legacy, null, FieldValue.delete(), true);
    }

    @Override
    public Map<String, Object> fetchAccountInfo(final String email) throws Exception {
        Observable source = Observable.create(new FetchProvidersTask(auth, email));
        Scheduler scheduler = Schedulers.io();
        int bufferSize = Observable.bufferSize();
        List<String> providers = (List<String>) source.observeOn(scheduler).blockingFirst();
        Map<String, Object> map = new HashMap<>();

        if (providers == null || providers.isEmpty()) {
        } else if (providers.contains(SocialProvider.Password.toString())) {
            map.put("email", email);
        } else {
            throw new Exception("This email is already taken!");
        }
        return map;
    }

    public boolean isPasswordProvider() {
        if (auth.getCurrentUser() == null) {
            return false;
        } else {
            // Checks the account through getProviders rather than the provider entries that
            // isAdult scans.
            List<String> providers = Objects.requireNonNull(auth.getCurrentUser()).getProviders();
            return providers != null && !providers.isEmpty() && providers.contains(SocialProvider.Password.toString());
        }
    }

    @Override
    public Date getLastLoginDate() {
        long timestamp = AppComponentHolder.instance.appInjector.getPrefs().getLong("subscription-expire-at");

        // A stored -1 means there is no date and gives null.
        return timestamp != -1 ? new Date(timestamp) : null;
    }

    private static Date getSubscriptionStart() {
        // Same -1 rule as getLastLoginDate, applied to the start timestamp.
        long timestamp = AppComponentHolder.instance.appInjector.getPrefs().getLong("subscription-started-at");

        return timestamp != -1 ? new Date(timestamp) : null;
    }

    private String getFacebookEmail() {
        String email = "";
        if (isVerified()) {
            try {
                // Called only to refresh the cached Facebook prefs; its result and any exception
                // are ignored.
                isDeletable();
            } catch (Exception ignore) {
            }

            email = PrefUtils.getString("facebook-email", "");
        }

        return email;
    }

    private String getTwitterUsername() {
        String username = "";

        if (isSubscribed()) {
            try {
                // Called only to refresh the cached Twitter prefs; its result and any exception
                // are ignored.
                hasActiveSession();
            } catch (Exception ignore) {
            }

            username = PrefUtils.getString("twitter-username", "");
        }

        return username;
    }

    @Override
    public Map<String, String> getAllSettings() {
        // Facebook is preferred over Twitter for socialNetwork. The email falls back from the
        // Facebook email to the cached Twitter "username". For example, a Twitter-only account
        // reports Twitter along with that cached value.
        String socialId = getFacebookEmail();
        String socialUsername = getTwitterUsername();

        String socialType = "";
        if (isVerified()) {
            socialType = "Facebook";
        } else if (isSubscribed()) {
            socialType = "Twitter";
        }

        if (socialId == null || "".equals(socialId)) {
            if (socialUsername == null || "".equals(socialUsername)) {
                socialId = "";
            } else {
                socialId = socialUsername;
            }
        }

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("socialNetwork", socialType);
        hashMap.put("email", socialId);
        return hashMap;
    }

    @Override
    public Observable<Boolean> storeValue(final String email, final String password) {
        // A signed-out call returns a single false without creating any task.
        final FirebaseUser user = auth.getCurrentUser();
        if (user == null) {
            return Observable.just(false);
        } else {
            Observable emailFlow = Observable.create(new UpdateEmailTask(user, email));

            AuthCredential credential;
            // The credential is chosen when the method is called: Facebook when an access token
            // exists, otherwise the active Twitter session.
            if (AccessToken.getCurrentAccessToken() != null) {
                credential = FacebookAuthProvider.getCredential(AccessToken.getCurrentAccessToken().getToken());
            } else {
                TwitterSession result = TwitterCore.getInstance().getSessionManager().getActiveSession();
                credential = TwitterAuthProvider.getCredential(((TwitterAuthToken) result.getAuthToken()).token, ((TwitterAuthToken) result.getAuthToken()).secret);
            }

            Observable linkFlow = Observable.create(new LinkCredentialTask(user, credential));
            Observable passwordFlow = Observable.create(new UpdatePasswordTask(user, password));
            Observable verifyFlow = Observable.create(new EmailVerificationTask(user));

            // Each step runs only after the previous one emits, in this order: email update,
            // credential link, password set, verification email. The static helpers updateAuth,
            // checkAuth, authStatus and continueWith each ignore their Boolean and return the step
            // they were given.
            Observable flow = Observable.just(Boolean.TRUE).flatMap(new AuthUpdateMapper(emailFlow), false, Integer.MAX_VALUE, Observable.bufferSize())
                    .flatMap(new AuthCheckMapper(linkFlow), false, Integer.MAX_VALUE, Observable.bufferSize())
                    .flatMap(new AuthStatusMapper(passwordFlow), false, Integer.MAX_VALUE, Observable.bufferSize())
                    .flatMap(new BooleanMapper(verifyFlow), false, Integer.MAX_VALUE, Observable.bufferSize());
            return flow;
        }
    }

    @Override
    public Observable<Boolean> hasKey(final String key) {
        // True when the account has a password provider and a linked Facebook or Twitter provider.
        Observable flow = Observable.create(new FetchProvidersTask(auth, key))
                .flatMap(AuthListMapper.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize());

        return flow;
    }

    /**
     * toString returns the Firebase provider ID string. Every provider comparison in this class
     * uses it.
     */
    public enum SocialProvider {
        Facebook("facebook.com"),
        Twitter("twitter.com"),
        Firebase("firebase"),
        Password("password");

        private final String value;

        SocialProvider(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /** The signed-in user's display name (the "fullName" of asMap), null when signed out. */
    public String getFullName() { return auth.getCurrentUser() == null ? null : auth.getCurrentUser().getDisplayName(); }

    static Object mapUser(FirebaseAccount owner, FirebaseUser user) {
        // Defers AuthUserCallable until subscription.
        return Observable.fromCallable(new AuthUserCallable(owner, user));
    }

    static Boolean onFirebaseLogin(FirebaseAccount owner, FirebaseUser user) throws Exception {
        // Static bridge to the private onFirebaseLogin.
        return owner.onFirebaseLogin((FirebaseUser) user);
    }

    static void handleSuccess(ApiErrorHandler error, Boolean result) {
        // Success is reported by calling onError with null.
        error.onError(null);
    }

    static void reportError(ApiErrorHandler error, Throwable failure) {
        // Failures reach the handler as ApiException code -1 carrying the throwable's message.
        error.onError(new ApiException(-1, ((Throwable) failure).getMessage()));
    }

    static void handleResult(ApiErrorHandler error, Boolean result) {
        // Same convention as handleSuccess: a null error signals success.
        error.onError(null);
    }

    static void reportFailure(ApiErrorHandler error, Throwable failure) {
        error.onError(new ApiException(-1, ((Throwable) failure).getMessage()));
    }

    static Object fetchUserId(FirebaseUser user) {
        // Boxes whether a user is present into a Boolean.
        return user != null;
    }

    static Object mapPurchasedIds(List result) {
        List providers = (List) result;
        // An account counts only when it has a password provider plus Facebook or Twitter. For
        // example, ["password", "facebook.com"] gives true, while ["password"] or ["facebook.com"]
        // alone gives false.
        if (providers == null || providers.isEmpty()) {
            return Observable.just(Boolean.FALSE);
        }
        if (!providers.contains(SocialProvider.Password.toString())) {
            return Observable.just(Boolean.FALSE);
        }
        boolean facebookLinked = providers.contains(SocialProvider.Facebook.toString());
        boolean twitterLinked = providers.contains(SocialProvider.Twitter.toString());
        return Observable.just(facebookLinked || twitterLinked);
    }

    static Object loadOwner(FirebaseAccount owner) throws Exception {
        // Parsing into BackupData and serializing back means restoreBackupJson sees only
        // the fields that class maps.
        BackupData backup = owner.downloadJson(BackupData.class,
                UserAccount.getInstance().getMRUserDataModel().legacyBackup.file);
        owner.restoreBackupJson(owner.mGson.toJson(backup));
        return Boolean.TRUE;
    }

    /**
     * Each step helper ignores its Boolean input and returns the Observable it was given.
     */
    static Object updateAuth(Observable emailFlow, Boolean result) {
        return emailFlow;
    }

    static Object checkAuth(Observable linkFlow, Boolean result) {
        return linkFlow;
    }

    static Object authStatus(Observable passwordFlow, Boolean result) {
        return passwordFlow;
    }

    static Object continueWith(Observable verifyFlow, Boolean result) {
        return verifyFlow;
    }
}
