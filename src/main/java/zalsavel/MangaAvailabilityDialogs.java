/*
 * Runs a chain of checks for a manga that is no longer available, moving between them through Rx
 * subscriptions and static handlers that share one instance's repositories. Each check first shows
 * a loading dialog on a BaseActivity, then runs a repository Observable bound to the caller's
 * lifecycle through the computation transformer, and hands the outcome to consumer objects.
 * Handlers restore the activity's initOrientation once loading ends, then start the next check,
 * build a follow-up dialog, or report to the DialogResultListener. An int position travels
 * unchanged through checkRockChange and checkLicenseStatus and reaches the listener as its result
 * code.
 */
package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * This class contains logic to show appropriate messages for removed, licensed manga.
 */
public final class MangaAvailabilityDialogs {

    private static final Logger LOG = Logger.createLogger().tag("REMOVEMANGA").reset();

    /**
     * Locks orientation to the way the device is held, then builds the removed notice with the
     * manga's name in its title; the dialog cannot be cancelled with back or an outside touch, and
     * its only button is OK, wired to MangaCancelClickListener. manga must be non-null because its
     * name is read.
     */
    public void showRemovedDialog(final Activity activity, final LifecycleProvider<?> lifecycle,
                                  final Manga manga, final DialogResultListener resultCallback) {
        if(activity instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) activity;
            // Example: a landscape configuration gives SCREEN_ORIENTATION_SENSOR_LANDSCAPE, so the
            // screen may flip between the two landscape sides but not turn to portrait until a
            // handler restores initOrientation; any other configuration locks to sensor portrait.
            base.setRequestedOrientation(base.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE?ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // A stored dialog that is still showing is kept and nothing new is built; otherwise a
        // fresh dialog replaces the stored reference. The orientation lock above happens either
        // way.
        if (removedDialog == null || !removedDialog.isShowing()) {
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
            String message = activity.getString(R.string.removed_manga_not_available_title, manga.getName());
            builder.setTitle(message);
            builder.setMessage(builder.getContext().getText(R.string.removed_manga_not_available_message));
            builder.setCancelable(false);

            final DialogInterface.OnClickListener onClickListener = new MangaCancelClickListener(this, activity, lifecycle, manga, resultCallback);
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), onClickListener);
            // The created dialog is kept in removedDialog for the isShowing check on the next
            // call.
            removedDialog = builder.create();
        }
    }

    /**
     * One stored dialog per notice kind, kept between calls so each show method can tell whether
     * its notice is already showing.
     */
    private AlertDialog removedDialog, licensedDialog;
    /**
     * Repositories used by the checks: mangaRepository for the saved-state query and lookups,
     * licenseService for hasWallpaper and getRockChangeById, appConfigStore for the server config
     * that holds the refund amount.
     */
    MangaDatabase mangaRepository;
    WallpaperStore licenseService;

    RecordMarkerK appConfigStore;

    private static MangaAvailabilityDialogs sharedInstance;

    /**
     * Created lazily on the first call and returned unchanged afterwards; the constructor is
     * public, so other instances with their own dialog fields can still be made.
     */
    public static MangaAvailabilityDialogs getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new MangaAvailabilityDialogs();
        }
        return sharedInstance;
    }

    /**
     * AppComponentHolder.instance and its injector must be ready before construction, since each
     * is dereferenced here; licenseService is taken from the purchase repository.
     */
    public MangaAvailabilityDialogs() {
        this.mangaRepository = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        this.licenseService = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository;
        this.appConfigStore = AppComponentHolder.instance.appInjector.getRecordMarkerK();
    }

    /**
     * onResult receives the position threaded through the checks; onDismiss is called by
     * onRefundErrorCancelled when the error dialog is cancelled.
     */
    public interface DialogResultListener {
        void onResult(int resultCode);

        void onDismiss();
    }

    /**
     * Result listener of the removed notice on a BaseActivity: like MangaAvailabilityDialogs$4,
     * any outcome finishes the activity (a result first sets it as the activity result).
     */
    public static final class RemovedDialogListener implements DialogResultListener {
        private final MangaAvailabilityDialogs manager;
        private final BaseActivity activity;

        public RemovedDialogListener(MangaAvailabilityDialogs manager, BaseActivity activity) {
            this.manager = manager;
            this.activity = activity;
        }

        @Override
        public void onResult(int resultCode) {
            activity.setResult(resultCode);
            activity.finish();
        }

        @Override
        public void onDismiss() {
            activity.finish();
        }
    }

    /**
     * Same steps as showRemovedDialog with the licensed strings and licensedDialog; its OK button
     * is wired to MangaSkipClickListener.
     */
    final void showLicensedDialog(final Activity activity, final LifecycleProvider<?> lifecycle, final Manga manga, final DialogResultListener resultCallback) {
        if(activity instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) activity;
            base.setRequestedOrientation(base.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE?ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        if (licensedDialog == null || !licensedDialog.isShowing()) {
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
            String message = activity.getString(R.string.licensed_manga_not_available_title, manga.getName());
            builder.setTitle(message);
            builder.setMessage(builder.getContext().getText(R.string.licensed_manga_not_available_message));
            builder.setCancelable(false);
            final DialogInterface.OnClickListener onClickListener = new MangaSkipClickListener(this, activity, lifecycle, manga, resultCallback);
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), onClickListener);
            licensedDialog = builder.create();
        }
    }

    /**
     * Shows the loading dialog, then queries hasWallpaper for the manga id; values go to
     * BooleanConsumer6 and errors to MangaThrowableConsumer, each given the position and callback.
     * On a plain Activity no loading dialog appears but the query still runs.
     */
    final void checkMangaAvailability(final Activity activity, final LifecycleProvider<?> lifecycle, final Manga manga, final int position, final DialogResultListener resultCallback) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog(0, R.string.common_Loading);
        }

        Observable<Boolean> checkLicense = licenseService.hasWallpaper(manga.getId());

        // bind to the caller's lifecycle first, then apply the scheduler transformer
        Observable boundCheck = Observable.wrap(ObjectHelper.requireNonNull(lifecycle.<Boolean>bindToLifecycle(), "composer is null").apply(checkLicense));
        // requireNonNull throws a NullPointerException with the message composer is null if a
        // transformer is missing. The Disposable from subscribe is not kept; the lifecycle binding
        // is what ends the stream when the caller's lifecycle ends.
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(boundCheck))
                .subscribe(new BooleanConsumer6(this, activity, lifecycle, manga, position, resultCallback), new MangaThrowableConsumer(this, activity, lifecycle, manga, position, resultCallback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Same pattern as checkMangaAvailability, querying getRockChangeById; values go to
     * RockChangeConsumer and errors to MangaErrorConsumer, whose argument order puts
     * resultCallback before lifecycle, matching onRockChangeError.
     */
    final void checkRockChange(final Activity activity, final LifecycleProvider<?> lifecycle,
                               final Manga manga, final int position, final DialogResultListener resultCallback) {
        if(activity instanceof BaseActivity) {
            ((BaseActivity)activity).showLoadingDialog(0, R.string.common_Loading);
        }

        Observable<RockChange> observable = licenseService.getRockChangeById(manga.getId());
        Observable boundObservable = Observable.wrap(ObjectHelper.requireNonNull(lifecycle.<RockChange>bindToLifecycle(), "composer is null").apply(observable));
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(boundObservable))
                .subscribe(new RockChangeConsumer(this, activity, lifecycle, manga, position, resultCallback), new MangaErrorConsumer(this, activity, resultCallback, lifecycle, manga, position), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Queries mangaRepository.isMangaSaved for the manga id; BooleanResultConsumer takes values
     * and LoadErrorConsumer takes errors, and LoadErrorConsumer answers onResult(position) even on
     * failure.
     */
    final void checkLicenseStatus(final Activity activity, final LifecycleProvider<?> lifecycle, final Manga manga, final int position, final DialogResultListener resultCallback) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog(0, R.string.common_Loading);
        }

        Observable<Boolean> isMangaLicensed = mangaRepository.isMangaSaved(manga.getId());

        Observable boundLicensed = Observable.wrap(ObjectHelper.requireNonNull(lifecycle.<Boolean>bindToLifecycle(), "composer is null").apply(isMangaLicensed));
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(boundLicensed))
                .subscribe(new BooleanResultConsumer(activity, resultCallback, position), new LoadErrorConsumer(activity, resultCallback, position), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Synchronous lookup through the instance's mangaRepository; MangaLookupCallable2 wraps the
     * same call for deferred use.
     */
    public static Manga loadManga(MangaAvailabilityDialogs dialogs, int mangaId) {
        return dialogs.mangaRepository.findManga(mangaId);
    }

    /**
     * The error is not read; the activity finishes only when shouldFinish is true.
     */
    public static void finishOnError(boolean shouldFinish, BaseActivity activity, Throwable error) {
        if (shouldFinish) {
            activity.finish();
        }
    }

    /**
     * Ignores the dialog and button index and starts checkMangaAvailability with position 1;
     * onLicensedDialogConfirmed passes 2, so the two confirm paths differ only in this position
     * value.
     */
    static void onRemovedDialogConfirmed(MangaAvailabilityDialogs dialogs, Activity activity, LifecycleProvider<?> lifecycle, Manga manga,
                                         DialogResultListener resultCallback, DialogInterface dialog, int which) {
        dialogs.checkMangaAvailability(activity, lifecycle, manga, 1, resultCallback);
    }

    static void onLicensedDialogConfirmed(MangaAvailabilityDialogs dialogs, Activity activity, LifecycleProvider<?> lifecycle, Manga manga,
                                          DialogResultListener resultCallback, DialogInterface dialog, int which) {
        dialogs.checkMangaAvailability(activity, lifecycle, manga, 2, resultCallback);
    }

    /**
     * refundable is unboxed, so a null value throws NullPointerException. When true, loading ends
     * and a non-cancelable refund dialog is built whose message carries the refund amount, with
     * its OK button going to RefundConfirmClickListener. When false, orientation is left locked
     * here and the chain moves on to checkLicenseStatus.
     */
    static void onRefundCheckResult(MangaAvailabilityDialogs dialogs, Activity activity, LifecycleProvider<?> lifecycle, Manga manga,
                                    int position, DialogResultListener resultCallback, Boolean refundable) {
        if (refundable) {
            if (activity instanceof BaseActivity) {
                BaseActivity base = (BaseActivity) activity;
                if (!base.isFinishing()) {
                    DialogHelper.dismissProgressDialog();
                    base.setRequestedOrientation(base.initOrientation);
                }
            }
            // The config is read under the key server-app-config; payment and refund are
            // dereferenced in turn to get the amount.
            ServerAppConfig serverConfig = (ServerAppConfig) dialogs.appConfigStore.getObject("server-app-config", ServerAppConfig.class);
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
            builder.setTitle(builder.getContext().getText(R.string.refund_title));
            String message = activity.getString(R.string.refund_message, Integer.valueOf(serverConfig.payment.refund.amount));
            builder.setMessage(message);
            builder.setCancelable(false);
            final DialogInterface.OnClickListener onClickListener = new RefundConfirmClickListener(dialogs, activity, lifecycle, manga, position, resultCallback);
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), onClickListener);
            // The built dialog is not stored in a field, unlike the removed and licensed notices.
            builder.create();
        } else {
            dialogs.checkLicenseStatus(activity, lifecycle, manga, position, resultCallback);
        }
    }

    static void onRefundCheckError(MangaAvailabilityDialogs dialogs, Activity activity, LifecycleProvider<?> lifecycle, Manga manga,
                                   int position, DialogResultListener resultCallback, Throwable error) {
        // A root cause of RefundUnavailableException continues to checkLicenseStatus, just as a
        // false refund result does. Any other error only ends loading and restores orientation;
        // the listener is not called on that path.
        if (MiscUtils.getRootCause(error) instanceof RefundUnavailableException) {
            dialogs.checkLicenseStatus(activity, lifecycle, manga, position, resultCallback);
        } else if (activity instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) activity;
            if (!base.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                base.setRequestedOrientation(base.initOrientation);
            }
        }
    }

    static void onRockChangeLoaded(MangaAvailabilityDialogs dialogs, Activity activity, LifecycleProvider<?> lifecycle, Manga manga,
                                   int position, DialogResultListener resultCallback, RockChange change) {
        // The loaded change itself is not read; any emitted value moves on to checkLicenseStatus.
        dialogs.checkLicenseStatus(activity, lifecycle, manga, position, resultCallback);
    }

    static void onRockChangeError(MangaAvailabilityDialogs dialogs, Activity activity, DialogResultListener resultCallback,
                                  LifecycleProvider<?> lifecycle, Manga manga, int position, Throwable error) {
        if (activity instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) activity;
            if (!base.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                base.setRequestedOrientation(base.initOrientation);
            }
        }
        // After loading ends, a non-cancelable error dialog is built: Cancel goes to
        // RefundCancelClickListener and OK to RefundRetryClickListener.
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
        builder.setTitle(builder.getContext().getText(R.string.common_Error));
        builder.setMessage(builder.getContext().getText(R.string.refund_error_message));
        builder.setCancelable(false);
        final DialogInterface.OnClickListener cancelListener = new RefundCancelClickListener(activity, resultCallback);
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), cancelListener);
        final DialogInterface.OnClickListener retryListener = new RefundRetryClickListener(dialogs, activity, lifecycle, manga, position, resultCallback);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), retryListener);
        builder.create();
    }

    /**
     * licensed is not read, so every value reports onResult(position). Orientation is restored a
     * second time outside the isFinishing check, so it is reset even for a finishing activity.
     */
    static void onLicenseStatusLoaded(Activity activity, DialogResultListener resultCallback, int position, Boolean licensed) {
        if (activity instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) activity;
            if (!base.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                base.setRequestedOrientation(base.initOrientation);
            }
            BaseActivity restored = (BaseActivity) activity;
            restored.setRequestedOrientation(restored.initOrientation);
        }
        resultCallback.onResult(position);
    }

    /**
     * Restores orientation without touching the progress dialog, then reports onDismiss rather
     * than a result.
     */
    static void onRefundErrorCancelled(Activity activity, DialogResultListener resultCallback, DialogInterface dialog, int which) {
        if (activity instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) activity;
            base.setRequestedOrientation(base.initOrientation);
        }
        resultCallback.onDismiss();
    }

    /**
     * proceedToRockChange and retryRockChange both ignore the dialog arguments and rerun
     * checkRockChange with the same position and callback, so a retry repeats the loading dialog
     * and the query.
     */
    static void proceedToRockChange(MangaAvailabilityDialogs dialogs, Activity activity, LifecycleProvider<?> lifecycle, Manga manga,
                                    int position, DialogResultListener resultCallback, DialogInterface dialog, int which) {
        dialogs.checkRockChange(activity, lifecycle, manga, position, resultCallback);
    }

    static void retryRockChange(MangaAvailabilityDialogs dialogs, Activity activity, LifecycleProvider<?> lifecycle, Manga manga,
                                int position, DialogResultListener resultCallback, DialogInterface dialog, int which) {
        dialogs.checkRockChange(activity, lifecycle, manga, position, resultCallback);
    }
}
