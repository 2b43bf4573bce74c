/*
 * Base class for activities that handles shared lifecycle work: it applies the configured app
 * language, registers with the event hub while resumed, reports start and stop to Countly, and
 * logs notification opens from new intents. It offers two progress-dialog paths, a per-activity
 * HudDialog and the shared DialogHelper dialog. The DialogHelper path locks orientation while
 * shown and restores initOrientation on dismissal or on a non-finishing destroy. Runtime
 * permission requests and startActivityForResult calls are matched to callbacks by request code,
 * and permission results can be deferred to onResume or onPostResume. A small int-keyed value
 * store backs ValueStore and can adopt a map from a static expiring cache.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zalsavel.mangarock.android.app.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ly.count.android.sdk.Countly;

import zalsavel.AnalyticsLogger;
import zalsavel.AppComponentHolder;
import zalsavel.ActivityLifecycleTracker;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.DialogHelper;
import zalsavel.EventHub;
import net.jodah.expiringmap.ExpiringMap;
import zalsavel.HudDialog;
import zalsavel.Logger;
import zalsavel.MiscUtils;
import zalsavel.OnEvent;
import zalsavel.ValueStore;
import zalsavel.Workspace;

public abstract class BaseActivity
        extends RxAppCompatActivity
        implements ValueStore
{
    /**
     * Static, so one instance serves every activity. onCreate adopts the entry under key 0 as this
     * activity's sharedData when it is present and not expired, so activities that adopt it read
     * and write the same SparseArray.
     */
    static ExpiringMap<Integer, SparseArray<Object>> cache;
    /**
     * Static counter for permission request codes. requestPermissions keeps it within 0–255, the
     * range onRequestPermissionsResult looks up.
     */
    private static int requestCodeCounter = 0;
    /**
     * Static map from request code to the waiting request. It is created on the first request that
     * needs the system dialog, and each entry is removed when its result arrives.
     */
    private static SparseArray<PendingPermission> pendingPermissions;
    private Logger lifecycleTag =
            Logger.createLogger().tag("AppLifecycleCallback").reset();
    private View rootView;
    /**
     * Permission results waiting for delivery in onResume (ResumePermissionCallback) or
     * onPostResume (PostResumePermissionCallback). Both lists are created lazily and cleared after
     * each delivery pass.
     */
    private List<PendingPermission> resumeCallbacks;
    private List<PendingPermission> postResumeCallbacks;
    /**
     * One-shot listeners registered by startActivityWithCallback, keyed by request code.
     */
    private SparseArray<PreferenceManager.OnActivityResultListener> activityResultListeners;
    /**
     * Backing store for setValue and getValue; onCreate replaces it with the cached map when one
     * exists.
     */
    private SparseArray<Object> sharedData = new SparseArray<Object>();
    /**
     * Holds only the most recently shown HudDialog, which is the one onStop dismisses.
     */
    private HudDialog progressDialog = null;

    /**
     * Requested orientation from the first creation, kept across recreation through
     * onSaveInstanceState. It is requested again whenever the shared loading dialog is dismissed.
     */
    public int initOrientation;

    static {
        // Shared data expires 150 seconds after it was written
        cache = ExpiringMap.builder().expiration(150L, TimeUnit.SECONDS).build();
        requestCodeCounter = 0;
        // Runs once when the class loads, letting AppCompat inflate vector drawables referenced
        // from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Reads "app-language" from the workspace config; null or empty leaves the locale untouched.
     * For example, "fr" becomes new Locale("fr"), while "zh" and "pt-rBR" are mapped explicitly
     * because they are not plain language codes.
     */
    public static void applyLocale(Context context) {
        Workspace workspace = Workspace.getInstance();
        String appLanguage = workspace.config.getString("app-language");
        if (!TextUtils.isEmpty(appLanguage)) {
            Locale locale;
            switch (appLanguage) {
                case "zh":
                    locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                case "pt-rBR":
                    locale = new Locale("pt", "BR");
                    break;
                default:
                    locale = new Locale(appLanguage);
                    break;
            }
            // The default locale and the resources of both this context and the application
            // context are updated, so strings loaded through either context use the chosen
            // language.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, null);
            AppComponentHolder.instance.appComponent.getContext().getResources()
                    .updateConfiguration(config, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so a recreated activity keeps the orientation from its first
        // creation rather than a temporary lock.
        outState.putInt("init-orientation", initOrientation);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String actionUrl = intent.getStringExtra("action_url");
        String psid = intent.getStringExtra("psid");
        // Only intents that carry a "psid" extra are logged as notification opens. The last
        // argument is true when "oid_tracking" starts with "mra-campaign-": "mra-campaign-42"
        // gives true, and a null extra gives false.
        if (psid != null) {
            String oidTracking = intent.getStringExtra("oid_tracking");
            AnalyticsLogger.logNotificationOpen(
                    null, psid, actionUrl, "notification",
                    oidTracking != null && oidTracking.startsWith("mra-campaign-"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. If key 0 has expired or was never stored, the fresh
        // per-instance SparseArray stays in place.
        SparseArray<Object> sparseArrays = cache.get(0);
        if (sparseArrays != null) {
            sharedData = sparseArrays;
        }
        applyLocale(this);
        // On first creation the current requested orientation is recorded. On recreation the saved
        // value is used, with 0 if the key is missing.
        if (savedInstanceState == null) {
            initOrientation = getRequestedOrientation();
        } else {
            initOrientation = savedInstanceState.getInt("init-orientation", 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delivers results parked by onRequestPermissionsResult for ResumePermissionCallback. Each
        // call passes the caller's full list, the array the system reported and the computed
        // allGranted flag.
        if (resumeCallbacks != null) {
            for (PendingPermission callback : resumeCallbacks) {
                callback.callback.onPermissionResult(callback.permissions, callback.results, callback.allGranted);
            }
            resumeCallbacks.clear();
        }

        // The subscription lasts from here until onPause, so @OnEvent handlers such as foreCrash
        // are registered only while the activity is resumed.
        EventHub.getInstance().register(this);

        // Records this screen's simple class name as the active screen in the lifecycle tracker.
        ActivityLifecycleTracker.getInstance().activeScreenName = getClass().getSimpleName();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Same delivery as in onResume, but for PostResumePermissionCallback, running after the
        // activity's post-resume step.
        if (postResumeCallbacks != null) {
            for (PendingPermission callback : postResumeCallbacks) {
                callback.callback.onPermissionResult(callback.permissions, callback.results, callback.allGranted);
            }
            postResumeCallbacks.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the Countly onStop call in onStop.
        Countly.sharedInstance().onStart(this);
    }

    @OnEvent
    public void foreCrash(CrashInfo event) {
    }

    @Override
    public void onPause() {
        // Unregistering before super mirrors the registration made in onResume.
        EventHub.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        // Only the latest HudDialog is tracked, and it is dismissed when the activity stops.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Countly.sharedInstance().onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // When the activity is destroyed without finishing, such as for recreation, the shared
        // loading dialog is dismissed and the orientation lock lifted. A finishing activity skips
        // this.
        if (!isFinishing()) {
            DialogHelper.dismissProgressDialog();
            setRequestedOrientation(initOrientation);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The toolbar Up button acts like Back, and the event counts as handled.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-applies the configured language after super has processed the new configuration,
        // since a system configuration change can carry a different locale.
        applyLocale(this);
    }

    public final void showProgressDialog(@DrawableRes int image,
                                         @StringRes int message)
    {
        // Resolves the resources and forwards with delay -1, which selects the HudDialog
        // constructor without a delay; the dialog is not cancellable.
        showProgressDialog(getResources().getDrawable(image), getString(message), -1, false);
    }

    public final void showProgressDialog(Drawable image, CharSequence message) {
        showProgressDialog(image, message, -1, false);
    }

    public final void showProgressDialog(@DrawableRes int image,
                                         @StringRes int message,
                                         boolean cancellable)
    {
        showProgressDialog(getResources().getDrawable(image), getString(message), -1, cancellable);
    }

    public final void showProgressDialog(Drawable image, CharSequence message, boolean cancellable) {
        showProgressDialog(image, message, -1, cancellable);
    }

    /**
     * Every call creates a new HudDialog and replaces progressDialog. A positive delay goes to the
     * delayed constructor, while zero or negative uses the plain one. A null message sets
     * hideMessage.
     */
    public final void showProgressDialog(Drawable icon, CharSequence message, int delay,
                                         boolean cancellable) {
        if (delay > 0) {
            progressDialog = new HudDialog(this, delay);
        } else {
            progressDialog = new HudDialog(this);
        }
        progressDialog.icon = icon;
        progressDialog.message = message;
        progressDialog.hideMessage = message == null;

        progressDialog.setCancelable(cancellable);
        progressDialog.show();
    }

    public final void showLoadingDialog(@StringRes int title,
                                        @StringRes int message) {
        String titleStr = null;
        String messageStr = null;
        // Resource ids of 0 or below are skipped, leaving the string null.
        if (title > 0) {
            titleStr = getString(title);
        }
        if (message > 0) {
            messageStr = getString(message);
        }

        // Skipped while finishing or destroyed, so no dialog is attached to a window that is going
        // away.
        if (!isFinishing() && !isDestroyed()) {
            DialogHelper.showProgressDialog(this, messageStr, false, null);

            // Locks the sensor variant of the current orientation, so landscape stays landscape
            // and portrait stays portrait. The lock holds until dismissLoadingDialog or onDestroy
            // restores initOrientation.
            setRequestedOrientation(
                    getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE ?
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE :
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            );
        }
    }

    public final void showLoadingDialog(@StringRes int title,
                                        @StringRes int message,
                                        boolean indeterminate) {
        String titleStr = null;
        String messageStr = null;
        if (title > 0) {
            titleStr = getString(title);
        }
        if (message > 0) {
            messageStr = getString(message);
        }

        if (!isFinishing() && !isDestroyed()) {
            DialogHelper.showProgressDialog(this, messageStr, indeterminate, null);

            // Indeterminate dialogs leave orientation free; only determinate ones take the lock.
            if (!indeterminate) {
                setRequestedOrientation(
                        getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE ?
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE :
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                );
            }
        }
    }

    /**
     * Same as the resource-id version but takes text directly. It is always determinate, so it
     * always locks orientation.
     */
    public final void showLoadingDialog(CharSequence title, CharSequence message) {
        if (!isFinishing() && !isDestroyed()) {
            DialogHelper.showProgressDialog(this, message, false, null);

            setRequestedOrientation(
                    getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE ?
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE :
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            );
        }
    }

    public final void showLoadingDialog(CharSequence title,
                                        CharSequence message,
                                        boolean indeterminate) {
        if (!isFinishing() && !isDestroyed()) {
            // Forwards the message and flag to the shared helper dialog, with the same lock rule
            // as the resource-id variant.
            DialogHelper.showProgressDialog(this, message, indeterminate, null);

            if (!indeterminate) {
                setRequestedOrientation(
                        getResources().getConfiguration().orientation ==
                                Configuration.ORIENTATION_LANDSCAPE ?
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE :
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                );
            }
        }
    }

    /**
     * @param title     Not used.
     * @param onDismiss Not used; the dialog is shown without a dismiss listener.
     */
    public final void showLoadingDialog(CharSequence title,
                                        CharSequence message,
                                        boolean indeterminate,
                                        DialogInterface.OnDismissListener onDismiss) {
        if (!isFinishing() && !isDestroyed()) {
            // Identical behaviour to the three-argument text variant.
            DialogHelper.showProgressDialog(this, message, indeterminate, null);

            if (!indeterminate) {
                setRequestedOrientation(
                        getResources().getConfiguration().orientation ==
                                Configuration.ORIENTATION_LANDSCAPE ?
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE :
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                );
            }
        }
    }

    /**
     * Similar to showLoadingDialog, but this one returns the shown {@link Dialog}
     * instance, or null when the activity is finishing or destroyed. Call
     * {@link #dismissLoadingDialog()} when you want to dismiss it.
     *
     * @param title         Not used.
     * @param indeterminate Not used.
     */
    public final Dialog createLoadingDialog(CharSequence title,
                                            CharSequence message,
                                            boolean indeterminate) {
        // Set orientation to be relative to its sensor until dialog is dismissed
        // so that screen orientation matches current device orientation
        Dialog dialog = null;
        // Returns null while finishing or destroyed. The orientation lock is applied before the
        // dialog is shown, and the dialog is always shown as determinate.
        if (!isFinishing() && !isDestroyed()) {

            setRequestedOrientation(
                    getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE ?
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE :
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            );
            dialog = DialogHelper.showProgressDialog(this, message, false, null);
        }

        return dialog;
    }

    public final void dismissLoadingDialog() {
        // Skipped while finishing. Otherwise the shared dialog is dismissed and the orientation
        // saved at first creation is requested again.
        if (!isFinishing()) {
            DialogHelper.dismissProgressDialog();

            setRequestedOrientation(initOrientation);
        }
    }

    public final void finishWithResult(int result, Serializable... args) {
        // With no args, the result is set without an Intent. Otherwise the args are packed into a
        // Bundle by MiscUtils.toBundle and attached as extras.
        if (args.length == 0) {
            setResult(result);
            finish();
        } else {
            Bundle data = MiscUtils.toBundle(args);
            Intent intent = new Intent();
            intent.putExtras(data);
            setResult(result, intent);
            finish();
        }
    }

    public final void startActivityWithArgs(int reqCode,
                                            Class<? extends Activity> activity,
                                            Serializable... args) {
        // The args become Intent extras through MiscUtils.toBundle, and the result arrives in
        // onActivityResult under reqCode.
        Bundle data = MiscUtils.toBundle(args);
        Intent intent = new Intent(this, activity);
        intent.putExtras(data);
        startActivityForResult(intent, reqCode);
    }

    public final void startActivityWithCallback(Intent intent,
                                                int reqCode,
                                                PreferenceManager.OnActivityResultListener listener) {
        if (activityResultListeners == null) {
            activityResultListeners = new SparseArray<>();
        }
        // A second call with the same reqCode replaces the earlier listener before its result
        // arrives.
        activityResultListeners.put(reqCode, listener);
        startActivityForResult(intent, reqCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener runs once and is then deleted. Results for codes without a listener only
        // reach super, and the listener's boolean return value is ignored.
        if (activityResultListeners != null && activityResultListeners.get(requestCode) != null) {
            activityResultListeners.get(requestCode)
                    .onActivityResult(requestCode, resultCode, data);
            activityResultListeners.delete(requestCode);
        }
    }

    public final void showCannotSaveFavoriteSnackbar(int duration) {
        // Shows a fixed message from a string resource; nothing appears when createSnackbar finds
        // no root view.
        Snackbar snackbar = createSnackbar(
                getString(R.string.toast_cannot_save_favorite_manga),
                null, null,
                Snackbar.LENGTH_SHORT
        );
        if (snackbar != null) {
            snackbar.show();
        }
    }

    public final void showSnackbar(String message) {
        Snackbar snackbar = createSnackbar(
                message, null, null,
                Snackbar.LENGTH_SHORT
        );
        if (snackbar != null) {
            snackbar.show();
        }
    }

    /**
     * Unlike showSnackbar(String), this uses the long duration.
     */
    public final void showSnackbarRes(@StringRes int res) {
        Snackbar snackbar = createSnackbar(
                getString(res), null, null,
                Snackbar.LENGTH_LONG
        );
        if (snackbar != null) {
            snackbar.show();
        }
    }

    private Snackbar createSnackbar(String message,
                                    String actionText,
                                    final View.OnClickListener listener,
                                    int duration) {
        // The content view is looked up once and cached. If it is not found, null is returned and
        // callers show nothing.
        if (rootView == null) {
            rootView = findViewById(android.R.id.content);
            if (rootView == null) {
                return null;
            }
        }

        Snackbar snackbar =
                Snackbar.make(rootView, message, duration);
        // The background colour comes from a colour resource applied to the Snackbar's own view.
        snackbar.getView()
                .setBackgroundColor(getResources().getColor(R.color.color_snack_bar_background));

        // The action and its listener are attached only when actionText is non-null.
        if (actionText != null) {
            snackbar.setAction(actionText, listener);
        }
        if (duration == Snackbar.LENGTH_LONG) {
            snackbar.setDuration(Snackbar.LENGTH_LONG);
        } else {
            snackbar.setDuration(duration);
        }
        return snackbar;
    }

    public Snackbar showSnackbar(String message, String actionText,
                                 final View.OnClickListener listener,
                                 int duration) {

        Snackbar snackbar = createSnackbar(message, actionText, listener, duration);
        // Returns null instead of throwing when no root view is available.
        if (snackbar == null) {
            return null;
        }

        snackbar.show();
        return snackbar;
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the given view's window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Every orientation request in this class passes through here, including the lock and
        // restore around loading dialogs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The Lollipop check always holds for API 26, so the request is dropped exactly when
            // the app runs on API 26 and the window has FLAG_TRANSLUCENT_STATUS. All other cases
            // reach super.
            boolean isOnOreoWithoutNotch = Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
            boolean applicationHasNotch =
                    (getWindow().getAttributes().flags &
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Ignore orientation requests on Android 8.0 when the status bar is translucent
            if (isOnOreoWithoutNotch && applicationHasNotch) {
                return;
            }
        }

        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void setValue(int key,
                         Object value) {
        // A null value removes the key, so getValue then returns null. When sharedData is the
        // cached map, the change is visible to every activity holding that map.
        if (value == null) {
            sharedData.remove(key);
        } else {
            sharedData.put(key, value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getValue(int key) {
        // Unchecked cast: a type mismatch shows up only where the caller assigns the result, as a
        // ClassCastException.
        return (T) sharedData.get(key);
    }

    public final void requestPermissions(PermissionCallback callback,
                                         String... permissions) {
        // Below Android 6.0 the callback runs synchronously, with a null granted array and
        // allGranted true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onPermissionResult(permissions, null, true);
        } else {
            List<String> pendings = new ArrayList<>(permissions.length);
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                // Only permissions not yet granted are sent to the system. If none remain, the
                // callback runs synchronously as in the pre-6.0 case.
                if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                    pendings.add(permission);
                }
            }

            if (pendings.isEmpty()) {
                callback.onPermissionResult(permissions, null, true);
            } else {
                // Advances the shared counter modulo 256, giving 1, 2, … 255, then 0. When the
                // counter wraps, put replaces any entry still waiting under the reused code.
                requestCodeCounter = (requestCodeCounter + 1) % 256;
                if (pendingPermissions == null) {
                    pendingPermissions = new SparseArray<>();
                }
                // Stores the caller's full list, while only the missing permissions go to the
                // system dialog.
                pendingPermissions.put(
                        requestCodeCounter, new PendingPermission(permissions, callback));
                ActivityCompat.requestPermissions(
                        this,
                        pendings.toArray(new String[pendings.size()]),
                        requestCodeCounter);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only codes 0–255 are looked up, matching the range requestPermissions produces.
        if (requestCode <= 255 && pendingPermissions != null) {
            PendingPermission pending = pendingPermissions.get(requestCode);
            if (pending != null) {
                // Starts true only for a non-empty result array and becomes false at the first
                // result that is not PERMISSION_GRANTED. For example, [GRANTED, DENIED] gives
                // false.
                boolean allGranted = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }

                pending.allGranted = allGranted;
                // The results array holds only the permissions actually sent to the system, the
                // ones not yet granted, while pending.permissions keeps the full list the caller
                // asked for. An empty grantResults array sets allGranted false.
                pending.results = permissions;
                // The callback's type decides delivery: ResumePermissionCallback waits for
                // onResume, PostResumePermissionCallback waits for onPostResume, and any other
                // runs now.
                if (pending.callback instanceof BaseActivity.ResumePermissionCallback) {
                    if (resumeCallbacks == null) {
                        resumeCallbacks = new ArrayList<>();
                    }
                    resumeCallbacks.add(pending);
                } else if (pending.callback instanceof BaseActivity.PostResumePermissionCallback) {
                    if (postResumeCallbacks == null) {
                        postResumeCallbacks = new ArrayList<>();
                    }
                    postResumeCallbacks.add(pending);
                } else {
                    pending.callback.onPermissionResult(pending.permissions, permissions, allGranted);
                }
            }
            // The entry is removed whether or not one was found, which frees the code for reuse.
            pendingPermissions.remove(requestCode);
        }
    }

    /**
     * requestPermissions is the caller's full list. grantedPermissions is null when no system
     * dialog was needed, and otherwise holds the permissions array the system returned. allGranted
     * reflects grantResults.
     */
    public interface PermissionCallback {
        void onPermissionResult(String[] requestPermissions,
                                String[] grantedPermissions,
                                boolean allGranted);
    }

    /**
     * Marker interface: results are delivered in the next onResume instead of immediately.
     */
    public interface ResumePermissionCallback
            extends PermissionCallback {
    }

    /**
     * Marker interface: results are delivered in the next onPostResume instead of immediately.
     */
    public interface PostResumePermissionCallback
            extends PermissionCallback {
    }

    /**
     * One outstanding permission request. allGranted and results stay unset until
     * onRequestPermissionsResult fills them in before delivery.
     */
    static final class PendingPermission {
        String[] permissions;
        PermissionCallback callback;
        boolean allGranted;
        String[] results;

        public PendingPermission(String[] permissions, PermissionCallback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }
    }

    /**
     * Event type handled by foreCrash. The private constructor means only code inside BaseActivity
     * can create it.
     */
    static class CrashInfo {
        private CrashInfo() {

        }
    }

}
