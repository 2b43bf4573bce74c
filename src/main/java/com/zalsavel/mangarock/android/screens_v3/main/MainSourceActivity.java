/*
 * Drives the main screen's toolbar title from the currently selected manga source and reacts when
 * that selection changes. On resume the stored "manga-source" preference is compared with the
 * cached sourceId; on a change a SourceChangedEvent is posted and the title is reloaded. Each load
 * builds an Observable from the source or manga repositories, wraps it with the lifecycle
 * transformer and the computation transformer, and subscribes helper consumer objects. The public
 * static methods take the activity as an explicit argument, and most of them end in
 * setCurrentSourceTitle, which clears isLoading, caches the title text and redraws the toolbar.
 */
package com.zalsavel.mangarock.android.screens_v3.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.beta.BetaBaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.select_source.SelectSourceReactActivity;

import java.util.List;

import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.CategoryFilterManager;
import zalsavel.DialogHelper;
import zalsavel.DownloadChapterInfo;
import org.greenrobot.eventbus.EventBus;
import zalsavel.ForceUsedDialogs;
import io.reactivex.internal.functions.Functions;
import zalsavel.ListLoadedCallback;
import zalsavel.Logger;
import zalsavel.MainSourceErrorLogger;
import zalsavel.MainSourceFailureConsumer;
import zalsavel.MainSourceListConsumer;
import zalsavel.MainSourceMangaSourceConsumer;
import zalsavel.MangaSourceStore;
import zalsavel.MiscUtils;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.RxTransformers;
import zalsavel.SourceCallable;
import zalsavel.SourceChangedConsumer;
import zalsavel.SourceChangedEvent;
import zalsavel.SourceCursorMapper;
import zalsavel.SourceDialogClickListener;
import zalsavel.SourceErrorConsumer2;
import zalsavel.SourceFailureConsumer;
import zalsavel.SourceLoadErrorConsumer2;
import zalsavel.SourceMangaConsumer;
import zalsavel.SourceRefreshRunnable;
import zalsavel.SourceRunnable;
import zalsavel.SourceSelectRunnable;
import zalsavel.SourceSelectedConsumer;
import zalsavel.SourcesLoadErrorLogger;
import zalsavel.SourcesLoadedConsumer;
import zalsavel.UpdateSourceHelper;
import zalsavel.WeakDrawableImageSpan;
import zalsavel.Workspace;

public abstract class MainSourceActivity extends BetaBaseActivity {
  private static final Logger logger = Logger.createLogger().tag("MainSourceActivity").reset();
  /**
   * Resolved when the activity is constructed, so AppComponentHolder.instance must already be set
   * by then.
   */
  MangaSourceStore sourceService = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;
  /**
   * Last id read from the "manga-source" preference; onResume compares it with the current
   * preference value to detect a switch.
   */
  private int sourceId;
  /**
   * Protected so subclasses can change it; onResume reloads the title without a source change only
   * when it equals 2.
   */
  protected int state = 1;
  /**
   * Stops loadCurrentSource from starting a second fetch while one is pending;
   * setCurrentSourceTitle and onPause clear it.
   */
  private boolean isLoading = false;
  public boolean sourceClickable;
  /**
   * Cached title text; while it is non-null, loadCurrentSource reuses it instead of querying the
   * repository.
   */
  private String sourceName;

  @SuppressWarnings("WeakerAccess")
  @Bind(R.id.toolbar_title) TextView mToolbarTitle;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
    final UpdateSourceHelper updateSourceHelper = UpdateSourceHelper.getInstance();
    final ListLoadedCallback callback = new ListLoadedCallback(this);
    // The source list is fetched here only when the throttle grants a permit; otherwise onCreate
    // performs no fetch.
    if (updateSourceHelper.updateThrottle.tryAcquire()) {
      final Observable<List<MangaSource>> sources = updateSourceHelper.sourceRepository.getSourcesByName(
          Workspace.getInstance().config.getString("app-country"));
      // Bind to the lifecycle first, then apply the scheduler transformer
      final Observable boundSources = Observable.wrap(
          ObjectHelper.requireNonNull(this.<List<MangaSource>>bindToLifecycle(), "composer is null")
              .apply(sources));
      // The lifecycle-bound stream is then wrapped with the computation transformer before
      // subscribing; the completion action and the subscription consumer are no-ops.
      Observable.wrap(
          ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
              .apply(boundSources))
          .subscribe(new SourcesLoadedConsumer(updateSourceHelper, this, callback),
              SourcesLoadErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
  }

  @Override public void onResume() {
    super.onResume();
    // A changed preference means the source was switched elsewhere: the id is refreshed, listeners
    // are notified, and sourceName is cleared so loadCurrentSource fetches instead of reusing the
    // old title.
    if (sourceId != CategoryFilterManager.getInstance().prefs.getInt("manga-source")) {
      sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
      EventBus.getDefault().post(new SourceChangedEvent());
      sourceName = null;
      loadCurrentSource();
    } else if (sourceName == null && state == 2) {
      // Same source but no cached title yet, and only in state 2, so the title is loaded again.
      loadCurrentSource();
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Clearing the flag here lets the next loadCurrentSource start a fresh fetch even if the
    // pending one never reported back.
    isLoading = false;
  }

  /**
   * Runs SourceCallable for the given id; unlike the other loaders, the computation transformer is
   * applied first and the lifecycle transformer second.
   */
  protected final void loadSourceById(int sourceId) {
    final Observable source = Observable.fromCallable(new SourceCallable(sourceId));
    final Observable scheduledSource = Observable.wrap(
        ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
            .apply(source));
    Observable.wrap(
        ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(scheduledSource))
        .subscribe(new SourceMangaConsumer(this, sourceId), MainSourceErrorLogger.INSTANCE,
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  /**
   * Reuses the cached name when present, keeping the previous clickable flag; otherwise starts one
   * fetch of sources for the "app-country" config value, skipped while isLoading is set.
   */
  protected final void loadCurrentSource() {
    if (sourceName != null) {
      setCurrentSourceTitle(sourceName, sourceClickable);
    } else {
      if (!isLoading) {
        isLoading = true;
        final String language = Workspace.getInstance().config.getString("app-country");
        final Observable<List<MangaSource>> sources = sourceService.getSourcesByName(language);
        final Observable boundSources = Observable.wrap(
            ObjectHelper.requireNonNull(this.<List<MangaSource>>bindToLifecycle(), "composer is null")
                .apply(sources));
        Observable.wrap(
            ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
                .apply(boundSources))
            .subscribe(new MainSourceListConsumer(this), new SourceLoadErrorConsumer2(this),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
      }
    }
  }

  /**
   * Caches both the text and the clickable flag, so a later loadCurrentSource can redraw the same
   * title without refetching.
   */
  public void setCurrentSourceTitle(String source, boolean clickable) {
    isLoading = false;
    sourceName = source;
    sourceClickable = clickable;
    mToolbarTitle.setClickable(clickable);
    if (clickable) {
      // The icon is the drawable at index 5 of the MRIcons styled attributes, and the TypedArray
      // is recycled as soon as it has been read.
      final TypedArray icons = obtainStyledAttributes(R.styleable.MRIcons);
      final Drawable drawable = icons.getDrawable(5);
      icons.recycle();
      //noinspection ConstantConditions
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      final WeakDrawableImageSpan imageSpan = new WeakDrawableImageSpan(drawable);
      final boolean useRTL = AppComponentHolder2.instance.appComponent.getContext().getResources()
          .getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
      final SpannableString spannableString;
      // Two spaces go on the side where the icon belongs and the span covers one of them, leaving
      // a one-space gap. Example: "Abc" in LTR becomes "Abc  " (length 5) with the icon over index
      // 4; in RTL it becomes "  Abc" with the icon over index 0.
      if (useRTL) {
        spannableString = new SpannableString("  " + source);
        spannableString.setSpan(imageSpan, 0, 1, 0);
      } else {
        spannableString = new SpannableString(source + "  ");
        spannableString.setSpan(imageSpan, source.length() + 1,
            source.length() + 2, 0);
      }
      mToolbarTitle.setText(spannableString);
    } else {
      mToolbarTitle.setText(source);
    }
  }

  /**
   * Re-reads the preference and posts SourceChangedEvent even when the id is unchanged, then loads
   * that source and passes it to the shared consumers.
   */
  public final void refreshSource() {
    sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
    EventBus.getDefault().post(new SourceChangedEvent());
    final Observable<MangaSource> source = sourceService.loadSource(sourceId);
    final Observable boundSource = Observable.wrap(
        ObjectHelper.requireNonNull(this.<MangaSource>bindToLifecycle(), "composer is null")
            .apply(source));
    Observable.wrap(
        ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
            .apply(boundSource))
        .subscribe(MainSourceMangaSourceConsumer.INSTANCE, MainSourceFailureConsumer.INSTANCE,
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  /**
   * Shows a loading dialog, then opens a filtered, sorted category cursor and maps it through
   * SourceCursorMapper; selectSourceAndReload and showSourceError each dismiss that dialog. The
   * flatMap arguments are delayErrors false, unbounded concurrency and the default buffer size, so
   * an error from either stage ends the stream at once.
   */
  private void loadMangaList() {
    showLoadingDialog(-1, R.string.common_Loading, false);
    final Observable mangaList = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository
        .openCategoryCursorWithFilter(
            71,
            CategoryFilterManager.getInstance().filterBlacklistedCategories(
                CategoryFilterManager.getInstance().categoryCounts),
            CategoryFilterManager.getInstance().getSortOrder(),
            CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by"),
            null, null)
        .flatMap(new SourceCursorMapper(this), false, Integer.MAX_VALUE, Observable.bufferSize());
    final Observable boundMangaList = Observable.wrap(
        ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(mangaList));
    Observable.wrap(
        ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
            .apply(boundMangaList))
        .subscribe(new SourceSelectedConsumer(this), new SourceErrorConsumer2(this),
            Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  /**
   * With exactly one source, it becomes the selected source with a plain title and refreshSource
   * runs. With zero or several, the cached name, or the app name if there is none, is shown as a
   * clickable title. data must not be null.
   */
  public static void applySourceList(MainSourceActivity activity, List<MangaSource> data) {
    if (data.size() == 1) {
      CategoryFilterManager.getInstance().setSource(data.get(0));
      activity.setCurrentSourceTitle(data.get(0).getSourceName(), false);
      activity.refreshSource();
    } else {
      activity.setCurrentSourceTitle(activity.sourceName != null
          ? activity.sourceName : activity.getString(R.string.app_name_mr), true);
    }
  }

  public static Manga getMangaById(int mangaId) {
    return AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.findManga(mangaId);
  }

  /**
   * Packs the chapter id and the manga's source id and name into a DownloadChapterInfo under
   * "extra-info" and opens DownloadDetailActivity; manga and its source must be non-null.
   */
  public static void openDownloadDetail(MainSourceActivity activity, int chapterId, Manga manga) {
    final Bundle bundle = MiscUtils.toBundle(
        "extra-info",
        new DownloadChapterInfo(
            chapterId, manga.getSource().getId(), manga.getName())
    );
    final Intent intent = new Intent(activity, DownloadDetailActivity.class);
    intent.putExtras(bundle);
    activity.startActivity(intent);
  }

  public static void ignoreError(Throwable throwable) {
  }

  public static void logDownloadFailure(Throwable throwable) {
    logger.error(throwable, "start download chapter failed");
  }

  public static void reloadMangaList(MainSourceActivity activity) {
    activity.loadMangaList();
  }

  /**
   * Null and empty lists both show the app name without the icon. A single source is compared with
   * the stored preference: a mismatch opens the source selector and a match shows the app name.
   * Several sources fall back to the repository's default source.
   */
  public static void handleSourceList(MainSourceActivity activity, List<MangaSource> mangaSourceList) {
    final boolean emptyList = mangaSourceList == null || mangaSourceList.size() == 0;
    if (emptyList) {
      activity.setCurrentSourceTitle(activity.getString(R.string.app_name_mr), false);
    } else {
      if (mangaSourceList.size() == 1) {
        final int mangaSourceId = mangaSourceList.get(0).getId();
        final int currentId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
        if (mangaSourceId != currentId) {
          openSourceSelector(activity);
        } else {
          activity.setCurrentSourceTitle(activity.getString(R.string.app_name_mr), false);
        }
      } else {
        final Observable<MangaSource> source = activity.sourceService.getDefaultSource();
        final Observable boundSource = Observable.wrap(
            ObjectHelper.requireNonNull(activity.<MangaSource>bindToLifecycle(), "composer is null")
                .apply(source));
        Observable.wrap(
            ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
                .apply(boundSource))
            .subscribe(new SourceChangedConsumer(activity), new SourceFailureConsumer(activity),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
      }
    }
  }

  /**
   * Unlike showAppTitleOnError, this fallback title is not clickable.
   */
  public static void showAppTitleOnSourceListError(MainSourceActivity activity, Throwable error) {
    activity.setCurrentSourceTitle(activity.getString(R.string.app_name_mr), false);
  }

  public static void showSourceName(MainSourceActivity activity, MangaSource source) {
    // A source on the force-used list is not applied; instead a warning dialog shows its logo and
    // name, with two runnables built from the activity and, for the second, the source.
    if (ForceUsedDialogs.isSourceInForceUsedList(source.getId())) {
      ForceUsedDialogs.showForceUsedWarningDialog(
          activity,
          source.getLogo(),
          activity.getString(R.string.force_used_source_is_broken, source.getSourceName()),
          activity.getString(R.string.force_used_source_broken_message),
          new SourceRunnable(activity),
          new SourceSelectRunnable(activity, source),
          null);
    } else {
      // Order matters here: the source is stored before refreshSource, which reads the id back
      // from the preference.
      activity.setCurrentSourceTitle(source.getSourceName(), true);
      CategoryFilterManager.getInstance().setSource(source);
      activity.refreshSource();
    }
  }

  public static void ignoreSource(MangaSource source) {
  }

  public static void openSourceSelector(MainSourceActivity activity) {
    final Intent intent = new Intent(activity, SelectSourceReactActivity.class);
    intent.putExtras(MiscUtils.toBundle());
    activity.startActivity(intent);
  }

  /**
   * The cursor may be null or already closed, so it is closed only while still open; its rows are
   * not read before source 71 is loaded.
   */
  public static Observable loadMangaListFromCursor(MainSourceActivity activity, Cursor cursor) {
    if (cursor != null && !cursor.isClosed()) {
      cursor.close();
    }
    return activity.sourceService.loadSource(71);
  }

  /**
   * Same steps as applySource, followed by dismissing the loading dialog that loadMangaList
   * showed.
   */
  public static void selectSourceAndReload(MainSourceActivity activity, MangaSource data) {
    activity.setCurrentSourceTitle(data.getSourceName(), true);
    CategoryFilterManager.getInstance().setSource(data);
    activity.refreshSource();
    activity.dismissLoadingDialog();
  }

  /**
   * Cancel has a null listener, so it only dismisses the dialog; Try again is the neutral button
   * and gets SourceDialogClickListener.
   */
  public static void showSourceError(MainSourceActivity activity, Throwable error) {
    logger.error(error, "setCurrentSourceWithSourceID");
    activity.dismissLoadingDialog();
    final AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
    builder.setTitle(builder.getContext().getText(R.string.common_Error));
    builder.setMessage(builder.getContext().getText(R.string.request_list_error));
    builder.setPositiveButton(builder.getContext().getText(R.string.common_Cancel), null);
    final SourceDialogClickListener retryListener = new SourceDialogClickListener(activity);
    builder.setNeutralButton(builder.getContext().getText(R.string.error_Try_again), retryListener);
    builder.show();
  }

  /**
   * The dialog and button index are ignored; each retry simply reruns loadMangaList, which shows a
   * fresh loading dialog.
   */
  public static void retryLoadMangaList(MainSourceActivity activity, DialogInterface dialog,
      int which) {
    activity.loadMangaList();
  }

  public static void showSourcePicker(MainSourceActivity activity) {
    ForceUsedDialogs.showForceUsedSwitchSourceDialog(
        activity,
        new SourceRefreshRunnable(activity),
        null);
  }

  /**
   * Identical to selectSource: set a clickable title, store the source, then refresh.
   */
  public static void applySource(MainSourceActivity activity, MangaSource data) {
    activity.setCurrentSourceTitle(data.getSourceName(), true);
    CategoryFilterManager.getInstance().setSource(data);
    activity.refreshSource();
  }

  /**
   * Same fallback text as showAppTitleOnSourceListError, but clickable, so it is drawn with the
   * icon.
   */
  public static void showAppTitleOnError(MainSourceActivity activity, Throwable error) {
    activity.setCurrentSourceTitle(activity.getString(R.string.app_name_mr), true);
  }

  public static void selectSource(MainSourceActivity activity, MangaSource mangaSource) {
    activity.setCurrentSourceTitle(mangaSource.getSourceName(), true);
    CategoryFilterManager.getInstance().setSource(mangaSource);
    activity.refreshSource();
  }
}
