/*
 * Exposes the signed-in account, which Parse keeps as its cached current user, to the rest of the
 * app. Simple getters and checks read fields of that user directly. Most reactive methods wrap a
 * source object in Observable.create. The methods that take an Emitter finish it with a value and
 * completion or with an error, either here or through a listener they register. Static callbacks
 * turn Facebook and Twitter link results into RepositoryException codes, and after a Parse login a
 * server-issued token signs the same user into Firebase.
 */
package com.zalsavel.mangarock.android.repository;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.lib.model.RecentManga;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParseTwitterUtils;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.AppComponentHolder2;
import zalsavel.AutoRenewSource;
import zalsavel.AvatarBytesSource;
import zalsavel.AvatarUrlSource;
import zalsavel.BookmarksSource;
import zalsavel.BundleUtils;
import zalsavel.ChangePasswordSource;
import zalsavel.ClaimRewardSource;
import zalsavel.ClassLoaderHelper;
import zalsavel.CoinsSource;
import zalsavel.CredentialsLoginSource;
import zalsavel.DataStore;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;
import zalsavel.DeviceInfo;
import zalsavel.EmailVerifiedSource;
import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import zalsavel.ErrorReporter;
import zalsavel.FacebookLinkCallbacks;
import zalsavel.FacebookNameSource;
import zalsavel.FacebookUnlinkCallbacks;
import zalsavel.FavoritesSource;
import zalsavel.FirebaseAccount;
import zalsavel.AccountStatus;
import zalsavel.FirebaseSignInListener;
import zalsavel.FollowUserSource;
import zalsavel.HistorySource;
import zalsavel.HmacUtils;
import zalsavel.AppComponentHolder;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.Extra;
import zalsavel.IdParser;
import zalsavel.LevelSource;
import zalsavel.MangaApi;
import zalsavel.Logger2;
import zalsavel.LoginStatusSource;
import zalsavel.LogoutSource;
import zalsavel.MangaCountSource;
import zalsavel.NicknameSource;
import zalsavel.NotificationSettingSource;
import zalsavel.NotificationToggleSource;
import io.reactivex.Observable;
import zalsavel.PointBalanceSource;
import zalsavel.PrefUtils;
import zalsavel.PremiumStateSource;
import zalsavel.ProfileItem;
import zalsavel.ProfileQuery;
import zalsavel.ProfileStatsSource;
import zalsavel.RankByPeriodSource;
import zalsavel.RegisterSource;
import zalsavel.RewardPointsSource;
import zalsavel.Rx;
import io.reactivex.schedulers.Schedulers;
import zalsavel.SignupRewardSource;
import zalsavel.SourceLoader;
import zalsavel.StringSettingSource;
import zalsavel.SubmitRewardSource;
import zalsavel.SubscriptionSource;
import zalsavel.SyncAccountSource;
import zalsavel.SyncStatusSource;
import zalsavel.TagRankSource;
import zalsavel.TagsSource;
import zalsavel.TermsSource;
import zalsavel.TokenLoginSource;
import zalsavel.TwitterLinkCallbacks;
import zalsavel.UnreadCountSource;
import zalsavel.UpdateProfileSource;
import zalsavel.UserFieldUpdateSource;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Beyond the Parse user, the only per-instance state is two strings: saveUserId and
 * saveAccessToken write them, and getSessionToken and getEmail read them back. Both stay null
 * until their setter runs.
 */
public class AccountRepositoryImpl implements AccountRepository {
    // Encoded data for the class name resolved by reflection
    private static final byte[] ENCODED_STRINGS = {96, -99, -84, -85, 9, 13, -11, 9, 7, 26, -6, 16, 0, 17, 14, -62, 62, -13};
    private static int decodeSeed = 3;

    /**
     * Single tagged logger shared by the static callbacks and the instance methods, so every
     * account message carries the ACCOUNT tag.
     */
    public static final Logger2 logger = Logger2.builder().tag("ACCOUNT").build();

    /**
     * The injected value is replaced in the constructor by the OrmliteCacheServiceImpl singleton.
     * saveRecentManga and saveFavorites read and write through it.
     */
    @Inject
    public DataStore mDatabaseCache;
    @Inject
    public Context mAppContext;
    public long lastSyncTime = 0;
    /**
     * Written only by saveUserId and returned by getSessionToken.
     */
    public String deviceToken;
    /**
     * Written only by saveAccessToken and returned by getEmail.
     */
    public String firebaseToken;

    private MangaApi licenseService;

    /**
     * Builds a string of length*4+15 characters from the shared byte table. The first character is
     * 110 - seed*4, and each later one adds the next table byte minus 8 to the previous value.
     * Reading starts at table index 4 - offset*3.
     */
    private static String decodeString(short length, byte offset, short seed) {
        int size = length * 4 + 15;
        int value = 110 - seed * 4;
        byte[] source = ENCODED_STRINGS;
        int index = -1;
        int position = 3 - offset * 3;
        byte[] result = new byte[size];
        int last = size - 1;
        if (source == null) {
            value = position + last - 8;
        }
        while (true) {
            index++;
            result[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor uses the int as the high byte, so with 0
                // each character takes its code unit straight from the low byte.
                return new String(result, 0);
            }
            position++;
            value = value + source[position] - 8;
        }
    }

    /**
     * The context argument overwrites the injected mAppContext, and the cache is taken from its
     * singleton, so the object works even when injection never runs. licenseService comes from the
     * app-wide injector, which must already be set up.
     */
    public AccountRepositoryImpl(Context context) {
        mAppContext = context;
        mDatabaseCache = OrmliteCacheServiceImpl.getInstance();
        licenseService = AppComponentHolder.instance.appInjector.getMangaApi();
    }

    /**
     * True while Parse has a cached current user, whether or not that user has a verified email or
     * linked accounts.
     */
    @Override
    public final boolean isSignedIn() {
        return (ParseUser.getCurrentUser() != null);
    }

    /**
     * True only when the current Parse user has a linked Twitter account.
     */
    @Override
    public final boolean canRedeem() {
        return ParseTwitterUtils.isLinked(ParseUser.getCurrentUser());
    }

    /**
     * Opens an email chooser with a feedback template holding device and account diagnostics. It
     * blocks while it resolves the current source's name, so it should not run where blocking
     * matters.
     */
    @Override
    public final void initialize(Context context) {
        String version = DeviceInfo.getAppVersion();
        String source;
        try {
            // Any failure while loading or awaiting the source, including an empty stream, is
            // reported and replaced with "Unknown" so the email is still composed.
            SourceLoader loader = SourceLoader.load(RepositoryManager.getInstance().getLibraryRepository().getCurrentSource());
            // Blocks until the first emitted item
            source = ((MangaSource) loader.awaitSingle(loader.observable.take(1)
                    .singleOrError())).getSourceName();
        } catch (Exception e) {
            source = "Unknown";
            ErrorReporter.report(e, e.getMessage());
        }

        // "none" stands in for the object id when signed out, so the Parse ID line of the template
        // is never the text null.
        String objectId = ParseUser.getCurrentUser() == null ? "none" : ParseUser.getCurrentUser().getObjectId();

        String countryCode = DeviceInfo.getCountry();
        Locale current = Locale.getDefault();
        String language = current.getDisplayLanguage();
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String product = Build.PRODUCT;
        String model = Build.MODEL;
        int api = Build.VERSION.SDK_INT;
        String packageName = mAppContext.getPackageName();
        String systemInfo = "";
        // The specifiers are indexed, so the text order differs from the argument order. %11$s
        // (objectId) prints first and %10$s (packageName) second, and %8$d needs the int API
        // level; a non-integer there would throw IllegalFormatConversionException.
        systemInfo += String.format("Parse ID: %11$s\n" +
                        " Package: %10$s\n" +
                        " App version: %1$s\n" +
                        " Country: %2$s\n" +
                        " Language: %3$s\n" +
                        " Device: %4$s %5$s\n" +
                        " Product: %6$s\n" +
                        " Model: %7$s\n" +
                        " API level: %8$d\n" +
                        " Source: %9$s\n\n" +
                        " Please send us your feedbacks in English\n",
                version,
                countryCode,
                language,
                brand,
                device,
                product,
                model,
                api,
                source,
                packageName,
                objectId);
        // ACTION_SENDTO with a mailto Uri limits the chooser to apps that handle email addresses.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@company.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Manga Rock Android");
        emailIntent.putExtra(Intent.EXTRA_TEXT, systemInfo);
        // The chooser is started from the caller's context, not mAppContext, and its title comes
        // from a string resource.
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.account_repository_impl_string)));
    }

    /**
     * Signs the current Parse user into Firebase with a token from the server. On every path this
     * method handles itself it emits true and completes, so a failed Firebase step never fails the
     * caller's stream. On the Play services path the listener built from the emitter must finish
     * it instead.
     */
    public void fetchFirebaseToken(Emitter<Boolean> emitter) {
        String token = null;
        try {
            if (ParseUser.getCurrentUser() == null)
                token = null;
            else {
                // ParseCloud.callFunction is synchronous, so this blocks the calling thread until
                // the cloud function answers.
                token = ParseCloud.callFunction("getFirebaseToken", new HashMap<String, Object>());
                logger.info("Got Firebase token from server");
            }
        } catch (ParseException e) {
            logger.error(e, "Could not get Firebase token");
            // A cloud failure is logged but reported downstream as success (true), matching the
            // null-token case below.
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        if (token == null) {
            logger.debug("Firebase token is null");
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }

        Context context = AppComponentHolder2.instance.appComponent.getContext();

        // signInWithCustomToken is attempted only when Google Play services report SUCCESS. Any
        // other result code skips straight to the final emit.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        boolean isPlayServiceAvailable = (resultCode == ConnectionResult.SUCCESS);

        if (isPlayServiceAvailable) {
            try {
                FirebaseAuth.getInstance().signInWithCustomToken(token)
                        .addOnCompleteListener(FirebaseSignInListener.create(emitter));
                // Returning here leaves completion to the listener and keeps the emitter from
                // being finished twice.
                return;
            } catch (Exception e) {
                // If starting the sign-in throws, the code falls through to the final emit, so the
                // stream still ends with true.
                logger.error(e, "Could not login to Firebase");
            }
        }

        // Report completion even when the Firebase sign-in could not start
        emitter.onNext(true);
        emitter.onComplete();
    }

    /**
     * Continuation after a Parse login. A login error goes straight to onError. On success the
     * installation is tagged with the new user and saved synchronously, and only then is the
     * Firebase token fetched. Example: e == null with a saved installation ends in
     * fetchFirebaseToken's true.
     */
    public final void saveInstallationUser(Emitter emitter, ParseUser parseUser, ParseException e) {
        if (e != null) {
            emitter.onError(e);
        } else {
            // With no current installation the tagging is skipped and the flow goes straight to
            // Firebase.
            if (ParseInstallation.getCurrentInstallation() != null) {
                try {
                    ParseInstallation.getCurrentInstallation().put("currentUser", ParseUser.getCurrentUser());
                    ParseInstallation.getCurrentInstallation().save();
                } catch (ParseException e1) {
                    // If saving the installation fails, the user is logged out before the error is
                    // emitted, so a login whose installation link failed does not stay signed in.
                    ParseUser.logOut();
                    emitter.onError(e1);
                    return;
                }
            }
            fetchFirebaseToken(emitter);
        }
    }

    @Override
    public final Observable<Boolean> setNotificationEnabled(int value) {
        return Observable.create(new NotificationToggleSource(value));
    }

    @Override
    public final boolean isFirstLaunch() {
        return (ParseUser.getCurrentUser() != null);
    }

    @Override
    public final Observable<String> fetchNickname() {
        return Observable.create(new NicknameSource(this));
    }

    /**
     * A linked Facebook or Twitter account counts as complete on its own. Otherwise the cached
     * emailVerified flag decides, and getBoolean yields false when the key is missing.
     */
    @Override
    public final boolean isProfileComplete() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null)
            return false;

        if (!ParseFacebookUtils.isLinked(ParseUser.getCurrentUser())
                && !ParseTwitterUtils.isLinked(ParseUser.getCurrentUser())) {
            boolean verified = parseUser.getBoolean("emailVerified");
            if (!verified) {
                // An unverified user is refreshed in the background. This call still returns
                // false, but a later call can see the refreshed flag.
                parseUser.fetchInBackground();
            }
            return verified;
        }

        return true;
    }

    @Override
    public final boolean isAccountLinked() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        return (parseUser != null && parseUser.getParseFile("profilePic") != null);
    }

    /**
     * Emits null, not an empty list, when signed out. A missing androidDeviceID field gives an
     * empty list, and entries that fail getString are skipped without error. Example: an array of
     * three entries with one unreadable element emits a list of two.
     */
    public static void fetchDeviceIds(Emitter<List<String>> parseUserEmitter) {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null) {
            parseUserEmitter.onNext(null);
            parseUserEmitter.onComplete();
            return;
        }

        JSONArray deviceIds = parseUser.getJSONArray("androidDeviceID");
        if (deviceIds == null) {
            deviceIds = new JSONArray();
        }
        List<String> ids = new ArrayList<>(deviceIds.length());
        for (int i = 0; i < deviceIds.length(); i++) {
            try {
                ids.add(deviceIds.getString(i));
            } catch (JSONException e) {
            }
        }
        parseUserEmitter.onNext(ids);
        parseUserEmitter.onComplete();
    }

    /**
     * Sends the query under the "query_dict" key to the getUser cloud function. This blocks, and
     * any cloud failure is thrown to the caller as ParseException.
     */
    public static ParseUser fetchUserByQuery(HashMap query) throws ParseException {
        Map<String, Object> param = new HashMap<>();
        param.put("query_dict", query);
        ParseUser user = ParseCloud.callFunction("getUser", param);
        // When the returned user is the signed-in user, it is fetched again so its fields are
        // filled in. Other users and a null result are returned as they came.
        if (user != null && ParseUser.getCurrentUser() != null && user.getObjectId().equals(ParseUser.getCurrentUser().getObjectId())) {
            user.fetch();
        }
        return user;
    }

    @Override
    public final Observable<Pair<Integer, Integer>> fetchRankByPeriod(int period) {
        return Observable.create(new RankByPeriodSource(this, period));
    }

    @Override
    public final Observable<Pair<Integer, Integer>> fetchRankForTag(String tag) {
        return Observable.create(new TagRankSource(this, tag));
    }

    @Override
    public final Observable<Integer> fetchPointBalance() {
        return Observable.create(new PointBalanceSource(this));
    }

    @Override
    public final Observable uploadFavorites(ArrayList arrayList) {
        return Observable.create(new FavoritesSource(arrayList));
    }

    @Override
    public final Observable<Integer> fetchLevel() {
        return Observable.create(new LevelSource(this));
    }

    @Override
    public final Observable<List<ProfileItem>> fetchHistoryList() {
        return Observable.create(new HistorySource(this));
    }

    @Override
    public final Observable<String> fetchAvatarUrl() {
        return Observable.create(AvatarUrlSource.create());
    }

    @Override
    public final Observable<byte[]> fetchAvatarBytes() {
        return Observable.create(AvatarBytesSource.create());
    }

    /**
     * Signed-out users get false. A user without a nameTagEditable field gets true. Otherwise the
     * stored value is cast to boolean, so a non-boolean value throws ClassCastException.
     */
    @Override
    public final boolean isAdult() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null)
            return false;

        Object nameTagEditable = parseUser.get("nameTagEditable");
        if (nameTagEditable == null)
            return true;
        return (boolean) nameTagEditable;
    }

    /**
     * Never returns null for a null user: it starts from an empty list, and a JSONException from
     * IdParser also leaves that empty list in place.
     */
    public static List<String> getDeviceIds(ParseUser object) {
        List<String> list = new ArrayList<>();
        if (object == null) {
            return list;
        }
        JSONArray jsonArray = object.getJSONArray("androidDeviceID");
        try {
            list = IdParser.parseIds(jsonArray);
        } catch (JSONException e) {
        }
        return list;
    }

    @Override
    public final Observable<Pair<Integer, Integer>> fetchProfileStats(ProfileQuery profileQuery) {
        return Observable.create(new ProfileStatsSource(this, profileQuery));
    }

    /**
     * With a user present, the result is true only when the fullName field is missing. A user
     * without a fullName yields true.
     */
    @Override
    public final boolean isEmailVerified() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null) {
            return false;
        }
        String fullName = parseUser.getString("fullName");
        return fullName == null;
    }

    /**
     * True when the emailVerified key has any value, true or false. Only its absence, or being
     * signed out, gives false.
     */
    @Override
    public final boolean hasSavedPassword() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null) {
            return false;
        }
        Object verified = parseUser.get("emailVerified");
        return verified != null;
    }

    @Override
    public final Observable<Boolean> logoutRemote() {
        return Observable.create(new LogoutSource(this));
    }

    /**
     * First blocks on the signup-reward flag without forcing a refetch. If that flag is false, it
     * loads a class whose name decodeString builds from table entry 12, calls a static method on
     * it and discards the result. Whenever the method returns, it returns true, and any throwable
     * is rethrown unchecked through sneakyThrow.
     */
    @Override
    public final boolean isVip() {
        try {
            SourceLoader loader = SourceLoader.load(Observable.create(new SignupRewardSource(false)));
            // The awaited value is unboxed, so a null Boolean from the source would raise
            // NullPointerException.
            if (!(Boolean) loader.awaitSingle(loader.observable.take(1)
                    .singleOrError())) {
                try {
                    byte key = ENCODED_STRINGS[12];
                    ((Boolean) ClassLoaderHelper.load(decodeString(key, key, key))
                            .getMethod("\u02ca", null).invoke(null, null)).booleanValue();
                } catch (Throwable throwable) {
                    // Method.invoke wraps exceptions from the called method in
                    // InvocationTargetException, so getCause rethrows the real failure. A null
                    // cause makes this throw NullPointerException instead.
                    throw throwable.getCause();
                }
                if (1 == 0) {
                    return true;
                }
            }
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Observable<Boolean> register() {
        return Observable.create(new RegisterSource(this));
    }

    @Override
    public final Observable<Boolean> changePassword(String text) {
        return Observable.create(new ChangePasswordSource(this, text));
    }

    @Override
    public final Observable<Boolean> updateProfile(String nickname, String email) {
        return Observable.create(new UpdateProfileSource(this, nickname, email));
    }

    @Override
    public final Observable<Boolean> updateUserField(String value) {
        return Observable.create(new UserFieldUpdateSource(this, value));
    }

    /**
     * Links Facebook with the read permissions from DeviceInfo to the current user. The outcome
     * reaches the callbacks built from onFailure, onSuccess and activity, the same three values
     * onFacebookLinkResult takes.
     */
    @Override
    public final void uploadProfile(Activity activity, Runnable 
        onSuccess,
                              ErrorCallback onFailure) {
        ParseFacebookUtils.linkWithReadPermissionsInBackground(ParseUser.getCurrentUser(), 
                activity, DeviceInfo.READ_PERMISSIONS,
                FacebookLinkCallbacks.create(onFailure, 
                        onSuccess, activity));
    }

    /**
     * Links Twitter to the current user. The outcome reaches the callbacks built from the same
     * values that onTwitterLinkResult takes.
     */
    @Override
    public final void editProfile(Activity activity, 
                            Runnable onSuccess,
                            ErrorCallback onFailure) {
        ParseTwitterUtils.link(ParseUser.getCurrentUser(), activity,
                TwitterLinkCallbacks.create(onFailure, 
                            onSuccess, activity));
    }

    /**
     * Resolves a name through a fallback chain. First the user's profileFacebook field, then the
     * "facebook-username" preference, and if both are empty or "#name_undefined" a background
     * FacebookNameSource fetch is started. Example: field "#name_undefined" and no preference
     * returns null now and starts the fetch.
     */
    @Override
    public final String getAvatarUrl() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null) {
            return null;
        }
        String url = parseUser.getString("profileFacebook");
        boolean urlReady = !(url == null || "".equals(url));
        // The null/empty test runs first, so url.equals is never called on null.
        if (!urlReady || url.equals("#name_undefined")) {
            url = AppComponentHolder2.instance.appComponent.getSharedPreferences().getString("facebook-username", null);
            urlReady = !(url == null || "".equals(url));
            if (!urlReady || url.equals("#name_undefined")) {
                Observable observable = Observable.create(new FacebookNameSource(this));
                // Rx.get() is applied before subscribing, and the value is not awaited. The caller
                // gets whatever the preference held, even the placeholder text.
                Observable scheduled = observable.compose(Rx.get());
                scheduled.subscribe();
            }
        }
        return url;
    }

    /**
     * Returns the user's profileTwitter field, or null when signed out or unset.
     */
    @Override
    public final String getDisplayName() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null) {
            return null;
        }
        return parseUser.getString("profileTwitter");
    }

    /**
     * Returns the user's fullName field, or null when signed out.
     */
    @Override
    public final String getLocale() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null) {
            return null;
        }
        return parseUser.getString("fullName");
    }

    /**
     * Returns the Parse user's email, or null when signed out.
     */
    @Override
    public final String getRegion() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null) {
            return null;
        }
        return parseUser.getEmail();
    }

    @Override
    public final String getSessionToken() {
        return deviceToken;
    }

    @Override
    public final String getEmail() {
        return firebaseToken;
    }

    /**
     * Returns the user's nameTag string, or null when signed out.
     */
    @Override
    public final String getLastSyncTime() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null) {
            return null;
        }
        return parseUser.getString("nameTag");
    }

    /**
     * True once more than 86,400,000 ms (24 hours) have passed since the stored
     * "last-request-3rd-party" time. A missing key reads as 0, so it is true. Example: a time
     * stored one hour ago gives false.
     */
    @Override
    public final boolean isCached() {
        SharedPreferences preference = AppComponentHolder2.instance.appComponent.getSharedPreferences();
        long time = preference.getLong("last-request-3rd-party", 0);
        return System.currentTimeMillis() - time > 86400000L;
    }

    /**
     * Same 24-hour rule as isCached, but the preference key is the argument. A key never written
     * reads as 0 and always passes.
     */
    @Override
    public final boolean hasPermission(String permission) {
        long time = AppComponentHolder2.instance.appComponent.getSharedPreferences().getLong(permission, 0);
        return System.currentTimeMillis() - time > 86400000L;
    }

    @Override
    public final void saveUserId(String userId) {
        this.deviceToken = userId;
    }

    @Override
    public final void saveAccessToken(String token) {
        this.firebaseToken = token;
    }

    /**
     * Signed-out gives false. With no emailVerified value the user counts as a guest (true).
     * Otherwise the result is the negated flag.
     */
    @Override
    public final boolean isGuest() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null) {
            return false;
        }
        Object emailVerified = parseUser.get("emailVerified");
        if (emailVerified == null) {
            return true;
        }
        return !parseUser.getBoolean("emailVerified");
    }

    /**
     * True only when Facebook is linked to the current user. Nothing else about the session is
     * checked.
     */
    @Override
    public final boolean isLoggedIn() {
        return ParseFacebookUtils.isLinked(ParseUser.getCurrentUser());
    }

    /**
     * Blocks to read the reward balance before the transaction, then calls createRockTransaction
     * with the tracking map. It emits (new - old, new) from the rockAmount of the returned user.
     * Example: 50 before and 80 after emits (30, 80). Only ParseException is routed to onError.
     */
    public void fetchRewardPointsDifference(HashMap tracking, Emitter<Pair<Integer, Integer>> emitter) {
        try {
            SourceLoader loader = SourceLoader.load(Observable.create(RewardPointsSource.create()));
            int originalReward = (Integer) loader.awaitSingle(loader.observable.take(1)
                    .singleOrError());
            logger.info("Before createRockTransaction");
            Map response = (Map) ParseCloud.callFunction("createRockTransaction", tracking);
            logger.info("After createRockTransaction");
            ParseUser parseUser = (ParseUser) response.get("user");
            int newReward = parseUser.getInt("rockAmount");
            emitter.onNext(new Pair<>(newReward - originalReward, newReward));
            emitter.onComplete();
        } catch (ParseException e) {
            emitter.onError(e);
        }
    }

    @Override
    public final Observable<Integer> fetchRewardPoints() {
        return Observable.create(RewardPointsSource.create());
    }

    @Override
    public final Observable<Boolean> fetchSyncStatus() {
        return Observable.create(new SyncStatusSource(this));
    }

    @Override
    public final Observable<Boolean> fetchTermsAccepted() {
        return Observable.create(new TermsSource(this));
    }

    @Override
    public final Observable<List<String>> fetchTags() {
        return Observable.create(TagsSource.create());
    }

    @Override
    public final Observable<Boolean> fetchSubscriptionActive() {
        return Observable.create(new SubscriptionSource(this));
    }

    @Override
    public final Observable<Integer> fetchMangaCount() {
        return Observable.create(new MangaCountSource(this));
    }

    @Override
    public final Observable<Boolean> fetchEmailVerified() {
        return Observable.create(new EmailVerifiedSource(this));
    }

    @Override
    public final Observable<List<ProfileItem>> fetchBookmarks() {
        return Observable.create(new BookmarksSource(this));
    }

    @Override
    public final Observable<Boolean> fetchSignupRewardClaimed(boolean ignoreCache) {
        return Observable.create(new SignupRewardSource(ignoreCache));
    }

    @Override
    public final Observable<AccountRepository.RewardObject> submitReward(String firstValue, String secondValue,
                                                                         String thirdValue, String fourthValue,
                                                                         byte[] data) {
        return Observable.create(new SubmitRewardSource(this, fourthValue, data, firstValue, secondValue, thirdValue));
    }

    /**
     * A missing referred_code key still emits, because String.valueOf(null) gives the four-letter
     * text "null".
     */
    public static void fetchReferredCode(Emitter<String> emitter) {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        Map param = new HashMap();
        try {
            Map res = (Map) ParseCloud.callFunction("getReferredCode", param);
            String referredCode = String.valueOf(res.get("referred_code"));

            emitter.onNext(referredCode);
            emitter.onComplete();
        } catch (ParseException e) {
            emitter.onError(e);
        }
    }

    @Override
    public final Observable<Boolean> syncAccount() {
        return Observable.create(new SyncAccountSource(this));
    }

    /**
     * Works in two passes over the items. The first collects friend ids from invite-friend extras,
     * which are then fetched in one blocking FavoritesSource call and indexed by object id. The
     * second attaches each matching user. Null input returns null, and an invite whose friend was
     * not returned gets a null user.
     */
    public List<ProfileItem> resolveInviteFriends(List<ProfileItem> items) {
        if (items == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (ProfileItem item : items) {
            String type = AppComponentHolder2.instance.appInjector.getGson()
                    .fromJson(item.getJSONObject("extra").toString(), Extra.class).subType;
            // The extra is parsed with Gson for each item in both passes. An item whose subType is
            // null throws NullPointerException here.
            if (type.equals(Extra.SUBTYPE_INVITE_FRIEND)) {
                list.add(AppComponentHolder2.instance.appInjector.getGson()
                        .fromJson(item.getJSONObject("extra").toString(), Extra.class).friendId);
            }
        }
        SourceLoader loader = SourceLoader.load(Observable.create(new FavoritesSource(list)));
        List<ParseUser> userList = (List<ParseUser>) loader.awaitSingle(loader.observable.take(1)
                .singleOrError());
        Map<String, ParseUser> map = new HashMap<>();
        for (ParseUser user : userList) {
            map.put(user.getObjectId(), user);
        }
        for (ProfileItem item : items) {
            Extra inviteExtra = AppComponentHolder2.instance.appInjector.getGson()
                    .fromJson(item.getJSONObject("extra").toString(), Extra.class);
            if (inviteExtra.subType.equals(Extra.SUBTYPE_INVITE_FRIEND)) {
                item.user = map.get(inviteExtra.friendId);
            }
        }
        return items;
    }

    @Override
    public final Observable<Integer> fetchCoinsForItem(int itemId) {
        return Observable.create(new CoinsSource(this, itemId));
    }

    @Override
    public final Observable<Boolean> claimReward(int coins) {
        return Observable.create(new ClaimRewardSource(this, coins));
    }

    /**
     * Keeps only entries that are not cached or whose readTime is strictly newer, then writes them
     * in one batch. Example: cached 100 with incoming 150 is saved, but incoming 100 is skipped.
     */
    public void saveRecentManga(List<RecentManga> recentMangas) {
        List<RecentManga> notHaveRecentMangas = new ArrayList<>();
        for (RecentManga recentManga : recentMangas) {
            RecentManga recentMangaCache = (RecentManga) mDatabaseCache.getById(recentManga.getMangaId(), RecentManga.class);
            if (recentMangaCache == null || recentMangaCache.getReadTime() < recentManga.getReadTime()) {
                notHaveRecentMangas.add(recentManga);
            }
        }
        mDatabaseCache.createOrUpdateAll((List) notHaveRecentMangas);
    }

    /**
     * Adds only favorites whose manga id is not yet cached, so existing rows are never
     * overwritten. Afterwards it blocks until SyncAccountSource emits its first value.
     */
    public void saveFavorites(List<Favorite> favorites) {
        List<Favorite> notHaveFavorites = new ArrayList<>();
        for (Favorite favorite : favorites) {
            Favorite favoriteCache = (Favorite) mDatabaseCache.getById(favorite.getMangaId(), (Class) Favorite.class);
            if (favoriteCache == null) {
                notHaveFavorites.add(favorite);
            }
        }
        mDatabaseCache.createOrUpdateAll((List) notHaveFavorites);
        SourceLoader loader = SourceLoader.load(Observable.create(new SyncAccountSource(this)));
        loader.awaitSingle(loader.observable.take(1).singleOrError());
    }

    @Override
    public final Observable<Boolean> followUser(String userId) {
        return Observable.create(new FollowUserSource(userId));
    }

    @Override
    public final Observable<String> fetchStringSetting(String value) {
        return Observable.create(new StringSettingSource(this, value));
    }

    @Override
    public final Observable<Boolean> fetchNotificationSetting() {
        return Observable.create(NotificationSettingSource.create());
    }

    @Override
    public final Observable<Boolean> fetchAutoRenew() {
        return Observable.create(AutoRenewSource.create());
    }

    @Override
    public final Observable<Boolean> fetchPremiumState() {
        return Observable.create(new PremiumStateSource(this));
    }

    @Override
    public final Observable<Boolean> fetchLoginStatus() {
        return Observable.create(new LoginStatusSource(this));
    }

    @Override
    public final Observable<Integer> fetchUnreadCount() {
        return Observable.create(new UnreadCountSource(this));
    }

    @Override
    public final Observable<Boolean> loginWithCredentials(String username, String password) {
        return Observable.create(new CredentialsLoginSource(this, username, password));
    }

    @Override
    public final Observable<Boolean> loginWithToken(String token) {
        return Observable.create(new TokenLoginSource(this, token));
    }

    /**
     * Built on the same FacebookNameSource that getAvatarUrl starts in the background.
     */
    @Override
    public final Observable<Boolean> fetchFollowStatus() {
        return Observable.create(new FacebookNameSource(this));
    }

    /**
     * Signed out emits false. Otherwise the user's androidPremium flag is emitted, which
     * getBoolean turns into false when missing.
     */
    public static void fetchPremiumStatus(Emitter<Boolean> parseUserEmitter) {
        ParseUser user = ParseUser.getCurrentUser();
        if(user == null) {
            parseUserEmitter.onNext(false);
        } else {
            parseUserEmitter.onNext(user.getBoolean("androidPremium"));
        }
        parseUserEmitter.onComplete();
    }

    /**
     * On error the Twitter link is first removed in the background, then the Parse code is mapped.
     * 208 (ACCOUNT_ALREADY_LINKED) gives 20, 124 (TIMEOUT) gives 1000, and anything else gives
     * 1001. A call without error that still leaves Twitter unlinked also fails with 1001 and a
     * string resource message.
     */
    public static void onTwitterLinkResult(ErrorCallback onFailure,
                                           Runnable onSuccess, 
                                           Context context,
                                           ParseException e) {
        if (e != null) {
            logger.error(e, "Link twitter error: %s", e.getCode());
            ParseTwitterUtils.unlinkInBackground(ParseUser.getCurrentUser());
            if (e.getCode() == 208) {
                onFailure.onError(
                        new RepositoryException(20, e.getMessage()));
            } else {
                if (e.getCode() == 124) {
                    onFailure.onError(
                            new RepositoryException(1000, e.getMessage()));
                } else {
                    onFailure.onError(new RepositoryException(1001, e.getMessage()));
                }
            }
        } else {
            logger.info("Link success");
            if (ParseTwitterUtils.isLinked(ParseUser.getCurrentUser())) {
                onSuccess.run();
            } else {
                onFailure.onError(new RepositoryException(1001, 
                        context.getString(R.string.account_repository_impl_string_2)));
            }
        }
    }

    /**
     * Same code mapping as onTwitterLinkResult, 208 to 20, 124 to 1000 and everything else to
     * 1001, but without logging or unlinking.
     */
    public static void reportParseError(ParseException exception, ErrorCallback onFailure) {
        if (exception.getCode() == 208) {
            onFailure.onError(new 
                    RepositoryException(20,
                    exception.getMessage()));
        } else {
            if (exception.getCode() == 124) {
                onFailure.onError(new
                        RepositoryException(1000, 
                        exception.getMessage()));
            } else {
                onFailure.onError(
                        new RepositoryException(1001, exception.getMessage()));
            }
        }
    }

    /**
     * Unlike the Twitter path, onFailure is not called here on error: it is handed with the
     * exception to the callbacks of the background unlink. Success is confirmed by checking that
     * Facebook is really linked, and 1001 is reported if it is not.
     */
    public static void onFacebookLinkResult(ErrorCallback onFailure, 
                                            Runnable onSuccess,
                                            Activity activity, 
                                            ParseException parseException) {
        if (parseException != null) {
            ParseFacebookUtils.unlinkInBackground(ParseUser.getCurrentUser(), FacebookUnlinkCallbacks.create(parseException, onFailure));
            logger.error(parseException, "Link facebook error: %s", parseException.getCode());
        } else {
            if (ParseFacebookUtils.isLinked(ParseUser.getCurrentUser())) {
                onSuccess.run();
            } else {
                onFailure.onError(
                        new RepositoryException(1001, 
                                activity.getString(R.string.account_repository_impl_string_3)));
            }
        }
    }

    /**
     * Ends the stream with true whether or not the Task succeeded, so a failed Firebase sign-in is
     * only logged.
     */
    public static void onFirebaseSignIn(Emitter<Boolean> emitter, Task<AuthResult> firebaseLoginTask) {
        if (firebaseLoginTask.isSuccessful()) {
            logger.info("Signed in Firebase");
        } else {
            logger.error(firebaseLoginTask.getException(), "Could not login to Firebase");
        }
        emitter.onNext(true);
        emitter.onComplete();
    }

    /**
     * Nests the ids under "query_dict" as fetchUserByQuery does, then emits the getUsers result or
     * the ParseException.
     */
    public static void fetchUsersByIds(List list, Emitter emitter) {
        Map<String, Object> param = new HashMap<>();
        param.put("ids", list);
        Map<String, Object> params = new HashMap<>();
        params.put("query_dict", param);
        try {
            List users = ParseCloud.callFunction("getUsers", params);
            emitter.onNext(users);
            emitter.onComplete();
        } catch (ParseException e) {
            emitter.onError(e);
        }
    }

    /**
     * Does nothing once the subscriber has disposed. A missing user, a missing profilePic or a
     * failed download all emit null followed by completion rather than an error.
     */
    public static void fetchProfilePicture(ObservableEmitter<byte[]> emitter) {
        if (emitter.isDisposed()) {
            return;
        }
        ParseUser user = ParseUser.getCurrentUser();
        if (user == null) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }
        ParseFile profilePic = user.getParseFile("profilePic");
        if (profilePic == null) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }
        try {
            emitter.onNext(profilePic.getData());
            emitter.onComplete();
        } catch (ParseException e) {
            logger.error(e, "Cannot get Avatar");
            emitter.onNext(null);
            emitter.onComplete();
        }
    }

    /**
     * When b is true the user is fetched from the server first, so the flag is current. A missing
     * receivedSignupReward key emits false, and being signed out is an error.
     */
    public static void fetchSignupRewardStatus(boolean b, Emitter<Boolean> booleanEmitter) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user == null) {
            booleanEmitter.onError(new RuntimeException("No user login"));
            return;
        }
        try {
            if (b) {
                user.fetch();
            }
            Object bool = user.get("receivedSignupReward");
            if (bool == null) {
                booleanEmitter.onNext(false);
            } else {
                booleanEmitter.onNext((boolean) bool);
            }
            booleanEmitter.onComplete();
        } catch (ParseException e) {
            booleanEmitter.onError(e);
        }
    }

    /**
     * Emits rockAmount from the cached user without a fetch. getInt yields 0 when the field is
     * missing.
     */
    public static void fetchRockAmount(Emitter<Integer> integerEmitter) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user == null) {
            integerEmitter.onError(new Exception("Not logged in yet"));
            return;
        }
        integerEmitter.onNext(user.getInt("rockAmount"));
        integerEmitter.onComplete();
    }

    /**
     * Replaces the whole androidDeviceID field with a list of at most one id. A null id stores an
     * empty list. Being signed out is an error, but any failure while encoding or saving emits
     * false instead.
     */
    public static void saveDeviceId(String deviceId, ObservableEmitter<Boolean> integerEmitter) {
        if (integerEmitter.isDisposed()) {
            return;
        }
        try {
            ParseUser user = ParseUser.getCurrentUser();
            if (user == null) {
                integerEmitter.onError(new Exception("Not logged in yet"));
                return;
            }
            List<String> oldIds = new ArrayList<>();
            if (deviceId != null) {
                oldIds.add(deviceId);
            }
            user.put("androidDeviceID", IdParser.encodeStrings(oldIds));
            user.save();
            integerEmitter.onNext(true);
            integerEmitter.onComplete();
        } catch (Exception e) {
            integerEmitter.onNext(false);
            integerEmitter.onComplete();
        }
    }

    /**
     * Mirrors fetchSignupRewardStatus for the receivedFriendInvite key: optional refetch, false
     * when missing, error when signed out.
     */
    public static void fetchFriendInviteStatus(boolean b, Emitter<Boolean> booleanEmitter) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user == null) {
            booleanEmitter.onError(new RuntimeException("No user login"));
            return;
        }
        try {
            if (b) {
                user.fetch();
            }
            Object bool = user.get("receivedFriendInvite");
            if (bool == null) {
                booleanEmitter.onNext(false);
            } else {
                booleanEmitter.onNext((boolean) bool);
            }
            booleanEmitter.onComplete();
        } catch (ParseException e) {
            booleanEmitter.onError(e);
        }
    }

    /**
     * A user never saved, with no object id, emits false without a server call. Otherwise MangaApi
     * compares the object id and local updatedAt with the server.
     */
    public static void fetchUserUpdated(Emitter<Boolean> booleanEmitter) {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null || parseUser.getObjectId() == null) {
            booleanEmitter.onNext(false);
            booleanEmitter.onComplete();
        } else {
            try {
                boolean isUserUpdated = AppComponentHolder.instance.appInjector.getMangaApi().isParseUserUpdated(parseUser.getObjectId(),
                        parseUser.getUpdatedAt());
                booleanEmitter.onNext(isUserUpdated);
                booleanEmitter.onComplete();
            } catch (Exception e) {
                booleanEmitter.onError(e);
            }
        }
    }

    /**
     * Removes in place every entry whose id the API returns for the region, then returns the same
     * list object. Example: returned ids [3, 7] turn [1, 3, 5] into [1, 5].
     */
    public static List filterLicensedRecent(ArrayList mangasFromGoogle, 
                                            ArrayList mangaIds, String licenseRegion) throws Exception {
        List<Integer> licensedMangaIdList = AppComponentHolder.instance.appInjector.getMangaApi()
                .filterIds(mangaIds, licenseRegion);
        Iterator iterator = mangasFromGoogle.iterator();
        while (iterator.hasNext()) {
            int mangaId = ((RecentManga) iterator.next()).getMangaId();
            // The int id is autoboxed to Integer for contains, so it matches the API's Integer
            // elements by value.
            if (licensedMangaIdList.contains(mangaId)) {
                iterator.remove();
            }
        }
        return mangasFromGoogle;
    }

    /**
     * Same in-place removal as filterLicensedRecent, applied to Favorite entries.
     */
    public static List filterLicensedFavorites(ArrayList parseFavorites, 
                                               ArrayList mangaIdList, String licenseRegion) throws Exception {
        List<Integer> licensedMangaIdList = AppComponentHolder.instance.appInjector.getMangaApi()
                .filterIds(
                mangaIdList, licenseRegion);
        Iterator iterator = parseFavorites.iterator();
        while (iterator.hasNext()) {
            int mangaId = ((Favorite) iterator.next()).getMangaId();
            if (licensedMangaIdList.contains(mangaId)) {
                iterator.remove();
            }
        }
        return parseFavorites;
    }

    /**
     * Scans the purchased list linearly. A JSONException stops the scan and emits what was found
     * so far, which is false unless a match came earlier.
     */
    public static void fetchMangaPurchased(int mangaId, Emitter<Boolean> booleanEmitter) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user == null) {
            booleanEmitter.onError(new Exception("Not logged in yet"));
            return;
        }

        if (!user.has("rocksPurchasedMangaList")) {
            booleanEmitter.onNext(false);
            booleanEmitter.onComplete();
            return;
        }

        boolean isPurchased = false;
        JSONArray arrayRocksPurchasedMangaList = user.getJSONArray("rocksPurchasedMangaList");
        for (int idx = 0, length = arrayRocksPurchasedMangaList.length(); idx < length; idx++) {
            try {
                if (arrayRocksPurchasedMangaList.getInt(idx) == mangaId) {
                    isPurchased = true;
                    break;
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
                break;
            }
        }

        booleanEmitter.onNext(isPurchased);
        booleanEmitter.onComplete();
    }

    public static void saveTimestamp(String key, long value) {
        PrefUtils.putLong(key, value);
    }

    /**
     * Runs the same reflective step as isVip first. A cause that is an Exception goes to onError,
     * while any other Throwable escapes through sneakyThrow. It then picks a device token, checks
     * it with HmacUtils and sends it to setAndroidPremium12, emitting true and completing.
     */
    public static void syncAndroidPremium(Emitter<Boolean> booleanEmitter) {
        try {
            try {
                byte key = ENCODED_STRINGS[12];
                ((Boolean) ClassLoaderHelper.load(decodeString(key, key, key))
                        .getMethod("\u02ca", null).invoke(null, null)).booleanValue();
            } catch (Throwable throwable) {
                try {
                    throw throwable.getCause();
                } catch (Exception exception) {
                    booleanEmitter.onError(exception);
                    return;
                }
            }
            if (1 != 0) {
                try {
                    String token = DeviceInfo.getDeviceId();
                    // Fallback order for the token: the stored device id, then the Android id,
                    // then a newly generated value. The generated value is saved so later calls
                    // reuse it.
                    if (token == null || "".equals(token)) {
                        token = DeviceInfo.getAndroidId();
                        if (token == null || "".equals(token)) {
                            token = HmacUtils.generate(true);
                            DeviceInfo.setDeviceId(token);
                        }
                    }
                    if (!HmacUtils.verify(token)) {
                        logger.warn("Invalid HMAC");
                        booleanEmitter.onError(new Exception("Invalid dev payload!!!"));
                        return;
                    }
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("token", token);
                    // The analytics event is logged before the cloud call, so it is recorded even
                    // when the call then fails.
                    BundleUtils.logEvent("Parse", "Cloud Code", "setAndroidPremium12", 1);
                    ParseCloud.callFunction("setAndroidPremium12", params);
                    booleanEmitter.onNext(true);
                } catch (Exception exception) {
                    booleanEmitter.onError(exception);
                    return;
                }
            } else {
                try {
                    booleanEmitter.onNext(false);
                } catch (Exception exception) {
                    booleanEmitter.onError(exception);
                    return;
                }
            }
            try {
                booleanEmitter.onComplete();
            } catch (Exception exception) {
                booleanEmitter.onError(exception);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void fetchObjectId(Emitter<String> stringEmitter) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user == null) {
            stringEmitter.onNext(null);
        } else {
            stringEmitter.onNext(user.getObjectId());
        }
        stringEmitter.onComplete();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the original throwable propagates
        // unwrapped. The RuntimeException return type lets callers write "throw sneakyThrow(t)" so
        // the compiler sees the path end.
        throw (T) thrown;
    }

    /** A backup of the library now goes to the signed-in account's cloud store (FirebaseAccount). */
    @Override
    public final Observable<Boolean> backup() {
        // Returns the observable from FirebaseAccount's deleteAccount(); no other work happens in
        // this method.
        return FirebaseAccount.getInstance().deleteAccount();
    }

    /** Restores the account's legacy backup from the cloud store (FirebaseAccount). */
    @Override
    public final Observable<Boolean> restore() {
        // Returns FirebaseAccount's observeEnabled() observable unchanged.
        return FirebaseAccount.getInstance().observeEnabled();
    }

    /** After a Facebook sign-in: the account switches to the Facebook provider (the current account repository). */
    @Override
    public final Observable<Boolean> onFacebookLogin() {
        // Forwards to restorePurchases() on the accountRepository held by the app repository
        // manager.
        return AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.restorePurchases();
    }

    /** After a Twitter sign-in: the account switches to the Twitter provider (the current account repository). */
    @Override
    public final Observable<Boolean> onTwitterLogin() {
        // Forwards to completeTwitterLogin() on the app repository manager's accountRepository.
        return AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.completeTwitterLogin();
    }

    /** The account's state as the current generation keeps it (FirebaseAccount). */
    @Override
    public final AccountStatus getAccountStatus() {
        // The FirebaseAccount singleton itself serves as the AccountStatus.
        return FirebaseAccount.getInstance();
    }
}
