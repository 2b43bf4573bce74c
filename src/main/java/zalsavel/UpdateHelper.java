/*
 * Checks for an app update and shows the result. Both public entry points go through
 * doCheckForUpdate, which does nothing in restrict mode. The verbose variant also shows a progress
 * dialog, pins orientation and reports the no-update case. An available update either opens a
 * non-cancelable update-required dialog, whose buttons UpdateDialogShowListener wires, or starts
 * NewVersionActivity. currentDialog tracks the last dialog so no new one opens while it is
 * showing.
 */
package zalsavel;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import android.support.v7.app.AlertDialog;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.lang.ref.WeakReference;

public final class UpdateHelper {
    private static final Logger logger = Logger.createLogger().tag("UPDATE_HELPER").reset();
    /**
     * Held weakly so the dialog, and the activity behind it, can be collected; null until the
     * first dialog is created.
     */
    private static WeakReference<Dialog> currentDialog = null;

    public static boolean isDialogShowing() {
        // False when no dialog was stored, when it has been collected, or when it is no longer
        // showing.
        return currentDialog != null && currentDialog.get() != null && currentDialog.get().isShowing();
    }

    public static void checkForUpdate(final BaseActivity activity) {
        doCheckForUpdate(activity, false);
    }

    public static void checkForUpdateVerbose(final BaseActivity activity) {
        doCheckForUpdate(activity, true);
    }

    private static void doCheckForUpdate(final BaseActivity activity, final boolean verbose) {
        if (Workspace.getInstance().isRestrictMode()) {
            return;
        }

        // Only verbose checks give visible feedback; silent checks show nothing while waiting.
        if (verbose) {
            final String loadingText = activity.getString(R.string.checking_update);
            // The progress dialog and orientation lock are skipped for a finishing or destroyed
            // activity, but the check below still runs.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                DialogHelper.showProgressDialog(activity, loadingText, false, null);
                // Pins the requested orientation to the current landscape or portrait family
                // (sensor variants still allow the reversed direction) until a callback resets it
                // to activity.initOrientation.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                else
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }

        UpdateApi.checkUpdate(activity, new UpdateApi.UpdateCallback() {
            @Override
            public void onUpdateUnavailable() {
                // Silent checks ignore the no-update result entirely, since they opened no
                // progress dialog and changed no orientation.
                if (!verbose) return;

                // Nothing is shown over a dead activity or over a tracked dialog that is still
                // showing.
                if (!isActivityAlive() || isDialogShowing()) {
                    return;
                }
                // The progress dialog is dismissed and orientation restored before the result
                // dialog appears.
                if (!activity.isFinishing()) {
                    DialogHelper.dismissProgressDialog();
                    activity.setRequestedOrientation(activity.initOrientation);
                }

                AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
                // title, message and a close button without listener
                builder.setTitle(builder.getContext().getText(R.string.no_update_available));
                builder.setMessage(builder.getContext().getText(R.string.no_update_available_content));
                // A null listener means the button simply dismisses the dialog.
                builder.setPositiveButton(builder.getContext().getText(R.string.common_Close), null);
                final android.app.Dialog dialog = builder.create();
                // Recorded before show so isDialogShowing covers this dialog for any later
                // callback.
                currentDialog = new WeakReference<>((android.app.Dialog) dialog);
                dialog.show();
            }

            @Override
            public void onUpdateAvailable(PageFlags updateInfo) {
                // visible is logged as the force flag and below chooses between the blocking
                // dialog and NewVersionActivity.
                logger.debug("Version code: %s, force: %s", updateInfo.count, updateInfo.visible);
                if (!isActivityAlive() || isDialogShowing()) {
                    return;
                }

                // Unlike the no-update path, silent checks continue past here; only the verbose
                // cleanup is conditional.
                if (verbose && !activity.isFinishing()) {
                    DialogHelper.dismissProgressDialog();
                    activity.setRequestedOrientation(activity.initOrientation);
                }

                if (updateInfo.visible) {
                    // InitialSyncHelper's dialog is dismissed first, then the required-update
                    // dialog is built.
                    InitialSyncHelper.dismissDialog();
                    AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
                    // title, message, not cancelable, backup/restore and update buttons without listeners
                    builder.setTitle(builder.getContext().getText(R.string.update_required_title));
                    builder.setMessage(builder.getContext().getText(R.string.update_required_message));
                    // Back and outside taps cannot close it; the null button listeners are
                    // replaced in UpdateDialogShowListener, so button presses don't dismiss it
                    // either.
                    builder.setCancelable(false);
                    builder.setNegativeButton(builder.getContext().getText(R.string.actionbar_title_Backup_Restore), null);
                    builder.setPositiveButton(builder.getContext().getText(R.string.update_available_update_now), null);

                    AlertDialog dialog = builder.create();

                    // Buttons can be looked up only after show, which is why the wiring sits in a
                    // show listener.
                    dialog.setOnShowListener(new UpdateDialogShowListener(dialog, activity, updateInfo));

                    currentDialog = new WeakReference<android.app.Dialog>(dialog);
                    dialog.show();
                } else {
                    // A non-forced update opens NewVersionActivity with the same six arguments
                    // InstallUpdateClickListener uses.
                    activity.startActivity(NewVersionActivity.newIntent(activity,
                            updateInfo.count,
                            updateInfo.label,
                            updateInfo.subtitle,
                            updateInfo.url,
                            updateInfo.title,
                            updateInfo.visible));
                }

            }

            // Alive means not finishing, not destroyed and not a restricted Context.
            private boolean isActivityAlive() {
                return !activity.isFinishing() && !activity.isRestricted() && !activity.isDestroyed();
            }
        });
    }
}
