/*
 * Exposes manga data and manga-source switching to React Native JavaScript as a native module.
 * Each @ReactMethod builds an RxJava observable from repositories reached through
 * AppComponentHolder, maps the result into a WritableArray or WritableMap, and settles the given
 * Promise in its subscriber; most chains are also bound to the bridge lifecycle and run through
 * RxTransformers' computation transformer. Switching sources goes from setCurrentSourceWithID,
 * through optional warning dialogs, to onSourceChange. That method loads the source, reopens the
 * category cursor while a progress HUD is updated, and finishes the current activity on success.
 * Thumbnails are cached as files under a "foryou" cache directory and reused until they are close
 * to seven days old. The CategoryFilterManager and Workspace singletons are shared state, read for
 * the current source, sort preferences and restrict mode.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import zalsavel.MangaSourceFunction;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.support.v7.app.AlertDialog;
import zalsavel.AnalyticsLogger;
import zalsavel.ApiResult;
import zalsavel.AppComponentHolder;
import zalsavel.BridgeConverter;
import zalsavel.CategoryFilterManager;
import zalsavel.CursorQueryApi;
import zalsavel.DialogHelper;
import zalsavel.ForceUsedDialogs;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.RequestManager;
import io.reactivex.internal.functions.Functions;
import com.bumptech.glide.request.target.Target;
import zalsavel.HudDialog;
import com.bumptech.glide.BitmapTypeRequest;
import zalsavel.Logger;
import zalsavel.MangaDatabase;
import zalsavel.MangaEntry;
import zalsavel.MangaIdParser;
import zalsavel.MangaInfo2;
import zalsavel.MangaSection;
import io.reactivex.internal.operators.observable.ObservableMap;
import zalsavel.MetaRepositoryProvider;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import zalsavel.PageInfo;
import zalsavel.PrefUtils;
import zalsavel.RelativeDateFormatter;
import com.bumptech.glide.request.RequestListener;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.RxTransformers;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import zalsavel.Workspace;

public class NativeMangaDataManagerBridge extends BaseBridge {
  /**
   * Static so the static helpers below log through it too; every line from this module carries the
   * RN-Data tag.
   */
  private static final Logger LOG = Logger.createLogger()
      .tag("RN-Data")
      .reset();

  public NativeMangaDataManagerBridge(ReactApplicationContext context) {
    super(context);
  }

  @Override
  public String getName() {
    // React Native exposes the module to JavaScript under this name, so every JS caller of the
    // methods below depends on it staying unchanged.
    return "NativeMangaDataManager";
  }

  @ReactMethod
  public void retrieveSourceList(String filterName, boolean isForce, final Promise promise) {
    final String app_country = Workspace.getInstance().config.getString("app-country");
    Observable<List<MangaSource>> request;

    // isForce syncs the list from the server (getSourcesByLanguage) instead of reading the stored
    // one (getSourcesByName); both are keyed by the "app-country"
    // config value.
    if (isForce) {
      request = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository.getSourcesByLanguage(app_country);
    } else {
      request = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository.getSourcesByName(app_country);
    }
    // The mapper turns each emitted source list into one array in a single step. The subscriber
    // resolves with that array or rejects with the throwable, and its completion and subscription
    // callbacks do nothing.
    Function<List<MangaSource>, WritableArray> mapper = NativeMangaDataManagerBridge::sourceListToArray;
    ObjectHelper.requireNonNull(mapper, "mapper is null");
    Observable<WritableArray> mapped = new ObservableMap<>(request, mapper);
    // Route the mapped stream through the global assembly hook when one is installed.
    Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
    Observable<WritableArray> upstream = assemblyHook != null
        ? (Observable<WritableArray>) RxJavaPlugins.onAssembly(mapped) : mapped;
    upstream.compose(RxTransformers.<WritableArray>getComputationTransformer()).subscribe(
        promise::resolve,
        promise::reject,
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  /**
   * Builds one map per source, in list order, with the top-level keys JS reads. A null or empty
   * list yields an empty array rather than an error.
   */
  public static WritableArray sourceListToArray(final List<MangaSource> sourceList) throws Exception {
    final WritableArray writableArray = Arguments.createArray();
    if (sourceList == null || sourceList.size() == 0) {
      return writableArray;
    }
    for (int i = 0; i < sourceList.size(); i++) {
      final MangaSource source = sourceList.get(i);

      Map<String, Object> data = new HashMap<>();

      data.put("msid", source.getId());
      data.put("name", source.getSourceName());
      data.put("abbr", source.getAbbr());
      data.put("language", source.getLanguage());
      data.put("description", source.getDescription());
      data.put("status", source.getStatus().label);
      data.put("recommended", source.recommended);
      data.put("logo", source.getLogo());
      data.put("rate", source.getRate());
      data.put("url", source.getUrl());

      // The nested "extra" map keeps the per-rate map and the manga count apart from the top-level
      // "rate", so JS reads them as extra.rate and extra.total_manga.
      Map<String, Object> extraData = new HashMap<>();
      extraData.put("rate", source.getRateMap());
      extraData.put("total_manga", source.getTotalManga());
      data.put("extra", extraData);

      writableArray.pushMap(BridgeConverter.toWritableMap(data));
    }
    return writableArray;
  }

  @ReactMethod
  public void getCurrentSourceID(String filterName, final Promise promise) {
    // Reads the current source from the shared filter preferences, the same key that the featured
    // and hot-update queries below use.
    int sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
    // A stored 0 is reported to JS as -1, and any other id passes through unchanged: for example,
    // 0 becomes -1 while 12 stays 12.
    promise.resolve(sourceId == 0 ? -1 : sourceId);
  }

  @ReactMethod
  public void setCurrentSourceWithID(String filterName, String sourceId, final Promise promise) {
    // A non-numeric id such as "abc" makes parseInt throw here, before either branch runs, so the
    // promise is not settled by this method.
    final int sourceIdNumber = Integer.parseInt(sourceId);
    // Only ids on the force-used list go through the warning flow; every other id starts the
    // switch at once.
    if (ForceUsedDialogs.isSourceInForceUsedList(sourceIdNumber)) {
      // fromCallable defers the repository lookup until subscription, so it runs under the
      // composed transformer rather than inside this call.
      Observable<MangaSource> upstream = Observable.fromCallable(() -> fetchSource(sourceIdNumber));
      Observable<MangaSource> bound = upstream.compose(this.<MangaSource>bindToLifecycle());
      // If the lookup succeeds, the warning dialog is shown. If it fails, the error is logged and
      // the switch goes ahead without any warning.
      bound.compose(RxTransformers.<MangaSource>getComputationTransformer()).subscribe(
          source -> showBrokenSourceDialog(promise, sourceIdNumber, source),
          error -> retryCurrentSourceChange(sourceIdNumber, promise, error),
          Functions.EMPTY_ACTION,
          Functions.emptyConsumer());
    } else {
      onSourceChange(sourceIdNumber, promise);
    }
  }

  private static MangaSource fetchSource(int sourceId)
      throws Exception {
    return AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository.getSource(sourceId);
  }

  /**
   * Shows the warning with the source's logo and its name formatted into the title. The three
   * callbacks are passed in this order: open the switch-source dialog, switch to this same source
   * anyway, or resolve true without switching.
   */
  public void showBrokenSourceDialog(final Promise promise, final int sourceId,
      final MangaSource source)
      throws Exception {

    ForceUsedDialogs.showForceUsedWarningDialog(getActivity(),
        source.getLogo(),
        getReactApplicationContext().getString(R.string.force_used_source_is_broken, source.getSourceName()),
        getReactApplicationContext().getString(R.string.force_used_source_broken_message),
        () -> showSourceErrorDialog(promise),
        () -> retrySourceChange(sourceId, promise),
        () -> resolveTrueAgain(promise));
  }

  /**
   * The first callback switches to source 71 with the same promise, and the second resolves true
   * and leaves the current source in place.
   */
  public void showSourceErrorDialog(final Promise promise) {
    ForceUsedDialogs.showForceUsedSwitchSourceDialog(
        getActivity(),
        () -> retryDefaultSourceChange(promise),
        () -> resolveTrue(promise));
  }

  public void retryDefaultSourceChange(final Promise promise) {
    // The promise is handed on, so the JS call settles only when this switch ends, through
    // resolveDownloadDone or the error dialog.
    onSourceChange(71, promise);
  }

  /**
   * Resolving true does not mean a switch happened; the dialog paths that back out also resolve
   * true.
   */
  public static void resolveTrue(final Promise promise) {
    promise.resolve(true);
  }

  private void retrySourceChange(final int sourceId, final Promise promise) {
    onSourceChange(sourceId, promise);
  }

  public static void resolveTrueAgain(final Promise promise) {
    promise.resolve(true);
  }

  /**
   * A failed lookup is logged and not rejected: the switch is still attempted with the requested
   * id.
   */
  public void retryCurrentSourceChange(final int sourceId, final Promise promise, final Throwable error)
      throws Exception {
    LOG.error(error, "get current source error!");
    onSourceChange(sourceId, promise);
  }

  /**
   * Runs a full source switch. It loads the source, flat-maps it to a category cursor, and then
   * either finishes the screen on success or shows a retry dialog on error. Retries call back into
   * this method with the same promise.
   */
  private void onSourceChange(final int sourceId, final Promise promise) {
    // Math.random() is in [0, 1), so dividing by 20 adds between 0 and 0.05, and start falls in
    // [0.9, 0.95). For example, a random value of 0.4 gives 0.92. updateProgressDialog multiplies
    // the fraction by this value, so the HUD stays below 100% until resolveDownloadDone shows it.
    float start = .9f + ((float) Math.random() / 20);
    // flatMap runs with delayErrors false and unbounded concurrency, so an error from any inner
    // stream ends the chain at once. MangaSourceFunction is built from the same bridge, id and
    // start that the static composeSourceChange takes.
    Observable<Cursor> upstream = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository.loadSource(sourceId).flatMap(
            new MangaSourceFunction(this, sourceId, start), false, Integer.MAX_VALUE,
            Observable.bufferSize());
    Observable<Cursor> bound = upstream.compose(this.<Cursor>bindToLifecycle());
    // Each emitted cursor is passed to resolveDownloadDone. Any error opens the error dialog,
    // which can retry with the same promise.
    bound.compose(RxTransformers.<Cursor>getComputationTransformer()).subscribe(
        cursor -> resolveDownloadDone(promise, cursor),
        error -> showSourceListError(promise, sourceId, error),
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  /**
   * This static form takes the bridge as an explicit argument and forwards to the private instance
   * method, so code holding only the bridge can call it.
   */
  public static Observable<Cursor> composeSourceChange(NativeMangaDataManagerBridge bridge, int sourceId, float start, MangaSource source)
      throws Exception {
    return bridge.composeSourceChange(sourceId, start, source);
  }

  private Observable<Cursor> composeSourceChange(int sourceId, float start, MangaSource source)
      throws Exception {
    // The source is stored on the shared manager before the cursor opens, so later readers of the
    // singleton see the new source even while loading.
    final CategoryFilterManager manager = CategoryFilterManager.getInstance();
    manager.setSource(source);
    final MangaDatabase database = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;

    // The cursor is opened for this source with blacklisted categories removed from the manager's
    // category counts and with the sort settings from preferences. Its last argument reports
    // progress back to the HUD.
    return database.openCategoryCursorWithFilter(
        sourceId,
        manager.filterBlacklistedCategories(manager.categoryCounts),
        CategoryFilterManager.getSortOrder(),
        manager.prefs.getInt("manga-sort-by"),
        null,
        (curr, max) -> showDownloadProgressOnUi(start, (float) curr / max));
  }

  /**
   * Progress callbacks can arrive off the main thread, so the dialog update is posted to the UI
   * thread. Ticks that arrive once the activity is missing, finishing or destroyed are dropped.
   */
  private void showDownloadProgressOnUi(final float start, final float percentage) {
    final BaseActivity currentActivity = getActivity();
    if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
      currentActivity.runOnUiThread(() -> updateProgressDialog(start, percentage));
    }
  }

  public void updateProgressDialog(final float start, final float percentage) {
    // For example, a start of 0.92 and a fraction of 0.5 give round(46.0), which is 46 and is
    // shown as "46%". A full fraction of 1.0 gives 92%.
    final int progress = Math.round(start * percentage * 100);
    HudDialog hudDialog = null;
    Dialog dialog = null;
    BaseActivity baseActivity = getActivity();
    String format = progress + "%";
    if (baseActivity != null && !baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
      // Lock the current orientation while the progress HUD is shown.
      baseActivity.setRequestedOrientation(
          baseActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
              ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
              : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
      // The progress dialog is requested again on every tick with the new text. The HudDialog
      // branch below also writes the text into its message view when there is one.
      dialog = DialogHelper.showProgressDialog(baseActivity, format, false, null);
    }
    // When no live activity exists, dialog stays null, the instanceof test fails, and the tick
    // changes nothing.
    if (dialog instanceof HudDialog) {
      hudDialog = (HudDialog) dialog;
    }

    if (hudDialog != null) {
      final String progressString = progress + "%";
      if (hudDialog.messageView != null) {
        hudDialog.messageView.setText(progressString);
      }
    }
  }

  /**
   * Runs once per emitted cursor. The promise resolves first, before any UI work, then the HUD
   * briefly shows 100%, is dismissed, and the current activity finishes.
   */
  public void resolveDownloadDone(final Promise promise, final Cursor cursor)
      throws Exception {
    promise.resolve(true);

    HudDialog hudDialog = null;
    Dialog dialog = null;
    BaseActivity baseActivity = getActivity();
    if (baseActivity != null && !baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
      baseActivity.setRequestedOrientation(
          baseActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
              ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
              : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
      // The HUD shows "100%" explicitly because the scaled progress never reaches it (see start in
      // onSourceChange).
      dialog = DialogHelper.showProgressDialog(baseActivity, "100%", false, null);
    }
    if (dialog instanceof HudDialog) {
      hudDialog = (HudDialog) dialog;
    }

    if (hudDialog != null) {
      final String progressString = "100%";
      if (hudDialog.messageView != null) {
        hudDialog.messageView.setText(progressString);
      }
    }
    LOG.warn("Download Progress Done");
    dismissProgressDialog();
    // Sets RESULT_OK before finishing, so an activity that started this one for a result receives
    // the success code.
    Activity currentActivity = getCurrentActivity();
    if (currentActivity != null) {
      currentActivity.setResult(Activity.RESULT_OK);
      currentActivity.finish();
    }
  }

  /**
   * Handles any error from the switch chain, logging it and closing the progress HUD so it does
   * not stay up behind the error dialog.
   */
  public void showSourceListError(final Promise promise, final int sourceId,
      final Throwable error)
      throws Exception {
    LOG.error(error, "setCurrentSourceWithSourceID");
    dismissProgressDialog();
    // The Cancel button and cancelling the dialog both resolve true. Try again starts another source
    // change with the same promise.
    AlertDialog.Builder builder = DialogHelper.createThemedBuilder(getActivity());
    builder.setTitle(builder.getContext().getText(R.string.common_Error));
    builder.setMessage(builder.getContext().getText(R.string.request_list_error));
    builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), (dialogInterface, which) -> resolveTrueOnClick(promise, dialogInterface, which));
    builder.setOnCancelListener(dialogInterface -> resolveTrueOnDismiss(promise, dialogInterface));
    builder.setPositiveButton(builder.getContext().getText(R.string.error_Try_again), (dialogInterface, which) -> retryOnDialogClick(sourceId, promise, dialogInterface, which));

    builder.show();
  }

  /**
   * The dialog and the button index are ignored; only the promise matters.
   */
  private static void resolveTrueOnClick(final Promise promise,
      final DialogInterface dialogInterface, final int i) {
    promise.resolve(true);
  }

  private static void resolveTrueOnDismiss(final Promise promise,
      final DialogInterface dialogInterface) {
    promise.resolve(true);
  }

  /**
   * Try again restarts the whole switch for the same source id with the same promise, so the JS
   * call keeps waiting across retries.
   */
  public void retryOnDialogClick(final int sourceId, final Promise promise,
      final DialogInterface dialogInterface, final int i) {
    onSourceChange(sourceId, promise);
  }

  @ReactMethod
  public void retrieveCachedThumbnailPath(String filterName, String _mangaId, String _sourceId, final Promise promise) {
    final int mangaId;
    try {
      // An id the parser cannot read rejects the promise and stops the method before any file or
      // network work.
      mangaId = MangaIdParser.extractMangaId(_mangaId);
    } catch (Exception e) {
      promise.reject(e);
      return;
    }
    // A null or empty source id uses 71. Any other text must parse as an int, or the promise is
    // rejected.
    int sourceId = 71;
    if (_sourceId == null || "".equals(_sourceId)) {
      sourceId = 71;
    } else {
      try {
        sourceId = Integer.parseInt(_sourceId);
      } catch (Exception e) {
        promise.reject(e);
        return;
      }
    }

    final File file = getImageFile(sourceId, mangaId);
    // Passing an extra five minutes to expiredAfter makes the cache window slightly shorter than
    // the cleanup window. A file is reused only while its age plus five minutes is at most seven
    // days: a 6-day-old file is reused, but one 6 days, 23 hours and 56 minutes old is fetched
    // again.
    if (file.exists() && !expiredAfter(file, 5 * 60 * 1000)) {
      LOG.debug("thumbnail file already existed: " + mangaId + " - " + file.getAbsolutePath());
      promise.resolve("file://" + file.getAbsolutePath());
    } else {
      RequestManager glideRequestManager =
          Glide.with(AppComponentHolder.instance.appComponent.getContext());
      final Workspace workspace = Workspace.getInstance();
      final int sourceIdFinal = sourceId;
      // In restrict mode Glide is given an empty URL. Otherwise the URL comes from
      // workspace.prefs.formatRange for this source and manga.
      String url = workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(sourceId, mangaId);
      DrawableTypeRequest glideRequestBuilder =
          (DrawableTypeRequest) glideRequestManager.from(String.class).load(url);
      // asBitmap makes Glide deliver a Bitmap to onResourceReady, which is why handleBitmap can
      // cast the resource.
      BitmapTypeRequest imageRequest = glideRequestBuilder.asBitmap();
      imageRequest.listener(new RequestListener() {
        @Override
        public final boolean onException(final Exception exception, final Object model,
            final Target target, final boolean firstResource) {
          LOG.info("Failed to load thumbnail: " + mangaId + " on " + Thread.currentThread().getName());
          promise.reject(exception);
          // Returning false lets Glide go on with its default handling of the target. The promise
          // is already rejected here, so each load settles it once.
          return false;
        }

        @Override
        public final boolean onResourceReady(final Object resource, final Object model,
            final Target target,
            final boolean isFirstResource, final boolean dataSource) {
          return this.handleBitmap((Bitmap) resource);
        }

        // Writes the bitmap to the cache file and resolves with its path. An IOException during
        // the write rejects the promise instead.
        private boolean handleBitmap(final Bitmap resource) {
          final String path;
          try {
            LOG.debug("thumbnail loaded: " + mangaId + " on " + Thread.currentThread().getName());
            path = saveFile(resource, sourceIdFinal, mangaId);
            promise.resolve("file://" + path);
          } catch (IOException e) {
            LOG.info("Failed to write thumbnail: " + mangaId);
            promise.reject(e);
          }
          return false;
        }
      }).into(-1, -1);
    }
  }

  /**
   * isHotUpdate is passed on as the isMRInfo flag of buildFullMangasInfo, which also decides
   * whether the basic-data fallback can run.
   */
  @ReactMethod
  public void retrieveMultipleMangasInfo(String filterName, ReadableArray oids, int msid, boolean isHotUpdate, boolean isForce, final Promise promise) {
    Observable<WritableArray> upstream = getFullMangasInfo(oids, isHotUpdate, isForce);
    Observable<WritableArray> bound = upstream.compose(this.<WritableArray>bindToLifecycle());
    bound.compose(RxTransformers.<WritableArray>getComputationTransformer()).subscribe(
        promise::resolve,
        e -> rejectMultipleMangasInfo(promise, e),
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  public static void rejectMultipleMangasInfo(final Promise promise,
      final Throwable e)
      throws Exception {
    promise.reject(e);
  }

  @ReactMethod
  public void toggleFavorite(String filterName, String _mangaId, final Promise promise) {
    int mangaId = 0;
    try {
      mangaId = MangaIdParser.extractMangaId(_mangaId);
    } catch (Exception e) {
      // An unparsable id falls back to 0.
    }
    final int favoriteMangaId = mangaId;
    final MangaDatabase database = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;

    // The emission from isMangaLocked only gates the chain. The manga is then looked up by the raw
    // id string, not by the parsed number.
    Observable<Manga> upstream = database.isMangaLocked(mangaId).flatMap(
        o -> toggleFavoriteCall(database, _mangaId, o), false, Integer.MAX_VALUE,
        Observable.bufferSize());
    Observable<Manga> bound = upstream.compose(this.<Manga>bindToLifecycle());
    bound.compose(RxTransformers.<Manga>getComputationTransformer()).subscribe(
        manga -> applyFavoriteToggle(database, favoriteMangaId, promise, manga),
        e -> rejectToggleFavorite(promise, e),
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  /**
   * Maps the locked-state emission to a lookup of the manga by the raw id text; the boolean it
   * receives is not read.
   */
  public static Observable<Manga> toggleFavoriteCall(MangaDatabase database, String _mangaId,
      Boolean o)
      throws Exception {
    Observable<Manga> o2 = database.getMangaByUrl(_mangaId);

    return o2;
  }

  private void applyFavoriteToggle(MangaDatabase database, int mangaId,
      final Promise promise, Manga result)
      throws Exception {
    // The favourite state is read with a blocking call after the chain emits. JS therefore gets
    // the state as it stands after the call: true picks the "added" icon and message, and false
    // picks the "removed" ones.
    boolean flag = database.hasManga(mangaId).blockingFirst();
    Activity context = getCurrentActivity();
    if (context instanceof BaseActivity) {
      int iconId;
      int iconIdLight;
      int messageId;

      if (flag) {
        iconId = R.drawable.vector_ic_hud_favorite_added_dark;
        iconIdLight = R.drawable.vector_ic_hud_favorite_added_light;
        messageId = R.string.hud_added_to_favorites;
      } else {
        iconId = R.drawable.vector_ic_hud_favorite_removed_dark;
        iconIdLight = R.drawable.vector_ic_hud_favorite_removed_light;
        messageId = R.string.hud_removed_to_favorites;
      }

      BaseActivity baseActivity = (BaseActivity) context;
      // A theme value of 1 uses the dark icons; any other value, including the default 0, uses the
      // light ones.
      int theme = PrefUtils.getInt("app-theme-config-value", 0);
      if (theme == 1) {
        baseActivity.showProgressDialog(baseActivity.getResources().getDrawable(iconId),
            baseActivity.getString(messageId), -1, false);
      } else {
        baseActivity.showProgressDialog(baseActivity.getResources().getDrawable(iconIdLight),
            baseActivity.getString(messageId), -1, false);
      }
    }

    // Logs the bookmark event with the manga's source id, its id and the state just read, so a
    // manga without a source fails here before the promise resolves.
    AnalyticsLogger.logMangaBookmark(result.getSource().getId(), result.getId(), flag, false, 0,
        null, null);

    // The promise settles only after the HUD and the analytics call. An exception in either
    // reaches rejectToggleFavorite instead.
    promise.resolve(flag);
  }

  private static void rejectToggleFavorite(final Promise promise,
      final Throwable e)
      throws Exception {
    promise.reject(e);
  }

  @ReactMethod
  public void retrieveMultipleMangasInfoWithAuthorInfos(String filterName, ReadableArray oids, final Promise promise) {
    final List<Integer> mangaIds = new ArrayList<>();
    // Ids the parser cannot read are dropped silently, so the result can hold fewer mangas than
    // were requested.
    for (int i = 0; i < oids.size(); ++i) {
      try {
        mangaIds.add(MangaIdParser.extractMangaId(oids.getString(i)));
      } catch (Exception e) {
      }
    }

    final MangaDatabase mangaDatabase = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
    // Requests only the author, basic-info and summary sections, which are the ones
    // mangaToFullDataMap reads.
    final Observable<List<Manga>> upstream =
        mangaDatabase.getMangasByIds(mangaIds,
            MangaSection.toList(MangaSection.AUTHOR, MangaSection.BASIC_INFO, MangaSection.SUMMARY));
    Observable<List<Manga>> bound = upstream.compose(this.<List<Manga>>bindToLifecycle());
    Scheduler scheduler = Schedulers.io();
    ObjectHelper.requireNonNull(scheduler, "scheduler is null");
    // This chain subscribes on the IO scheduler directly instead of using the computation
    // transformer that the other methods use.
    Observable<List<Manga>> subscribed = new ObservableSubscribeOn<>(bound, scheduler);
    Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
    Observable<List<Manga>> assembled = assemblyHook != null
        ? (Observable<List<Manga>>) RxJavaPlugins.onAssembly(subscribed) : subscribed;
    assembled.subscribe(
        mangas -> resolveMultipleMangasWithAuthors(mangaDatabase, promise, mangas),
        e -> rejectMultipleMangasWithAuthors(promise, e),
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  /**
   * The output keeps the order the database returned. Each map gains a "favorited" flag from its
   * own blocking hasManga call, so the cost grows with the number of mangas.
   */
  private void resolveMultipleMangasWithAuthors(final MangaDatabase mangaDatabase,
      final Promise promise, final List<Manga> mangas)
      throws Exception {
    final WritableArray array = Arguments.createArray();
    for (Manga manga : mangas) {
      WritableMap map = mangaToFullDataMap(manga);
      map.putBoolean("favorited", (boolean) mangaDatabase.hasManga(manga.getId()).blockingFirst());
      array.pushMap(map);
    }
    promise.resolve(array);
  }

  private static void rejectMultipleMangasWithAuthors(final Promise promise,
      final Throwable e)
      throws Exception {
    promise.reject(e);
  }

  private Observable<WritableArray> getFullMangasInfo(final ReadableArray rAray, boolean isMRInfo, boolean isForceUpdate) {
    // fromCallable defers all the blocking repository calls in buildFullMangasInfo until
    // subscription, so they run under the caller's composed transformer.
    return Observable.fromCallable(() -> buildFullMangasInfo(rAray, isMRInfo, isForceUpdate));
  }

  /**
   * Builds full manga maps with reading progress for the requested ids. When fewer updates come
   * back, it may append the missing mangas built from basic data alone.
   */
  private WritableArray buildFullMangasInfo(final ReadableArray rArray, boolean isMRInfo,
      boolean isForceUpdate)
      throws Exception {
    final List<Integer> mangaIds = new ArrayList<>();
    for (int i = 0; i < rArray.size(); ++i) {
      try {
        mangaIds.add(MangaIdParser.extractMangaId(rArray.getString(i)));
      } catch (Exception e) {
      }
    }

    // A single blocking call fetches the updates for all parsed ids; isMRInfo and isForceUpdate
    // are passed through unchanged.
    List<MangaEntry> mangaEntries =
        AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.getMangaUpdates(mangaIds, isMRInfo, isForceUpdate).blockingFirst();
    final WritableArray array = Arguments.createArray();

    // The output follows the request order. Each requested string is matched against the manga
    // oid, and only the first match is used. For example, a request of ["a", "b"] with entries for
    // b and then a produces a then b. A repeated string produces a repeated map, and a string with
    // no entry produces nothing here.
    for (int pos = 0, size = rArray.size(); pos < size; ++pos) {
      for (MangaEntry info : mangaEntries) {
        if (!rArray.getString(pos).equals(info.manga.getOid())) {
          continue;
        }

        final WritableMap map = mangaToFullDataMap(info.manga);
        // Each JS key is filled from the MangaEntry field beside it. The cast on lastReadTime
        // below keeps only the low 32 bits of the long.
        map.putBoolean("favorited", info.downloaded);
        map.putInt("last_read_chapter_id", info.status);
        map.putString("last_read_chapter_name", info.title);
        map.putInt("last_read_chapter_position", info.progress);
        map.putInt("last_read_date", (int) info.lastReadTime);
        map.putInt("chapters_count", info.pageCount);
        map.putInt("new_chapters_count", info.position);
        map.putInt("downloaded_chapters_count", info.currentPage);
        array.pushMap(map);
        break;
      }
    }

    // The fallback runs only when the counts differ and isMRInfo is false. For example, 3
    // requested strings with 2 entries back trigger it, and so does an unparsable id, since the
    // count compares raw input size.
    if (rArray.size() != mangaEntries.size() && !isMRInfo) {
      MangaSource source =
          AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository.getSource(71);
      // Mangas missing from the update result are added with their basic data only.
      if (source == null || !source.isComplete) {
        List<Integer> idNeedToRefresh = new ArrayList<>();
        // An id counts as missing when no non-null entry has a manga with that numeric id.
        for (Integer mangeId : mangaIds) {
          boolean isUpdated = false;
          for (MangaEntry entry : mangaEntries) {
            if (entry != null && entry.manga != null && entry.manga.getId() == mangeId) {
              isUpdated = true;
              break;
            }
          }
          if (!isUpdated) {
            idNeedToRefresh.add(mangeId);
          }
        }

        if (idNeedToRefresh.size() > 0) {
          // Missing mangas are fetched in one blocking call and appended after all matched ones.
          // These maps have no "favorited" or reading-progress keys.
          List<Manga> mangaList =
              AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.getMangasList(idNeedToRefresh).blockingFirst();
          for (Manga manga : mangaList) {
            final WritableMap map = mangaToFullDataMap(manga);
            array.pushMap(map);
          }
        }
      }
    }

    return array;
  }

  /**
   * Shared by both multi-manga methods. A null manga yields null instead of a map.
   */
  private WritableMap mangaToFullDataMap(final Manga manga) {
    if (manga == null) {
      return null;
    }

    final WritableMap map = Arguments.createMap();
    map.putString("author", manga.getAuthor());
    final String categoryIds = manga.getCategoryIds();
    // "categories" is set only when the id string is non-empty. For example, "3;7" becomes ["3",
    // "7"]; otherwise the key is absent.
    if (categoryIds != null && !"".equals(categoryIds)) {
      map.putArray("categories", BridgeConverter.toWritableArray(manga.getCategoryIds().split(";")));
    }

    map.putBoolean("completed", manga.completed);
    map.putString("cover", manga.getCoverUrl());
    map.putString("description", manga.getDescription());
    map.putInt("direction", manga.getDirection());
    map.putDouble("last_update", manga.getLastUpdate());
    map.putInt("mid", manga.getId());
    map.putString("mrs_series", manga.getMrsSeriesOid());
    // Reads the source's id, so each manga passed here needs a source.
    map.putInt("msid", manga.getSource().getId());
    map.putString("name", manga.getName());
    map.putString("oid", manga.getOid());
    map.putInt("rank", manga.getRank());
    map.putBoolean("removed", manga.removed);
    map.putInt("total_chapters", manga.getTotalChapters());

    final WritableArray richCategories = Arguments.createArray();

    // All key genre ids are fetched in one blocking batch, then walked in the manga's own order.
    // Empty ids, and results that are not SUCCESS or do not hold a Genre, are skipped.
    if (manga.getKeyGenreIds() != null) {
      final Map<String, ApiResult> results =
          MetaRepositoryProvider.getInstance().fetchMetaObjects(manga.getKeyGenreIds()).blockingFirst();
      for (String gid : manga.getKeyGenreIds()) {
        if (gid == null || "".equals(gid)) {
          continue;
        }
        final ApiResult apiResult = results.get(gid);
        if (apiResult != null
            && apiResult.status != null
            && apiResult.status == ApiResult.ResultStatus.SUCCESS
            && apiResult.data instanceof Genre) {
          final Genre genre = (Genre) apiResult.data;
          final WritableMap genreMap = Arguments.createMap();
          genreMap.putString("name", genre.getName());
          genreMap.putString("oid", genre.getOid());
          richCategories.pushMap(genreMap);
        }
      }
    }
    // "rich_categories" is always present, as an empty array when nothing matched.
    map.putArray("rich_categories", richCategories);

    final WritableArray richAuthors = Arguments.createArray();

    if (manga.getAuthorIds() != null) {
      // Author URLs are de-duplicated before the batch fetch. For example, one author listed twice
      // is requested once.
      final List<String> authorIds = new ArrayList<>();
      for (PageInfo page : manga.getAuthorIds()) {
        if (!authorIds.contains(page.url)) {
          authorIds.add(page.url);
        }
      }
      final Map<String, ApiResult> results =
          MetaRepositoryProvider.getInstance().fetchMetaObjects(authorIds).blockingFirst();
      // Every PageInfo is walked again, so an author with two roles appears twice, each entry
      // taking its role from that page's title.
      for (PageInfo pageInfo : manga.getAuthorIds()) {
        final ApiResult result = results.get(pageInfo.url);
        if (result != null
            && result.status != null
            && result.status == ApiResult.ResultStatus.SUCCESS
            && result.data instanceof Author) {
          final Author author = (Author) result.data;
          final WritableMap authorMap = Arguments.createMap();
          authorMap.putString("name", author.getName());
          authorMap.putString("oid", author.getOid());
          authorMap.putString("role", pageInfo.title);
          authorMap.putString("thumbnail", author.getThumbnail());
          richAuthors.pushMap(authorMap);
        }
      }
    }

    // "rich_authors" is always present, as an empty array when nothing matched.
    map.putArray("rich_authors", richAuthors);

    return map;
  }

  @ReactMethod
  public void retrieveForYouURL(String filterName, final Promise promise) {
    // Always resolves null.
    promise.resolve(null);
  }

  @ReactMethod
  public void retrievePopularThisWeek(String filterName, boolean isForce, final Promise promise) {
    // Queries the featured list for the source stored under "manga-source", then wraps the result
    // as {mangas: [...]} through mapPopularThisWeek.
    Observable<List<MangaInfo2>> apiResultObservable =
        AppComponentHolder.instance.appInjector
            .getAppRepositoryManager().featuredRepository.getMangaByGenre(CategoryFilterManager.getInstance().prefs.getInt("manga-source"));
    Function<List<MangaInfo2>, WritableMap> mapper = this::mapPopularThisWeek;
    ObjectHelper.requireNonNull(mapper, "mapper is null");
    Observable<WritableMap> mapped = new ObservableMap<>(apiResultObservable, mapper);
    Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
    Observable<WritableMap> upstream = assemblyHook != null
        ? (Observable<WritableMap>) RxJavaPlugins.onAssembly(mapped) : mapped;
    Observable<WritableMap> bound = upstream.compose(this.<WritableMap>bindToLifecycle());
    bound.compose(RxTransformers.<WritableMap>getComputationTransformer()).subscribe(
        promise::resolve,
        e -> rejectPopularThisWeek(promise, e),
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  /**
   * Uses readFeatureMinimum, so each entry carries only msid, mid, name and author.
   */
  private WritableMap mapPopularThisWeek(final List<MangaInfo2> mangas)
      throws Exception {
    final WritableArray popular = readFeatureMinimum(mangas);
    final WritableMap map = Arguments.createMap();
    map.putArray("mangas", popular);
    return map;
  }

  private static void rejectPopularThisWeek(final Promise promise,
      final Throwable e)
      throws Exception {
    promise.reject(e);
  }

  @ReactMethod
  public void retrieveReadRightNow(String filterName, boolean isForce, final Promise promise) {
    // Same pipeline and result shape as retrievePopularThisWeek, but fed by getMangaByPage.
    Observable<List<MangaInfo2>> apiResultObservable =
        AppComponentHolder.instance.appInjector
            .getAppRepositoryManager().featuredRepository.getMangaByPage(CategoryFilterManager.getInstance().prefs.getInt("manga-source"));
    Function<List<MangaInfo2>, WritableMap> mapper = this::mapReadRightNow;
    ObjectHelper.requireNonNull(mapper, "mapper is null");
    Observable<WritableMap> mapped = new ObservableMap<>(apiResultObservable, mapper);
    Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
    Observable<WritableMap> upstream = assemblyHook != null
        ? (Observable<WritableMap>) RxJavaPlugins.onAssembly(mapped) : mapped;
    Observable<WritableMap> bound = upstream.compose(this.<WritableMap>bindToLifecycle());
    bound.compose(RxTransformers.<WritableMap>getComputationTransformer()).subscribe(
        promise::resolve,
        e -> rejectReadRightNow(promise, e),
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  private WritableMap mapReadRightNow(final List<MangaInfo2> mangas)
      throws Exception {
    final WritableArray popular = readFeatureMinimum(mangas);
    final WritableMap map = Arguments.createMap();
    map.putArray("mangas", popular);
    return map;
  }

  private static void rejectReadRightNow(final Promise promise,
      final Throwable e)
      throws Exception {
    promise.reject(e);
  }

  @ReactMethod
  public void retrieveRecommendations(String filterName, final Promise promise) {
    // Same pipeline and result shape as the other featured lists, but fed by getMangaByCategory.
    Observable<List<MangaInfo2>> apiResultObservable =
        AppComponentHolder.instance.appInjector
            .getAppRepositoryManager().featuredRepository.getMangaByCategory(CategoryFilterManager.getInstance().prefs.getInt("manga-source"));
    Function<List<MangaInfo2>, WritableMap> mapper = this::mapRecommendations;
    ObjectHelper.requireNonNull(mapper, "mapper is null");
    Observable<WritableMap> mapped = new ObservableMap<>(apiResultObservable, mapper);
    Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
    Observable<WritableMap> upstream = assemblyHook != null
        ? (Observable<WritableMap>) RxJavaPlugins.onAssembly(mapped) : mapped;
    Observable<WritableMap> bound = upstream.compose(this.<WritableMap>bindToLifecycle());
    bound.compose(RxTransformers.<WritableMap>getComputationTransformer()).subscribe(
        promise::resolve,
        e -> rejectRecommendations(promise, e),
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  private WritableMap mapRecommendations(final List<MangaInfo2> mangas)
      throws Exception {
    final WritableArray recommended = readFeatureMinimum(mangas);
    final WritableMap map = Arguments.createMap();
    map.putArray("mangas", recommended);
    return map;
  }

  private static void rejectRecommendations(final Promise promise,
      final Throwable e)
      throws Exception {
    promise.reject(e);
  }

  @ReactMethod
  public void retrieveBecauseYouRead(String filterName, int mangaId, final Promise promise) {
    // Reads the current source from the shared preferences and passes it, together with the manga
    // id from JS, to the grouped query.
    final int sourceId = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
    final Observable<LinkedHashMap<Integer, List<MangaInfo2>>> responseObservable =
        AppComponentHolder.instance.appInjector
            .getAppRepositoryManager().featuredRepository.getMangaGroupedByPage(sourceId, mangaId);
    Function<LinkedHashMap<Integer, List<MangaInfo2>>, WritableArray> mapper =
        NativeMangaDataManagerBridge::becauseYouReadToArray;
    ObjectHelper.requireNonNull(mapper, "mapper is null");
    Observable<WritableArray> mapped = new ObservableMap<>(responseObservable, mapper);
    Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
    final Observable<WritableArray> tapped = assemblyHook != null
        ? (Observable<WritableArray>) RxJavaPlugins.onAssembly(mapped) : mapped;
    Observable<WritableArray> bound = tapped.compose(this.<WritableArray>bindToLifecycle());
    bound.compose(RxTransformers.<WritableArray>getComputationTransformer()).subscribe(
        result -> resolveBecauseYouRead(promise, result),
        e -> rejectBecauseYouRead(promise, e),
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  /**
   * The LinkedHashMap keeps the repository's group order. Each key becomes {mid, relatedMangas}:
   * for example, key 10 with two infos yields one element whose relatedMangas holds two maps. A
   * null response yields an empty array.
   */
  private static WritableArray becauseYouReadToArray(
      final LinkedHashMap<Integer, List<MangaInfo2>> response) throws Exception {
    if (response == null) {
      return Arguments.createArray();
    }
    final WritableArray resolve = Arguments.createArray();
    for (final int id : response.keySet()) {
      final WritableMap map = Arguments.createMap();
      map.putInt("mid", id);
      final WritableArray array = Arguments.createArray();
      for (MangaInfo2 info : response.get(id)) {
        final WritableMap mangaInfo = Arguments.createMap();
        mangaInfo.putInt("msid", info.msid);
        mangaInfo.putInt("mid", info.mid);
        mangaInfo.putString("name", info.name);
        mangaInfo.putString("author", info.author);
        array.pushMap(mangaInfo);
      }
      map.putArray("relatedMangas", array);
      resolve.pushMap(map);
    }
    return resolve;
  }

  private static void resolveBecauseYouRead(final Promise promise,
      final WritableArray result)
      throws Exception {
    // The resolve step wraps the array as {mangas: [...]}, matching the shape of the other
    // featured lists.
    final WritableMap map = Arguments.createMap();
    map.putArray("mangas", result);
    promise.resolve(map);
  }

  private static void rejectBecauseYouRead(final Promise promise,
      final Throwable e)
      throws Exception {
    promise.reject(e);
    // Rejects first and then logs, so the error is recorded even though JS has already been told.
    LOG.error(e, "BecauseYouRead");
  }

  @ReactMethod
  public void retrieveFavorites(String filterName, final Promise promise) {
    final MangaDatabase database = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
    final CategoryFilterManager manager = CategoryFilterManager.getInstance();
    int order = manager.prefs.getInt("favorites-sort-by");
    // A stored sort value of 1 is rewritten to 0 and saved, so later reads see 0 as well; any
    // other value is used as is.
    if (order == 1) {
      order = 0;
      manager.prefs.putInt("favorites-sort-by", order);
    }
    Observable<Cursor> cursorObservable = database.openMangaCursor(order, true, null, false);
    Function<Cursor, WritableArray> mapper = this::favoritesToMangaLite;
    ObjectHelper.requireNonNull(mapper, "mapper is null");
    Observable<WritableArray> mapped = new ObservableMap<>(cursorObservable, mapper);
    Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
    Observable<WritableArray> upstream = assemblyHook != null
        ? (Observable<WritableArray>) RxJavaPlugins.onAssembly(mapped) : mapped;
    Observable<WritableArray> bound = upstream.compose(this.<WritableArray>bindToLifecycle());
    bound.compose(RxTransformers.<WritableArray>getComputationTransformer()).subscribe(
        promise::resolve,
        promise::reject,
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  /**
   * Passing "null" as the name and author column makes getColumnIndex return -1 unless a column
   * with that literal name exists. Favorites rows then carry only msid and mid.
   */
  private WritableArray favoritesToMangaLite(final Cursor cursor)
      throws Exception {
    return cursorToMangaLite(cursor, "_id",
        "source_id",
        "null",
        "null");
  }

  @ReactMethod
  public void retrieveRecent(String filterName, final Promise promise) {
    // Opens the recent cursor with a null argument and maps it like favorites, to rows holding
    // only msid and mid.
    Observable<Cursor> cursorObservable = AppComponentHolder.instance.appInjector
        .getAppRepositoryManager().cacheRepository.openRecentCursor((String) null);
    Function<Cursor, WritableArray> mapper = this::recentToMangaLite;
    ObjectHelper.requireNonNull(mapper, "mapper is null");
    Observable<WritableArray> mapped = new ObservableMap<>(cursorObservable, mapper);
    Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
    Observable<WritableArray> upstream = assemblyHook != null
        ? (Observable<WritableArray>) RxJavaPlugins.onAssembly(mapped) : mapped;
    Observable<WritableArray> bound = upstream.compose(this.<WritableArray>bindToLifecycle());
    bound.compose(RxTransformers.<WritableArray>getComputationTransformer()).subscribe(
        promise::resolve,
        promise::reject,
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  private WritableArray recentToMangaLite(final Cursor cursor)
      throws Exception {
    return cursorToMangaLite(cursor, "_id",
        "source_id",
        "null",
        "null");
  }

  @ReactMethod
  public void retrieveDownloaded(String filterName, final Promise promise) {
    // The download repository is cast to CursorQueryApi to open its cursor; the rows are mapped
    // the same way as favorites.
    Observable<Cursor> cursorObservable = ((CursorQueryApi) AppComponentHolder.instance.appInjector
        .getAppRepositoryManager().downloadRepository).openCursorByName(null);
    Function<Cursor, WritableArray> mapper = this::downloadedToMangaLite;
    ObjectHelper.requireNonNull(mapper, "mapper is null");
    Observable<WritableArray> mapped = new ObservableMap<>(cursorObservable, mapper);
    Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
    Observable<WritableArray> upstream = assemblyHook != null
        ? (Observable<WritableArray>) RxJavaPlugins.onAssembly(mapped) : mapped;
    Observable<WritableArray> bound = upstream.compose(this.<WritableArray>bindToLifecycle());
    bound.compose(RxTransformers.<WritableArray>getComputationTransformer()).subscribe(
        promise::resolve,
        promise::reject,
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  private WritableArray downloadedToMangaLite(Cursor cursor)
      throws Exception {
    return cursorToMangaLite(cursor, "_id",
        "source_id",
        "null",
        "null");
  }

  @ReactMethod
  public void retrieveHotUpdates(String filterName, int limit, final Promise promise) {
    final MangaDatabase database = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
    // Opens the category cursor for the current source, with the blacklist filter applied to null
    // and the sort arguments fixed at 0.
    Observable<Cursor> cursorObservable =
        database.openCategoryCursor(
            CategoryFilterManager.getInstance().prefs.getInt("manga-source"),
            CategoryFilterManager.getInstance().filterBlacklistedCategories(null),
            0,
            0,
            null);
    Function<Cursor, WritableArray> mapper = cursor -> hotUpdatesToMangaLite(limit, cursor);
    ObjectHelper.requireNonNull(mapper, "mapper is null");
    Observable<WritableArray> mapped = new ObservableMap<>(cursorObservable, mapper);
    Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
    Observable<WritableArray> upstream = assemblyHook != null
        ? (Observable<WritableArray>) RxJavaPlugins.onAssembly(mapped) : mapped;
    Observable<WritableArray> bound = upstream.compose(this.<WritableArray>bindToLifecycle());
    bound.compose(RxTransformers.<WritableArray>getComputationTransformer()).subscribe(
        promise::resolve,
        promise::reject,
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer());
  }

  /**
   * Unlike the other lists, hot updates include name and author, stop at limit rows, and add the
   * new-chapter count and update time.
   */
  private WritableArray hotUpdatesToMangaLite(int limit, Cursor cursor)
      throws Exception {
    return cursorToMangaLite(cursor, "_id",
        "source_id",
        "name",
        "author", limit, true);
  }

  /**
   * This overload passes -1 and false, which means no row limit and no update fields.
   */
  private WritableArray cursorToMangaLite(final Cursor cursor, final String idTag,
      final String msidTag, final String nameTag, final String authorTag) {
    return cursorToMangaLite(cursor, idTag, msidTag, nameTag, authorTag, -1, false);
  }

  /**
   * Turns cursor rows into small maps and closes the cursor both on the empty path and after the
   * loop. A null or empty cursor gives an empty array.
   */
  private WritableArray cursorToMangaLite(final Cursor cursor, final String idTag,
      final String msidTag, final String nameTag, final String authorTag, final int limit,
      final boolean updateStatus) {
    if (cursor == null || cursor.getCount() == 0) {
      if (cursor != null) {
        cursor.close();
      }
      return Arguments.createArray();
    }
    // Column indexes are resolved once. A missing column gives -1, and its key is left out of
    // every row.
    final int idColumn = cursor.getColumnIndex(idTag);
    final int msidColumn = cursor.getColumnIndex(msidTag);
    final int nameColumn = cursor.getColumnIndex(nameTag);
    final int authorColumn = cursor.getColumnIndex(authorTag);
    final WritableArray array = Arguments.createArray();
    // A negative limit never reaches zero, so every row is read.
    int maxSize = limit;

    for (boolean hasNext = cursor.moveToFirst(); hasNext; hasNext = cursor.moveToNext()) {
      final WritableMap map = Arguments.createMap();
      if (msidColumn >= 0) {
        map.putInt("msid", cursor.getInt(msidColumn));
      }
      if (idColumn >= 0) {
        map.putInt("mid", cursor.getInt(idColumn));
      }
      if (nameColumn >= 0) {
        map.putString("name", cursor.getString(nameColumn));
      }
      if (authorColumn >= 0) {
        map.putString("author", cursor.getString(authorColumn));
      }
      if (updateStatus) {
        // "cids" is read as a comma-separated list, and its element count becomes the new-chapter
        // count. For example, "12,13,15" gives 3, while null or empty gives 0.
        String cids =
            cursor.getString(cursor.getColumnIndex("cids"));
        if (!TextUtils.isEmpty(cids)) {
          map.putInt("new_chapters_count", cids.split(",").length);
        } else {
          map.putInt("new_chapters_count", 0);
        }

        // The "time" column is turned into relative text by RelativeDateFormatter using the app
        // context.
        final long time = cursor.getLong(cursor.getColumnIndex("time"));
        map.putString("latest_update_string", RelativeDateFormatter.formatRelativeDate(getReactApplicationContext(), time));
      }
      array.pushMap(map);
      // The counter drops after each row is pushed, so a limit of 3 stops after the third row. A
      // limit of 0 becomes -1 after the first row and so also reads every row.
      --maxSize;
      if (maxSize == 0) {
        break;
      }
    }
    cursor.close();
    return array;
  }

  /**
   * Used by the three featured lists. A null list gives an empty array, and each entry keeps only
   * msid, mid, name and author.
   */
  private WritableArray readFeatureMinimum(final List<MangaInfo2> mangaInfos) {
    final WritableArray array = Arguments.createArray();
    if (mangaInfos != null) {
      for (MangaInfo2 info : mangaInfos) {
        final WritableMap map = Arguments.createMap();
        map.putInt("msid", info.msid);
        map.putInt("mid", info.mid);
        map.putString("name", info.name);
        map.putString("author", info.author);
        array.pushMap(map);
      }
    }
    return array;
  }

  private String idToFilename(int sourceId, int mangaId) {
    // For example, source 5 and manga 1234 give "5_1234". The name has no extension even though
    // saveFile writes JPEG data.
    return sourceId + "_" + mangaId;
  }

  /**
   * Resolves the "foryou" folder inside the app cache directory and creates it when it is absent,
   * on every call.
   */
  private File getDir() {
    final File file = new File(AppComponentHolder.instance.appComponent.getContext().getCacheDir(),
        "foryou");
    if (!file.exists()) {
      file.mkdirs();
    }
    return file;
  }

  private File getImageFile(int sourceId, int mangaId) {
    return new File(getDir(), idToFilename(sourceId, mangaId));
  }

  /**
   * Synchronized so concurrent thumbnail callbacks cannot interleave cleanup and writes in the
   * shared folder. The JPEG is written to a .tmp file first and only then renamed over the final
   * name, so the existence check never sees a half-written file under that name.
   */
  synchronized private String saveFile(final Bitmap bitmap, int sourceId, int mangaId)
      throws IOException {
    final File dir = getDir();
    // Files older than seven days are pruned before each write, so the folder is cleaned only when
    // a new thumbnail is saved.
    removeOldFiles(dir);

    File file = getImageFile(sourceId, mangaId);
    final File tempFile = new File(file.getAbsoluteFile() + ".tmp");
    final OutputStream os = new FileOutputStream(tempFile);
    // Quality 100 is the highest JPEG setting.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
    os.flush();
    os.close();
    file.delete();
    tempFile.renameTo(file);
    return file.getAbsolutePath();
  }

  private void removeOldFiles(final File dir) {
    // Deletes every file whose age is over seven days; expiredAfter is given no extra time here.
    final File[] files = dir.listFiles();
    for (File file : files) {
      if (expiredAfter(file, 0)) {
        file.delete();
      }
    }
  }

  private boolean expiredAfter(final File file, final long extend) {
    // The age is the current time minus the file's last-modified time, plus extend, compared with
    // seven days. For example, with extend 0, an 8-day-old file returns true and a 6-day-old one
    // false.
    return (System.currentTimeMillis() - file.lastModified() + extend) > sevenDays;
  }

  /**
   * 86400 × 7 × 1000 = 604,800,000 milliseconds. The field is static and not final, and both the
   * cache check and the cleanup read it.
   */
  static long sevenDays = 86400L * 7 * 1000;
}
