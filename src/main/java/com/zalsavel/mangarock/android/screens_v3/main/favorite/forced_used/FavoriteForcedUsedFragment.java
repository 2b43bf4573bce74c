/*
 * Shows the favorites migration banner and dialogs for a manga grid screen, and starts migrations
 * through the presenter. The show* methods and restoreForcedUsed form the view side of
 * ForcedUsedContract. They either fill a bottom banner that is built once and attached to the host
 * activity's app bar, or they dismiss the progress dialog and report the outcome. The static
 * methods are entry points for the listener and runnable classes created here, and each takes the
 * fragment as an argument. Each one either opens a confirm dialog, or collapses the app bar, shows
 * a loading dialog and hands id lists to the presenter, which must implement
 * ForcedUsedContract.MigrateCallback.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite.forced_used;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common_ui.forced_used.ForcedUsedBottomFavorite;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaGridFragment;

import java.util.List;

import android.support.v7.app.AlertDialog;
import zalsavel.AppBarHost;
import zalsavel.DismissAndRunDialogListener;
import zalsavel.DialogHelper;
import zalsavel.ForceUsedDialogs;
import zalsavel.ForcedUsedActionClickListener;
import zalsavel.ForcedUsedClickListener;
import zalsavel.ForcedUsedContract;
import zalsavel.ForcedUsedData;
import zalsavel.ForcedUsedDataRunnable;
import zalsavel.ForcedUsedDataUpdateRunnable;
import zalsavel.ForcedUsedFragmentRunnable;
import zalsavel.ForcedUsedListRunnable;
import zalsavel.ForcedUsedRefreshRunnable;
import zalsavel.OpenSettingsClickListener;
import zalsavel.PrefUtils;
import zalsavel.Workspace;

public abstract class FavoriteForcedUsedFragment extends BaseMangaGridFragment implements ForcedUsedContract.ForcedUsedView {

    /**
     * Banner shared by showSyncData and showMigrateData. It is null until one of them runs and
     * again after onDestroyView, so the next call builds and attaches a fresh one.
     */
    private ForcedUsedBottomFavorite bottomView;

    @Override
    public void onDestroyView() {
        // Dropping the reference here means a recreated view gets a newly attached banner instead
        // of one tied to the old view.
        bottomView = null;

        // The host may not be an AppBarHost, so the cast is guarded; the app bar is left collapsed
        // when the view goes away.
        if (getActivity() instanceof AppBarHost) {
            ((AppBarHost) getActivity()).setExpanded(false);
        }

        super.onDestroyView();
    }

    @Override
    public final void showNoForcedUsedData() {
        if (getActivity() instanceof AppBarHost) {
            ((AppBarHost) getActivity()).setExpanded(false);
        }
    }

    @Override
    public final void showSyncData(final ForcedUsedData forcedUsedData) {
        // Lazy creation: the first call builds the banner and hands it to the host, and later
        // calls only restyle it. This path requires the activity to be an AppBarHost.
        if (bottomView == null) {
            bottomView = new ForcedUsedBottomFavorite(context);
            ((AppBarHost) activity).setBottomView(bottomView);
        }
        // The warning background and ForcedUsedClickListener tell this banner apart from the one
        // built by showMigrateData, which uses a blue background and
        // ForcedUsedActionClickListener.
        bottomView.setBackgroundWarning();
        bottomView.setTextTitle(getString(R.string.force_used_favorite_bottom_message, forcedUsedData.matchCount));
        bottomView.setTextAction(getString(R.string.force_used_favorite_bottom_action));
        bottomView.setOnActionClickListener(new ForcedUsedClickListener(this, forcedUsedData));
        ((AppBarHost) activity).setExpanded(true);
    }

    /**
     * Reports the migrated count in a check-mark HUD. The icon is the dark variant only when
     * app-theme-config-value equals 1, so the default 0 picks the light one.
     */
    @Override
    public final void showSyncedCount(int count) {
        BaseActivity activity = (BaseActivity) this.activity;
        // The progress dialog is dismissed and the orientation restored from initOrientation only
        // while the activity is not finishing.
        if (!activity.isFinishing()) {
            DialogHelper.dismissProgressDialog();
            activity.setRequestedOrientation(activity.initOrientation);
        }

        ((BaseActivity) activity).showProgressDialog(
                ContextCompat.getDrawable(context,
                        PrefUtils.getInt("app-theme-config-value", 0) == 1 ? R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light),
                getString(R.string.force_used_favorite_d_manga_migrated, count),
                -1, false);
    }

    @Override
    public final void restoreForcedUsed(List<Integer> originalMatched, List<Integer> originalMigrated) {
        BaseActivity activity = (BaseActivity) this.activity;
        // Same teardown as showSyncedCount, after which a cancelable dialog offers a retry.
        if (!activity.isFinishing()) {
            DialogHelper.dismissProgressDialog();
            activity.setRequestedOrientation(activity.initOrientation);
        }

        BaseActivity dialogActivity = (BaseActivity) this.activity;
        // The retry runnable captures both original id lists for the Try again button. Cancel has
        // a null listener and only closes the dialog.
        ForcedUsedListRunnable retry = new ForcedUsedListRunnable(this, originalMatched, originalMigrated);
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(dialogActivity);
        builder.setCancelable(true);
        builder.setTitle(R.string.force_used_broken_migrate_title);
        builder.setMessage(R.string.force_used_broken_migrate_message);
        builder.setNegativeButton(R.string.common_Cancel, null);
        DismissAndRunDialogListener retryListener = new DismissAndRunDialogListener(retry);
        builder.setPositiveButton(R.string.error_Try_again, retryListener);
        builder.show();
    }

    @Override
    public final void showMigrateData(final ForcedUsedData forcedUsedData) {
        if (bottomView == null) {
            bottomView = new ForcedUsedBottomFavorite(context);
            ((AppBarHost) activity).setBottomView(bottomView);
        }
        bottomView.setBackgroundBlue();
        bottomView.setTextTitle(getString(R.string.migrate_favorite_bottom_message));
        bottomView.setTextAction(getString(R.string.force_used_favorite_bottom_action));
        bottomView.setOnActionClickListener(new ForcedUsedActionClickListener(this, forcedUsedData));
        ((AppBarHost) activity).setExpanded(true);
    }

    /**
     * Collects up to three display names from the start of forcedUsedData.mangas and opens the
     * forced migrate confirm dialog. Slots stay null when there are fewer than three mangas; for
     * example, two mangas leave names[2] null. In restrict mode each filled slot is an empty
     * string instead of a formatRange value.
     */
    public static void onForcedMigrateClicked(FavoriteForcedUsedFragment f, ForcedUsedData forcedUsedData, View v) {
        String[] names = new String[]{null, null, null};
        int i = 0;
        for (Manga item : forcedUsedData.mangas) {
            final Workspace ws = Workspace.getInstance();
            final int sourceId = item.getSource().getId();
            final int manId = item.getId();
            names[i] = ws.isRestrictMode() ? "" : ws.prefs.formatRange(sourceId, manId);
            i++;
            // Stop at three because the array has exactly three slots; a fourth write would throw
            // ArrayIndexOutOfBoundsException.
            if (i == 3) {
                break;
            }
        }

        // Passes the total id count and matchCount. One runnable is bound to forcedUsedData and
        // the other to the fragment alone.
        ForceUsedDialogs.showForceUsedMigrateDialog(
                (BaseActivity) f.activity, names, R.string.force_used_migrate_message, forcedUsedData.mangaIds.size(), forcedUsedData.matchCount,
                new ForcedUsedDataUpdateRunnable(f, forcedUsedData), new ForcedUsedFragmentRunnable(f)
        );
    }

    /**
     * Shows the migrating dialog before asking the presenter to migrate the given lists; the cast
     * throws if the presenter does not implement MigrateCallback.
     */
    public static void migrateFavorites(FavoriteForcedUsedFragment f, List originalMatched, List originalMigrated) {
        ((BaseActivity) f.activity).showLoadingDialog(-1, R.string.force_used_favorite_migrating, false);
        ((ForcedUsedContract.MigrateCallback) f.getPresenter()).migrateForcedUsed(originalMatched, originalMigrated);
    }

    /**
     * Same name gathering as onForcedMigrateClicked, but with the regular migrate message and
     * ForcedUsedDataRunnable and ForcedUsedRefreshRunnable as the dialog's runnables.
     */
    public static void onMigrateClicked(FavoriteForcedUsedFragment f, ForcedUsedData forcedUsedData, View v) {
        String[] names = new String[]{null, null, null};
        int i = 0;
        for (Manga item : forcedUsedData.mangas) {
            final Workspace ws = Workspace.getInstance();
            final int sourceId = item.getSource().getId();
            final int manId = item.getId();
            names[i] = ws.isRestrictMode() ? "" : ws.prefs.formatRange(sourceId, manId);
            i++;
            if (i == 3) {
                break;
            }
        }

        ForceUsedDialogs.showForceUsedMigrateDialog(
                (BaseActivity) f.activity, names, R.string.migrate_favorite_dialog_message, forcedUsedData.mangaIds.size(), forcedUsedData.matchCount,
                new ForcedUsedDataRunnable(f, forcedUsedData), new ForcedUsedRefreshRunnable(f)
        );
    }

    /**
     * Collapses the app bar, puts up the migrating dialog, then passes the mangaIds field and the
     * getMangaIds() result to the presenter. The dialog is visible before the migration call
     * starts.
     */
    public static void startMigration(FavoriteForcedUsedFragment f, ForcedUsedData forcedUsedData) {
        if (f.getActivity() instanceof AppBarHost) {
            ((AppBarHost) f.getActivity()).setExpanded(false);
        }
        ((BaseActivity) f.activity).showLoadingDialog(-1, R.string.force_used_favorite_migrating, false);
        ((ForcedUsedContract.MigrateCallback) f.getPresenter()).migrateForcedUsed(forcedUsedData.mangaIds, forcedUsedData.getMangaIds());
    }

    /**
     * Collapses the app bar and clears the show-migrate-favorite-this-session flag. It then shows
     * a reminder whose positive button opens settings through OpenSettingsClickListener; Close
     * only dismisses.
     */
    public static void showMigrateReminder(FavoriteForcedUsedFragment f) {
        if (f.getActivity() instanceof AppBarHost) {
            ((AppBarHost) f.getActivity()).setExpanded(false);
        }
        PrefUtils.putBoolean("show-migrate-favorite-this-session", false);
        BaseActivity activity = (BaseActivity) f.activity;
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
        builder.setCancelable(true);
        builder.setTitle(R.string.migrate_favorite_reminder_title);
        builder.setMessage(R.string.migrate_favorite_reminder_message);
        builder.setNegativeButton(R.string.common_Close, null);
        OpenSettingsClickListener openSettings = new OpenSettingsClickListener(activity);
        builder.setPositiveButton(R.string.migrate_favorite_reminder_open_settings, openSettings);
        builder.show();
    }

    /**
     * Performs the same steps as startMigration.
     */
    public static void startForcedMigration(FavoriteForcedUsedFragment f, ForcedUsedData forcedUsedData) {
        if (f.getActivity() instanceof AppBarHost) {
            ((AppBarHost) f.getActivity()).setExpanded(false);
        }
        ((BaseActivity) f.activity).showLoadingDialog(-1, R.string.force_used_favorite_migrating, false);
        ((ForcedUsedContract.MigrateCallback) f.getPresenter()).migrateForcedUsed(forcedUsedData.mangaIds, forcedUsedData.getMangaIds());
    }

    /**
     * The preference is written before loadMigrateData runs, and the app bar is collapsed first.
     */
    public static void hideForcedUsedFavorite(FavoriteForcedUsedFragment f) {
        if (f.getActivity() instanceof AppBarHost) {
            ((AppBarHost) f.getActivity()).setExpanded(false);
        }
        PrefUtils.putBoolean("bool-show-forced-used-favorite", false);
        ((ForcedUsedContract.MigrateCallback) f.getPresenter()).loadMigrateData();
    }

}
