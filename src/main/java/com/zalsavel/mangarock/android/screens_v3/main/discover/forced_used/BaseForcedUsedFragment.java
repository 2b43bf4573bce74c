/*
 * Base for discover grid pages that reacts to source callbacks for manga on a forced-used list. In
 * onAttach it creates a popup menu for the host activity. When a source loads for an item, it
 * shows a warning with refresh and open actions. Errors get a retry dialog, and loaded manga
 * either refresh the host's source or go to loadChapters, which subclasses implement. The
 * callbacks cast the host activity to BaseActivity or MainSourceActivity, so the fragment must be
 * hosted by one. The static helpers let task and listener objects call back into a given fragment.
 */
package com.zalsavel.mangarock.android.screens_v3.main.discover.forced_used;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaGridFragment;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

import zalsavel.DialogHelper;
import zalsavel.ForceUsedDialogs;
import zalsavel.ForcedUsedDialogClickListener;
import zalsavel.ForcedUsedOpenTask;
import zalsavel.ForcedUsedRefreshTask;
import zalsavel.ForcedUsedRemoveTask;
import zalsavel.MangaItem2;
import zalsavel.MangaPopupMenu;
import zalsavel.MangaSourceInterceptor;
import zalsavel.SourceCallbacks;

public abstract class BaseForcedUsedFragment extends BaseMangaGridFragment
    implements SourceCallbacks.SourceActionListener {

  /**
   * Created in onAttach, so it is null before the fragment is attached; subclasses check it before
   * use.
   */
  public MangaPopupMenu sourceManager;
  public BaseForcedUsedFragment() {
  }
  public static boolean isForcedUsed(int total) {
    return ForceUsedDialogs.isSourceInForceUsedList(total);
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    sourceManager = MangaPopupMenu.create(activity);
    // The interceptor gets both the activity and the menu it acts for.
    sourceManager.actions = new MangaSourceInterceptor(activity, sourceManager);
  }

  @Override public final void onSourceLoaded(MangaSource source, final MangaItem2 mangaItem) {
    // The message embeds the source's name. The refresh and open actions each wrap this fragment
    // and the item, and no third action is given.
    ForceUsedDialogs.showForceUsedWarningDialog((BaseActivity) activity, source.getLogo(),
        context.getString(R.string.force_used_chapter_broken_title),
        context.getString(R.string.force_used_chapter_broken_message,
            source.getSourceName()),
        new ForcedUsedRefreshTask(this, mangaItem),
        new ForcedUsedOpenTask(this, mangaItem),
        null
    );
  }
  @Override public final void onSourceSwitched(MangaItem2 item) {
    MainSourceActivity sourceActivity = (MainSourceActivity) activity;
    // Resets the title to the app name and keeps the activity's current clickable state.
    sourceActivity.setCurrentSourceTitle(getString(R.string.app_name_mr), sourceActivity.sourceClickable);
    ((SourceCallbacks.ItemListView) getPresenter()).onItemAdded(item);
  }

  @Override public final void onSourceError(final MangaItem2 mangaItem) {
    BaseActivity baseActivity = (BaseActivity) activity;
    // The progress dialog is dismissed and the orientation restored only while the activity is not
    // finishing. The error dialog below is built and shown either way.
    if (!baseActivity.isFinishing()) {
      DialogHelper.dismissProgressDialog();
      baseActivity.setRequestedOrientation(baseActivity.initOrientation);
    }
    AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
    builder.setTitle(builder.getContext().getText(R.string.common_Error));
    builder.setMessage(builder.getContext().getText(R.string.request_list_error));
    builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
    // The retry button's listener keeps this fragment and the item so it can act on that item
    // later.
    ForcedUsedDialogClickListener retryListener = new ForcedUsedDialogClickListener(this, mangaItem);
    builder.setPositiveButton(builder.getContext().getText(R.string.error_Try_again), retryListener);
    builder.show();
  }

  @Override public final void onMangaLoaded(MangaItem2 mangaItem) {
    BaseActivity baseActivity = (BaseActivity) activity;
    if (!baseActivity.isFinishing()) {
      DialogHelper.dismissProgressDialog();
      baseActivity.setRequestedOrientation(baseActivity.initOrientation);
    }
    // An item with a total of zero or less refreshes the host's source instead of loading
    // chapters. For example, total 0 refreshes, while total 5 calls loadChapters.
    if (mangaItem.getTotal() <= 0) {
      ((MainSourceActivity) activity).refreshSource();
    } else {
      loadChapters(mangaItem);
    }
  }

  @Override public final void hideProgress() {
    ((MainSourceActivity) activity).refreshSource();
    BaseActivity baseActivity = (BaseActivity) activity;
    if (!baseActivity.isFinishing()) {
      DialogHelper.dismissProgressDialog();
      baseActivity.setRequestedOrientation(baseActivity.initOrientation);
    }
  }

  /**
   * Subclasses open the screen for the item; AllMangaFragment launches the info activity with
   * request code 1.
   */
  protected abstract void loadChapters(MangaItem2 mangaItem);

  public static void retryLoad(BaseForcedUsedFragment frag, MangaItem2 mangaItem) {
    frag.loadChapters(mangaItem);
  }
  /**
   * Shows the loading dialog, then hands the item to the presenter's onItemRemoved.
   */
  public static void onRetryConfirmed(BaseForcedUsedFragment frag, MangaItem2 mangaItem, DialogInterface dialog, int which) {
    ((BaseActivity) frag.activity).showLoadingDialog(-1, R.string.common_Loading, false);
    ((SourceCallbacks.ItemListView) frag.getPresenter()).onItemRemoved(mangaItem);
  }
  /**
   * Takes the same two steps as onRetryConfirmed, for callers that have no dialog arguments.
   */
  public static void retryLoading(BaseForcedUsedFragment frag, MangaItem2 mangaItem) {
    ((BaseActivity) frag.activity).showLoadingDialog(-1, R.string.common_Loading, false);
    ((SourceCallbacks.ItemListView) frag.getPresenter()).onItemRemoved(mangaItem);
  }
  public static void showCancelableDialog(BaseForcedUsedFragment frag, MangaItem2 mangaItem) {
    // The switch-source dialog's confirm task wraps this fragment and the item, and no cancel
    // action is given.
    ForceUsedDialogs.showForceUsedSwitchSourceDialog((BaseActivity) frag.activity, new ForcedUsedRemoveTask(frag, mangaItem), null);
  }
}
