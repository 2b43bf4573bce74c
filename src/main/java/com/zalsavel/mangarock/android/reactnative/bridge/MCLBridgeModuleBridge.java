/*
 * Exposes account operations to React Native JavaScript as native methods: password reset, profile
 * editing, email and social sign-in, sign-up, account linking, logout, invitation codes,
 * transaction listing and device unlinking. Each method receives a Promise and settles it either
 * directly or from the callbacks of an Rx chain that runs through the computation transformer and
 * is bound to the activity's DESTROY event. Successful sign-ins and links converge on
 * onLoginSuccess, which pulls subscription info, then completeLogin, then initialSync, which
 * resolves the promise with the current user map. Failures end in onLoginError, which rejects with
 * the root cause's message, sometimes after an unlink dialog or a forced logout. Social flows
 * install a fresh activityResultListener on the hosting activity, so the latest flow receives the
 * SDK's activity result.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.google.firebase.auth.FirebaseAuth;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.BaseReactActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.rock_award.BaseRockAwardReactActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zalsavel.AccountSettings;
import zalsavel.ActivityResultDelegate;
import zalsavel.AdScene;
import android.support.v7.app.AlertDialog;
import zalsavel.ApiException;
import zalsavel.BridgeResultCallback;
import zalsavel.MCLBridgeCallback;
import zalsavel.PromiseResultCallback;
import zalsavel.PromiseResultForwarder;
import zalsavel.PromiseRockChangeConsumer;
import zalsavel.AppComponentHolder;
import zalsavel.AppException;
import zalsavel.AppLifecycleLogger;
import zalsavel.BridgeConverter;
import zalsavel.CacheReader;
import zalsavel.CloudSyncManager;
import zalsavel.CoverImageLoader;
import zalsavel.DeviceIdUtils;
import zalsavel.DialogDismissListener3;
import zalsavel.DialogHelper;
import zalsavel.UpdateHelper;
import io.reactivex.disposables.Disposable;
import zalsavel.FacebookPermissions;
import zalsavel.FirebaseAccount;
import zalsavel.FirebaseUserSync;
import zalsavel.InitialSyncData;
import zalsavel.InitialSyncFavoriteManager;
import zalsavel.InitialSyncHandler;
import zalsavel.InitialSyncHelper;
import zalsavel.InitialSyncManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import zalsavel.Logger;
import zalsavel.MangaDataException;
import zalsavel.MapSource;
import zalsavel.MiscUtils;
import zalsavel.ModelBase;
import zalsavel.ModelRegistry;
import io.reactivex.Observable;
import zalsavel.PromiseRejector;
import zalsavel.PromiseResolver;
import zalsavel.PublicDialogListClickListener;
import zalsavel.PushSubscriptionPresenter;
import zalsavel.RecentInitialSync;
import zalsavel.RxSubjects;
import zalsavel.RxTransformers;
import io.reactivex.schedulers.Schedulers;
import zalsavel.SettingsStore;
import zalsavel.StatusException;
import zalsavel.SubscriptionInfo;
import zalsavel.SubscriptionLoadedEvent;
import zalsavel.SyncSource;
import zalsavel.TokenSource;
import zalsavel.UserAccountManager;
import zalsavel.UserLoginEvent;
import zalsavel.WallpaperStore;
import zalsavel.ZendeskHelper;

public class MCLBridgeModuleBridge extends BaseBridge {

    /**
     * Shared logger tagged "BridgeAccount" for every instance and for the static callbacks below.
     */
    protected static final Logger LOG = Logger.createLogger().tag("BridgeAccount").reset();

    /**
     * Single FirebaseAuth shared by all instances; the Facebook and Twitter sign-ins check its
     * current user to skip the SDK flow when someone is already signed in.
     */
    static FirebaseAuth mFbAuth = FirebaseAuth.getInstance();

    /**
     * Source of most account Observables used below (sign-in, sign-up, logout, profile upload,
     * unlinking).
     */
    protected UserAccountManager mAccountRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
    /**
     * Used by getRockTransactions; the invitation flow reads the same repository manager again
     * instead of this field.
     */
    protected WallpaperStore mPurchaseRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository;

    public MCLBridgeModuleBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MCLBridgeModule";
    }

    @ReactMethod
    public void requestPasswordResetForEmail(String email, final Promise promise) {
        // Without an activity, no dialog or request is started and the promise is not settled
        // here.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The progress dialog opened here is dismissed in both branches of onPasswordResetResult.
        showProgressDialog(0, R.string.common_Loading);
        ((AccountSettings) FirebaseAccount.getInstance()).saveProfile(email, new BridgeResultCallback(this, promise));
    }

    /**
     * Settles a password-reset request: a null exception resolves true, otherwise rejects with the
     * common_Error title and the exception's message; the progress dialog is dismissed first in
     * either case.
     */
    public void onPasswordResetResult(Promise promise, ApiException e) {
        if (e != null) {
            dismissProgressDialog();
            promise.reject(getReactApplicationContext().getString(R.string.common_Error), e.getMessage());
        } else {
            dismissProgressDialog();
            promise.resolve(true);
        }
    }

    @ReactMethod
    public void checkIfSocialAccountWillBeUnlinkedWhenResetPasswordForEmail(String email, Promise promise) {
        // The hasKey Observable is bound to this activity's DESTROY event, so a result arriving
        // after destruction reaches neither PromiseResolver nor PromiseRejector.
        RxAppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ((SettingsStore) FirebaseAccount.getInstance()).hasKey(email)
                .compose(RxTransformers.getComputationTransformer())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PromiseResolver(promise), new PromiseRejector(promise));
    }

    @ReactMethod
    public void mclCurrentUser(Promise promise) {
        // When isGuest() returns true the user map is resolved; otherwise JavaScript receives
        // null.
        if (mAccountRepository.isGuest()) {
            LOG.debug("Have user");
            currentUserToObject(promise);
        } else {
            LOG.debug("No user");
            promise.resolve(null);
        }
    }

    /**
     * Resolves the account map from FirebaseAccount as a writable map. A null or empty map with a
     * live activity resolves null and finishes that activity; with no activity the map is
     * converted as is.
     */
    private void currentUserToObject(Promise promise) {
        Map<String, Object> data = ((MapSource) FirebaseAccount.getInstance()).asMap();

        Activity activity = getActivity();
        boolean notFound = data == null || data.isEmpty();
        // Both conditions are needed: an empty map alone still resolves through the converter when
        // no activity exists to finish.
        if (notFound && activity != null) {
            promise.resolve(null);
            activity.finish();
        } else {
            promise.resolve(BridgeConverter.toWritableMap(data));
        }
    }

    @ReactMethod
    public void performSaveChangeDataForCurrentUser(String username, String email, String displayName, String localAvatarPath, Promise promise) {
        // No current activity means nothing is saved and the promise is not settled.
        if (getCurrentActivity() == null) {
            return;
        }

        // A null or empty path skips image loading and saves the profile with no avatar bytes.
        if (localAvatarPath == null || localAvatarPath.length() == 0) {
            // The cast selects the private byte[] overload; an uncast null would be ambiguous
            // between the String and byte[] variants.
            performSaveChangeDataForCurrentUser(username, email, displayName, (byte[]) null, promise);
            return;
        }

        ReactApplicationContext context = this.getReactApplicationContext();
        // The local path becomes a file URI so CoverImageLoader can read the image bytes through
        // the context.
        Uri localAvatarPathUri = Uri.fromFile(new File(localAvatarPath));

        // A failed read is logged and rejected, and no save is started.
        Observable<byte[]> avatar = Observable.create(new CoverImageLoader(context, localAvatarPathUri));
        // A successful read hands the bytes to onAvatarLoaded, which continues with the same save
        // used for the no-avatar case.
        avatar.compose(this.<byte[]>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxTransformers.<byte[]>getComputationTransformer())
                .subscribe(avatarData -> onAvatarLoaded(username, email, displayName, promise, avatarData),
                        error -> {
                            logAvatarLoadError(error);
                            promise.reject(getReactApplicationContext().getString(R.string.common_Error), error.getMessage());
                        });
    }

    /**
     * Bridges the Rx success callback to the byte[] overload, keeping the argument order username,
     * email, displayName.
     */
    public void onAvatarLoaded(String username, String email, String displayName, Promise promise, byte[] avatarData) throws Exception {
        performSaveChangeDataForCurrentUser(username, email, displayName, avatarData, promise);
    }

    /**
     * Logs the failed avatar read; the caller rejects the promise separately.
     */
    public static void logAvatarLoadError(Throwable e) throws Exception {
        LOG.error(e, "Read avatar failed");
    }

    /**
     * Sends the new profile fields and optional avatar bytes through uploadAvatar, whose argument
     * order is displayName, username, email, avatar.
     */
    private void performSaveChangeDataForCurrentUser(String username, String email, String displayName, byte[] avatarData, Promise promise) {
        mAccountRepository.uploadAvatar(displayName, username, email, avatarData)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(changed -> onChangeDataSuccess(promise, changed), error -> onChangeDataError(promise, error));
    }

    /**
     * Resolves with a fresh read of the account map, so JavaScript receives the saved values, then
     * emits "UserDataChanged" to the React fragment if one is attached.
     */
    public void onChangeDataSuccess(Promise promise, Boolean changed) throws Exception {
        LOG.debug("Change data success");
        Map<String, Object> data = ((MapSource) FirebaseAccount.getInstance()).asMap();
        promise.resolve(BridgeConverter.toWritableMap(data));
        // notify the React UI that the user data changed
        BaseReactActivity ac = (BaseRockAwardReactActivity) getActivity();
        if (ac.reactFragment != null) {
            ac.reactFragment.emitEvent("UserDataChanged", null);
        }
    }

    /**
     * Maps ApiException codes to localized messages: code 1 gives the email-taken title and
     * message, code 2 the username-taken pair, and any other code or exception type keeps
     * common_Error with common_try_again_later.
     */
    public void onChangeDataError(Promise promise, Throwable error) throws Exception {
        LOG.error(error, "Cannot save new user info");
        int title = R.string.common_Error;
        int message = R.string.common_try_again_later;
        if (error instanceof ApiException)
            switch (((ApiException) error).code) {
                // For example, an ApiException with code 1 rejects with the edit_profile
                // email-taken title and message strings.
                case 1:
                    title = R.string.edit_profile_error_Email_already_taken_title;
                    message = R.string.edit_profile_error_Email_already_taken_message;
                    break;
                case 2:
                    title = R.string.edit_profile_error_Username_already_taken_title;
                    message = R.string.edit_profile_error_Username_already_taken_message;
                    break;
            }
        promise.reject(getReactApplicationContext().getString(title), getReactApplicationContext().getString(message));
    }

    @ReactMethod
    public void signInUserWithUsernameAndPassword(String username, String password, Promise promise) {
        // Requires a current activity, since the failure path may show an unlink dialog on it.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Clears any progress dialog left from an earlier step before the request starts.
        dismissProgressDialog();

        // The repository's resetPassword(username, password) Observable is the sign-in request;
        // its Boolean is passed on but not used to decide the outcome.
        mAccountRepository.resetPassword(username, password)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(result -> onSignInResult(promise, result), error -> onSignInError(promise, error));
    }

    /**
     * Success is judged by isGuest() after the request: true continues into onLoginSuccess, false
     * rejects with a MangaDataException message.
     */
    public void onSignInResult(Promise promise, Boolean resetPasswordResult) throws Exception {
        if (!mAccountRepository.isGuest()) {
            dismissProgressDialog();
            onLoginError(promise, new MangaDataException("User not login: unknown error!"));
        } else {
            onLoginSuccess(promise);
        }
    }

    /**
     * Chooses a recovery path from the root cause: AppException opens the unlink-devices dialog
     * with this device's id, MangaDataException or StatusException logs out and then rejects, and
     * anything else rejects directly.
     */
    public void onSignInError(Promise promise, Throwable throwable) throws Exception {
        Throwable error = MiscUtils.getRootCause(throwable);
        dismissProgressDialog();
        LOG.error(error, "Signin failed");
        if (error instanceof AppException) {
            showUnlinkDialog(DeviceIdUtils.getDeviceId(getReactApplicationContext()), promise, error);
        } else if (error instanceof MangaDataException || error instanceof StatusException) {
            logoutAfterFailure(promise, error);
        } else {
            onLoginError(promise, error);
        }
    }

    @SuppressLint("CheckResult")
    @ReactMethod
    public void signUpUserWithUsernameAndPassword(String username, String password, final Promise promise) {
        // Unlike sign-in, no activity check is made before updateProfile runs.
        mAccountRepository.updateProfile(username, password)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(result -> onSignUpResult(promise, result), error -> onSignUpError(promise, error));
    }

    /**
     * On success emits UserLoginEvent, pulls subscription info (which emits
     * SubscriptionLoadedEvent when done), logs the login and resolves the account map; push-token
     * registration and the initial sync of onLoginSuccess are not run here.
     */
    public void onSignUpResult(Promise promise, Boolean result) throws Exception {
        if (!mAccountRepository.isGuest()) {
            promise.reject(getReactApplicationContext().getString(R.string.common_Error), "Signup failed: null user!");
        } else {
            RxSubjects.getEvSubject().onNext(new UserLoginEvent());

            SubscriptionInfo.pullSubscriptionInfo(MCLBridgeModuleBridge::notifySubscriptionLoaded);

            AppLifecycleLogger.logUserLogin();

            Map<String, Object> data = ((MapSource) FirebaseAccount.getInstance()).asMap();
            promise.resolve(BridgeConverter.toWritableMap(data));
        }
    }

    /**
     * Emits SubscriptionLoadedEvent; used as the completion callback after pulling subscription
     * info and again from completeLogin.
     */
    public static void notifySubscriptionLoaded() {
        RxSubjects.getEmSubject().onNext(new SubscriptionLoadedEvent());
    }

    /**
     * Rejects with the root cause's message while logging the full throwable.
     */
    public void onSignUpError(Promise promise, Throwable error) throws Exception {
        LOG.error(error, "Signup failed");
        promise.reject(getReactApplicationContext().getString(R.string.common_Error), MiscUtils.getRootCause(error).getMessage());
    }

    @ReactMethod
    public void signInUsingFacebook(Promise promise) {

        // The activity is read before the signed-in check, but only the SDK branch needs it.
        final BaseActivity activity = getActivity();
        // An existing Firebase user goes straight to onLoginSuccess without opening the Facebook
        // login.
        if (mFbAuth.getCurrentUser() != null) {
            onLoginSuccess(promise);
        } else {
            if (activity == null) {
                promise.reject(getReactApplicationContext().getString(R.string.common_Error), "No activity");
                return;
            }
            showProgressDialog(0, R.string.common_Loading);

            // The SDK is initialized with the application context before LoginManager is used in
            // this call.
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
            // The Facebook SDK delivers login results only through a CallbackManager fed with
            // onActivityResult, so this manager is both registered with LoginManager and wrapped
            // in the activity's result listener.
            final CallbackManagerImpl callbackManager = new CallbackManagerImpl();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookFirebaseLoginCallback(this, activity, promise));

            // Only MRCloudReactNativeActivity has the result hook; in any other activity the
            // result never reaches the callback manager.
            if (activity instanceof MRCloudReactNativeActivity) {
                ((MRCloudReactNativeActivity) activity).activityResultListener = new ActivityResultDelegate(callbackManager);
            }

            // Launches the Facebook login UI; the outcome arrives through
            // FacebookFirebaseLoginCallback once the activity result is forwarded.
            LoginManager.getInstance().logInWithReadPermissions(activity, FacebookPermissions.READ_PERMISSIONS);
        }
    }

    @ReactMethod
    public void linkWithFacebook(final Promise promise) {
        // No activity check is made; getCurrentActivity() is passed to the repository as it is.
        showProgressDialog(0, R.string.common_Linking);

        // The repository receives a success runnable, an error handler and a consumer for its
        // CallbackManager, which registerFacebookResultHandler wires to the activity result.
        mAccountRepository.requestPermissions(getCurrentActivity(), FacebookPermissions.READ_PERMISSIONS,
                () -> onFacebookLinkSuccess(promise),
                new PromiseResultForwarder(this, promise),
                this::registerFacebookResultHandler);
    }

    /**
     * A successful Facebook link follows the same post-login steps as a fresh sign-in.
     */
    public void onFacebookLinkSuccess(Promise promise) {
        onLoginSuccess(promise);
    }

    /**
     * Dismisses the linking progress dialog and rejects with the API error's message.
     */
    public void onFacebookLinkError(Promise promise, ApiException e) {
        dismissProgressDialog();
        promise.reject(getReactApplicationContext().getString(R.string.common_Error), e.getMessage());
    }

    /**
     * Replaces the activity's result listener so the repository's Facebook handler receives the
     * next activity result.
     */
    public void registerFacebookResultHandler(final CallbackManager fbHandler) {
        BaseActivity activity = getActivity();
        if (activity instanceof MRCloudReactNativeActivity) {
            ((MRCloudReactNativeActivity) activity).activityResultListener =
                    (requestCode, resultCode, data) -> forwardFacebookResult(fbHandler, requestCode, resultCode, data);
        }
    }

    /**
     * Forwards the result to the Facebook handler and returns false to the activity listener in
     * every case.
     */
    public static boolean forwardFacebookResult(CallbackManager fbHandler, int requestCode, int resultCode, Intent data) {
        fbHandler.onActivityResult(requestCode, resultCode, data);
        return false;
    }

    @ReactMethod
    public void signInUsingTwitter(Promise promise) {
        // An existing Firebase user skips the Twitter authorization entirely.
        if (mFbAuth.getCurrentUser() != null) {
            onLoginSuccess(promise);
        } else {
            final BaseActivity activity = getActivity();
            // A new client per attempt; the listener below captures this same instance, which must
            // receive the result of the authorize call it started.
            final TwitterAuthClient authHandler = new TwitterAuthClient();
            showProgressDialog(0, R.string.common_Loading);

            // The listener is installed before authorize so the returned activity result is not
            // missed.
            if (activity instanceof MRCloudReactNativeActivity) {
                ((MRCloudReactNativeActivity) activity).activityResultListener =
                        (requestCode, resultCode, data) -> forwardTwitterResult(authHandler, requestCode, resultCode, data);
            }
            // The outcome is delivered to TwitterFirebaseLoginCallback once the activity result is
            // forwarded.
            authHandler.authorize(activity, new TwitterFirebaseLoginCallback(this, activity, promise));
        }
    }

    /**
     * Passes the activity result to the Twitter client and returns false in every case.
     */
    public static boolean forwardTwitterResult(TwitterAuthClient authHandler, int requestCode, int resultCode, Intent data) {
        authHandler.onActivityResult(requestCode, resultCode, data);
        return false;
    }

    @ReactMethod
    public void linkWithTwitter(Promise promise) {
        BaseActivity activity = getActivity();
        // A missing or finishing activity is only logged; the promise is not settled.
        if (activity != null && !activity.isFinishing()) {
            showProgressDialog(0, R.string.common_Linking);
            // The link is started on the UI thread, where the Twitter authorization screen is
            // launched.
            getActivity().runOnUiThread(() -> startTwitterLink(promise, activity));
        } else {
            LOG.info("activity dismiss");
        }
    }

    /**
     * Rechecks the activity because it may have started finishing between posting and running this
     * task.
     */
    public void startTwitterLink(Promise promise, BaseActivity activity) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The consumer receives the repository's TwitterAuthClient and installs it as the
            // activity's result target for this link.
            mAccountRepository.signInWithProvider(getActivity(),
                    () -> onTwitterLinkSuccess(promise),
                    new MCLBridgeCallback(this, promise),
                    authHandler -> registerTwitterResultHandler(activity, authHandler));
        }
    }

    /**
     * A successful Twitter link follows the same post-login steps as a fresh sign-in.
     */
    public void onTwitterLinkSuccess(Promise promise) {
        this.onLoginSuccess(promise);
    }

    /**
     * Static entry that reaches the private onTwitterLinkError for a given bridge.
     */
    public static void onApiError(MCLBridgeModuleBridge bridge, Promise promise, ApiException e) {
        bridge.onTwitterLinkError(promise, e);
    }

    /**
     * Dismisses the linking dialog and rejects with the API error's message.
     */
    private void onTwitterLinkError(Promise promise, ApiException e) {
        dismissProgressDialog();
        promise.reject(getReactApplicationContext().getString(R.string.common_Error), e.getMessage());
    }

    /**
     * Static so it can use the activity captured when the link started rather than the one current
     * when the client arrives.
     */
    public static void registerTwitterResultHandler(BaseActivity activity, final TwitterAuthClient authHandler) {
        if (activity instanceof MRCloudReactNativeActivity) {
            ((MRCloudReactNativeActivity) activity).activityResultListener =
                    (requestCode, resultCode, data) -> forwardTwitterLinkResult(authHandler, requestCode, resultCode, data);
        }
    }

    /**
     * Forwards the link result to the Twitter client and returns false in every case.
     */
    public static boolean forwardTwitterLinkResult(TwitterAuthClient authHandler, int requestCode, int resultCode, Intent data) {
        authHandler.onActivityResult(requestCode, resultCode, data);
        return false;
    }

    @ReactMethod
    public void handleUnlinkDevices() {
        // Without an activity no confirmation dialog can be shown, so nothing happens.
        if (getActivity() == null) {
            LOG.info("activity null");
            return;
        }
        // Confirmation dialog: Cancel has no listener and only closes it, while the unlink button
        // leads to unlinkAllDevices.
        AlertDialog.Builder alertDialogBuilderIntro = DialogHelper.createThemedBuilder(getActivity());
        alertDialogBuilderIntro.setTitle(R.string.account_unlink_title);
        alertDialogBuilderIntro.setMessage(R.string.account_unlink_message);
        alertDialogBuilderIntro.setNegativeButton(R.string.common_Cancel, null);
        alertDialogBuilderIntro.setPositiveButton(R.string.cloud_unlink, this::onUnlinkDevicesConfirmed);
        alertDialogBuilderIntro.show();

    }

    /**
     * Dialog button callback; the dialog and button index are ignored.
     */
    public void onUnlinkDevicesConfirmed(DialogInterface dialog, int which) {
        unlinkAllDevices();
    }

    @ReactMethod
    public void logout(Promise promise) {
        // Calls from JavaScript always take the path that may show the keep-or-delete dialog.
        logout(promise, true);
    }

    @SuppressLint("CheckResult")
    private void logout(Promise promise, boolean withDialog) {
        // The actual logout is deferred into this runnable so the dialog helper can run it after
        // the user chooses.
        Runnable next = () -> performLogout(promise);

        // The dialog path applies only when sync is eligible; otherwise the logout runs
        // immediately.
        if (withDialog && InitialSyncHelper.isSyncEligible()) {
            InitialSyncHelper initialSyncHelper = new InitialSyncHelper(getActivity(), next);
            List<InitialSyncData> syncData = new ArrayList<>();

            // Creates the sync model lazily so the manager list below can be read.
            if (initialSyncHelper.syncModel == null) {
                initialSyncHelper.syncModel = new InitialSyncHandler();
            }

            // Adds one entry with zero counts for each favorite or recent sync manager and skips
            // other types; for example managers [favorite, recent, other] yield two entries.
            for (SyncSource manager : initialSyncHelper.syncModel.syncManagers) {
                if (manager instanceof InitialSyncFavoriteManager) {
                    syncData.add(new InitialSyncData(InitialSyncManager.INITIAL_SYNC_FAVORITE_MANAGER, 0, 0));
                } else if (manager instanceof RecentInitialSync) {
                    syncData.add(new InitialSyncData(InitialSyncManager.INITIAL_SYNC_RECENT_MANAGER, 0, 0));
                }
            }

            // ask whether to keep or delete the local data before signing out
            if ((InitialSyncHelper.dialogRef == null || InitialSyncHelper.dialogRef.get() == null
                    || !InitialSyncHelper.dialogRef.get().isShowing())
                    && !UpdateHelper.isDialogShowing()) {
                // Reached only when no sync-warning dialog is showing and no update dialog is up;
                // otherwise no dialog appears and the logout runnable is not run from here.
                Activity activity = (initialSyncHelper.activityRef != null) ? initialSyncHelper.activityRef.get() : null;
                // The helper's weak activity reference may have been cleared, so a dead or missing
                // activity shows nothing.
                if (InitialSyncHelper.isActivityAlive(activity)) {
                    View warningDialogView = LayoutInflater.from(activity).inflate(R.layout.v3_dialog_sync_warning, null, false);
                    TextView titleTextView = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_title_text_view, null);
                    titleTextView.setText(R.string.download_delete_warning_title);

                    AlertDialog.Builder warningDialogBuilder = DialogHelper.createThemedBuilder(activity);
                    warningDialogBuilder.setCustomTitle(titleTextView);
                    // Not cancelable, so the dialog closes only through one of its three buttons.
                    warningDialogBuilder.setCancelable(false);
                    warningDialogBuilder.setView(warningDialogView);
                    Dialog warningDialog = warningDialogBuilder.create();

                    ((TextView) warningDialogView.findViewById(R.id.tvContent)).setText(R.string.data_sync_sign_out_warning_msg);

                    Button buttonLocalKeep = (Button) warningDialogView.findViewById(R.id.button1);
                    buttonLocalKeep.setText(R.string.data_sync_sign_in_warning_action_keep);

                    Button buttonLocalDelete = (Button) warningDialogView.findViewById(R.id.button2);
                    buttonLocalDelete.setText(R.string.data_sync_sign_in_warning_action_delete);

                    Button buttonCancel = (Button) warningDialogView.findViewById(R.id.button3);
                    buttonCancel.setText(R.string.common_Cancel);

                    // One listener instance handles all three buttons and receives the helper, the
                    // dialog and the sync entries built above.
                    PublicDialogListClickListener warningDialogListener = new PublicDialogListClickListener(initialSyncHelper, warningDialog, syncData);
                    buttonLocalKeep.setOnClickListener(warningDialogListener);
                    buttonLocalDelete.setOnClickListener(warningDialogListener);
                    buttonCancel.setOnClickListener(warningDialogListener);
                    // A static weak reference lets later calls detect this dialog as showing
                    // without keeping it alive after it closes.
                    InitialSyncHelper.dialogRef = new WeakReference<>(warningDialog);
                    warningDialog.setOnDismissListener(DialogDismissListener3.INSTANCE);
                    warningDialog.show();
                }
            }
        } else {
            // No dialog needed: log out immediately.
            next.run();
        }
    }

    /**
     * Logs the user out through the repository's isPendingDeletion Observable; JavaScript gets
     * true on success or a rejection with the root cause's message.
     */
    public void performLogout(Promise promise) {
        showProgressDialog(-1, R.string.common_Please_Wait);
        mAccountRepository.isPendingDeletion()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(isDeleted -> onLogoutSuccess(promise, isDeleted), e -> onLogoutError(promise, e));
    }

    /**
     * The Boolean from the logout is not used; the dialog is closed, the React fragment is told
     * the user data changed, and the promise resolves true.
     */
    public void onLogoutSuccess(Promise promise, Boolean isDeleted) throws Exception {
        dismissProgressDialog();
        if (getCurrentActivity() != null) {
            BaseReactActivity ac = (BaseRockAwardReactActivity) getCurrentActivity();
            if (ac.reactFragment != null) {
                ac.reactFragment.emitEvent("UserDataChanged", null);
            }
        }
        promise.resolve(true);
    }

    /**
     * Rejects with the root cause's message after closing the progress dialog.
     */
    public void onLogoutError(Promise promise, Throwable e) throws Exception {
        dismissProgressDialog();

        promise.reject(getReactApplicationContext().getString(R.string.common_Error), MiscUtils.getRootCause(e).getMessage());
    }

    @ReactMethod
    public void showAlertAndProcessForEnteringInviation(Promise promise) {
        // Requires isGuest() to be true before showing the invitation dialog; otherwise rejects at
        // once.
        if (!mAccountRepository.isGuest()) {
            promise.reject(getReactApplicationContext().getString(R.string.common_Error), "No logged in user");
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getCurrentActivity());
        View alertDialogView = layoutInflater.inflate(R.layout.v3_dialog_enter_invitation_code, null);
        EditText edtInvitation = (EditText) alertDialogView.findViewById(R.id.invitation_code);
        AlertDialog.Builder alertDialogBuilderUserInput = DialogHelper.createThemedBuilder(getCurrentActivity());
        alertDialogBuilderUserInput.setTitle(R.string.manage_account_Enter_invitation_code);
        alertDialogBuilderUserInput.setView(alertDialogView);
        alertDialogBuilderUserInput.setNegativeButton(R.string.common_Cancel, null);
        // Submitting reads the typed code and starts the redemption; Cancel only closes the
        // dialog.
        alertDialogBuilderUserInput.setPositiveButton(R.string.common_Submit,
                (dialog, which) -> onInvitationSubmitted(edtInvitation, promise, dialog, which));
        alertDialogBuilderUserInput.show();
        // Posted so focusing and showing the keyboard run after the dialog has been shown.
        edtInvitation.post(() -> focusInvitationInput(edtInvitation));
    }

    /**
     * An empty code starts no request, and the dialog closes without settling the promise.
     */
    public void onInvitationSubmitted(EditText edtInvitation, Promise promise, DialogInterface dialog, int which) {

        String invitationCode = edtInvitation.getText().toString();
        if (!TextUtils.isEmpty(invitationCode)) {
            // Looks up the reward for the code; PromiseRockChangeConsumer handles success and
            // PromiseRejector rejects on failure.
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository.getRockChangeByName(invitationCode)
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxTransformers.getComputationTransformer())
                    .subscribe(new PromiseRockChangeConsumer(this, promise), new PromiseRejector(promise));
        }
    }

    /**
     * Static entry that reaches the private onInvitationRewarded for a given bridge.
     */
    public static void handlePromiseRockChange(MCLBridgeModuleBridge bridge, Promise promise, RockChange rockChange) throws Exception {
        bridge.onInvitationRewarded(promise, rockChange);
    }

    /**
     * Resolves with the fresh account map first, then shows the award dialog only for a positive
     * amount; for example an amount of 0 or a null change shows nothing.
     */
    private void onInvitationRewarded(Promise promise, RockChange rockChange) throws Exception {
        Map<String, Object> data = ((MapSource) FirebaseAccount.getInstance()).asMap();
        promise.resolve(BridgeConverter.toWritableMap(data));
        if (getActivity() != null &&
                rockChange != null &&
                rockChange.amount > 0) {
            ((BaseRockAwardReactActivity) getActivity()).showResultDialog(rockChange.amount, R.string.rock_award_rock_from_invitation, AdScene.INVITATION);
        }
    }

    /**
     * Shows the keyboard only if the activity is still alive when the posted task runs.
     */
    public void focusInvitationInput(EditText editText) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().showKeyboard(editText);
        }
    }

    @ReactMethod
    public void sendVerificationEmail(Promise promise) {
        // Without a current activity no email request is made and the promise is not settled.
        if (getCurrentActivity() == null) {
            return;
        }
        AccountSettings settings = (AccountSettings) FirebaseAccount.getInstance();
        // The PromiseResultCallback carries the promise for the send-verification outcome.
        settings.setProfile(new PromiseResultCallback(this, promise));
    }

    /**
     * A failure is reported under the common_Warning title rather than common_Error; success
     * resolves true.
     */
    public void onVerificationEmailResult(Promise promise, ApiException exception) {
        if (exception != null) {
            promise.reject(getReactApplicationContext().getString(R.string.common_Warning), exception.getMessage());
        } else {
            promise.resolve(true);
        }
    }

    @ReactMethod
    public void checkUserWithEmailExist(String emailData, Promise promise) {
        boolean isEmailEmpty = (TextUtils.isEmpty(emailData));
        String email = (isEmailEmpty) ? "" : emailData.toLowerCase().trim();
        /**
         * Check if user with email already exists
         */
        mAccountRepository.fetchProfile(email)
                .compose(RxTransformers.getComputationTransformer())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(user -> onEmailCheckResult(promise, user), error -> onEmailCheckError(promise, error));
    }

    /**
     * A null or empty user map means no account uses the email and resolves null; otherwise the
     * user map is resolved.
     */
    public static void onEmailCheckResult(Promise promise, Map<String, Object> user) throws Exception {
        boolean isEmailExist = !(user == null || user.isEmpty());
        if (!isEmailExist) {
            promise.resolve(null);
        } else {
            promise.resolve(BridgeConverter.toWritableMap(user));
        }
    }

    /**
     * Classifies the root cause: NullPointerException gives a generic try-again message,
     * IOException gives the timeout title with the no-connection message, and anything else passes
     * its own message through.
     */
    public void onEmailCheckError(Promise promise, Throwable throwable) throws Exception {
        Throwable error = MiscUtils.getRootCause(throwable);
        if (error instanceof NullPointerException) {
            promise.reject(getReactApplicationContext().getString(R.string.common_Error), getReactApplicationContext().getString(R.string.common_try_again_later));
        } else if (error instanceof IOException) {
            promise.reject(getReactApplicationContext().getString(R.string.reconnect_timeout_title),
                    getReactApplicationContext().getString(com.zopim.android.sdk.R.string.no_connection_error_message));
        } else {
            promise.reject(getReactApplicationContext().getString(R.string.common_Error), error.getMessage());
        }
    }

    @ReactMethod
    public void getRockTransactions(Promise promise) {
        // Loads the transaction list and converts it for JavaScript; a load failure rejects
        // through PromiseRejector.
        mPurchaseRepository.loadWallpaperMaps()
                .compose(RxTransformers.getComputationTransformer())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(list -> resolveRockTransactions(promise, list), new PromiseRejector(promise));
    }

    /**
     * Converts each map in order into a JavaScript array; an empty list resolves an empty array.
     */
    public static void resolveRockTransactions(Promise promise, List<Map<String, Object>> list) throws Exception {
        WritableArray transactionList = Arguments.createArray();
        for (Map<String, Object> item : list) {
            transactionList.pushMap(BridgeConverter.toWritableMap(item));
        }
        promise.resolve(transactionList);
    }

    @ReactMethod
    public void createEmailForSocialUser(String email, String password, Promise promise) {
        // Uses the three-argument progress dialog with false as the last argument; the dialog is
        // dismissed in both result handlers.
        showProgressDialog(-1, R.string.common_Loading, false);
        ((SettingsStore) FirebaseAccount.getInstance()).storeValue(email, password)
                .compose(RxTransformers.getComputationTransformer())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(result -> onSocialEmailCreated(promise, result), e -> onSocialEmailError(promise, e));
    }

    /**
     * Resolves true before closing the progress dialog; the Boolean result is not used.
     */
    public void onSocialEmailCreated(Promise promise, Boolean result) throws Exception {
        promise.resolve(true);
        dismissProgressDialog();
    }

    /**
     * Rejects with the error's own message, not its root cause, then closes the progress dialog.
     */
    public void onSocialEmailError(Promise promise, Throwable e) throws Exception {
        promise.reject(getReactApplicationContext().getString(R.string.common_Error), e.getMessage());
        dismissProgressDialog();
    }

    @ReactMethod
    public void getSocialEmail(Promise promise) {
        // Runs synchronously, resolving every stored setting as a writable map.
        SettingsStore settings = (SettingsStore) FirebaseAccount.getInstance();
        Map values = settings.getAllSettings();
        promise.resolve(BridgeConverter.toWritableMap(values));
    }

    /**
     * Unlinks devices through the repository's checkPermissions Observable; no promise is
     * involved, so JavaScript learns of success only through the "UserDataChanged" event.
     */
    private void unlinkAllDevices() {
        showProgressDialog(-1, R.string.common_Loading, false);
        mAccountRepository.checkPermissions()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(this::onUnlinkAllDevicesSuccess, this::onUnlinkAllDevicesError);
    }

    /**
     * The event and the dialog dismissal happen only while the activity is alive and not
     * finishing.
     */
    public void onUnlinkAllDevicesSuccess(Boolean value) throws Exception {
        BaseActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (getCurrentActivity() != null) {
                BaseReactActivity ac = (BaseRockAwardReactActivity) getCurrentActivity();
                if (ac.reactFragment != null) {
                    ac.reactFragment.emitEvent("UserDataChanged", null);
                }
            }
            dismissProgressDialog();
        }
    }

    /**
     * Only closes the progress dialog and logs; JavaScript receives no error.
     */
    public void onUnlinkAllDevicesError(Throwable e) throws Exception {
        dismissProgressDialog();
        LOG.error(e, "unlink all devices");
    }

    @SuppressLint("CheckResult")
    private void initialSync(Promise promise) {
        if (InitialSyncHelper.isSyncEligible()) {
            Activity activity = getActivity();
            if (activity instanceof MRCloudReactNativeActivity) {
                MRCloudReactNativeActivity cloudActivity = (MRCloudReactNativeActivity) activity;
                // The helper is given a logout that skips the keep-or-delete dialog, to run when
                // it completes.
                InitialSyncHelper syncHelper = new InitialSyncHelper(cloudActivity, () -> logoutWithoutSyncCheck(promise));
                for (Disposable disposable : syncHelper.getStartupSyncTasks()) {
                    cloudActivity.compositeSubscription.add(disposable);
                }
            }
        } else {
            // The progress dialog is dismissed only in this branch; the eligible branch leaves it
            // to the sync flow.
            dismissProgressDialog();
        }
        // Resolves the user map, or null and finishes the activity when the account map is empty.
        currentUserToObject(promise);
    }

    /**
     * Logout without the keep-or-delete dialog, used as the sync helper's follow-up.
     */
    public void logoutWithoutSyncCheck(Promise promise) {
        logout(promise, false);
    }

    @SuppressLint("CheckResult")
    public final void onLoginSuccess(Promise promise) {
        ZendeskHelper.registerPush();

        if (mAccountRepository.isGuest()) {
            // Starts the Firebase user sync listener for the signed-in account.
            FirebaseUserSync.startListening();
            // register the current push token with the server after login
            PushSubscriptionPresenter cloudSyncManagerPresenter = CloudSyncManager.getInstance().pushSubscriptionPresenter;

            // Reads the token on an io thread and passes it to CacheReader; the arguments
            // 2147483647 and the default buffer size match RxJava's plain flatMap defaults.
            Observable<Boolean> tokenUpdate = Observable.fromCallable(new TokenSource())
                    .observeOn(Schedulers.io())
                    .flatMap(new CacheReader(cloudSyncManagerPresenter), false, 2147483647, Observable.bufferSize());
            // Not bound to the activity lifecycle, so the token update can finish after the screen
            // closes.
            tokenUpdate.compose(RxTransformers.<Boolean>getComputationTransformer())
                    .subscribe(MCLBridgeModuleBridge::onUpdateTokenSuccess, MCLBridgeModuleBridge::onUpdateTokenError);

            RxSubjects.getEvSubject().onNext(new UserLoginEvent());
            // completeLogin runs only after subscription info is pulled, which in turn settles the
            // promise.
            SubscriptionInfo.pullSubscriptionInfo(() -> completeLogin(promise));

            AppLifecycleLogger.logUserLogin();
        }
    }

    /**
     * A true result records the "user-register-firebase-push" flag as true; false is only logged.
     */
    public static void onUpdateTokenSuccess(Boolean success) throws Exception {
        if (success) {
            LOG.warn("updateCurrentMessageToken after login success");
            AppComponentHolder.instance.appInjector.getRecordMarkerL().putBoolean("user-register-firebase-push", true);
        } else {
            LOG.warn("updateCurrentMessageToken after login failed");
        }
    }

    /**
     * Token update failures are logged at info level and otherwise ignored.
     */
    public static void onUpdateTokenError(Throwable e) throws Exception {
        LOG.info("updateCurrentMessageToken after login error " + e);
    }

    /**
     * Emits SubscriptionLoadedEvent, creates the ModelRegistry holder if absent, pushes a new
     * ModelBase into its objectSet, then runs initialSync.
     */
    public void completeLogin(Promise promise) {

        notifySubscriptionLoaded();

        // The registry is created lazily here so the push on the next line cannot find a null
        // holder.
        if (ModelRegistry.INSTANCE_HOLDER == null) {
            ModelRegistry.INSTANCE_HOLDER = new ModelRegistry();
        }

        ModelRegistry.INSTANCE_HOLDER.objectSet.onNext(new ModelBase());

        initialSync(promise);
    }

    /**
     * Rejects with common_Error and the root cause's message; it dismisses no dialog itself.
     */
    final void onLoginError(Promise promise, Throwable throwable) {
        Throwable error = MiscUtils.getRootCause(throwable);
        promise.reject(getReactApplicationContext().getString(R.string.common_Error), error.getMessage());
    }

    /**
     * Asks whether to unlink other devices after an AppException at sign-in; with isGuest() false
     * it rejects instead of showing the dialog.
     */
    final void showUnlinkDialog(String deviceId, Promise promise, Throwable error) {
        if (!mAccountRepository.isGuest()) {
            onLoginError(promise, new MangaDataException("User not login"));
            return;
        }

        AlertDialog.Builder alertDialogBuilder = DialogHelper.createThemedBuilder(getActivity());

        alertDialogBuilder.setMessage(R.string.cloud_unlink_alert);
        alertDialogBuilder.setTitle(R.string.common_Log_in);
        // Unlink retries the login by deauthorizing with this device's id; Cancel logs out and
        // rejects with the original error.
        alertDialogBuilder.setPositiveButton(R.string.cloud_unlink,
                (dialog, which) -> onUnlinkConfirmed(deviceId, promise, dialog, which));
        alertDialogBuilder.setNegativeButton(R.string.common_Cancel,
                (dialog, which) -> onUnlinkCancelled(promise, error, dialog, which));
        // Cancelable, so back or an outside tap closes the dialog without running either button's
        // action.
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.create().show();
    }

    /**
     * The dialog and button index are ignored; only the device id and promise matter.
     */
    public void onUnlinkConfirmed(String deviceId, Promise promise, DialogInterface dialog, int which) {
        deauthorize(deviceId, promise);
    }

    /**
     * Cancelling keeps the original sign-in error as the rejection reason.
     */
    public void onUnlinkCancelled(Promise promise, Throwable error, DialogInterface dialog, int which) {
        logoutAfterFailure(promise, error);
    }

    /**
     * Uses the repository's verifyPassword(deviceId) Observable as the deauthorize request;
     * success continues into the normal login path.
     */
    private void deauthorize(String deviceId, Promise promise) {
        showProgressDialog(0, R.string.common_Please_Wait);
        mAccountRepository.verifyPassword(deviceId)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(value -> onDeauthorizeSuccess(promise, value), error -> onDeauthorizeError(promise, error));
    }

    /**
     * Continues into onLoginSuccess, so the promise is settled by the login follow-up.
     */
    public void onDeauthorizeSuccess(Promise promise, Boolean value) throws Exception {
        onLoginSuccess(promise);
        LOG.debug("Deauthorize and login successfully!");
    }

    /**
     * With isGuest() true the session is logged out before rejecting; otherwise the dialog is
     * closed and the error rejected directly.
     */
    public void onDeauthorizeError(Promise promise, Throwable error) throws Exception {
        if (mAccountRepository.isGuest()) {
            logoutAfterFailure(promise, error);
        } else {
            dismissProgressDialog();
            onLoginError(promise, error);
        }
        LOG.debug("Failed to deauthorize other devices.");
    }

    /**
     * Logs out and then rejects with the original error whatever the logout's Boolean result; if
     * the logout itself fails, that failure is the rejection reason instead.
     */
    final void logoutAfterFailure(final Promise promise, final Throwable error) {
        showProgressDialog(0, R.string.common_Log_out, false);
        mAccountRepository.isPendingDeletion()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(isDeleted -> onLogoutAfterFailureSuccess(promise, error, isDeleted),
                        throwable -> onLogoutAfterFailureError(promise, throwable));
    }

    /**
     * isDeleted is only logged; the rejection always uses the original sign-in error.
     */
    public void onLogoutAfterFailureSuccess(Promise promise, Throwable error, Boolean isDeleted) throws Exception {
        dismissProgressDialog();
        LOG.debug("Logout: " + isDeleted);
        onLoginError(promise, error);
    }

    /**
     * The logout failure replaces the original error in the rejection.
     */
    public void onLogoutAfterFailureError(Promise promise, Throwable throwable) throws Exception {
        dismissProgressDialog();
        LOG.error(throwable, "Failed to logOut");
        onLoginError(promise, throwable);
    }

}
