/*
 * Per-manga download settings screen. onCreate loads the manga's MangaSpecificData and its
 * downloaded-chapter info through the computation transformer. showMangaData and onClearSizeLoaded
 * then fill the two switches and the clear section. Flipping a switch edits mangaData in memory;
 * turning auto-download on or off also saves it at once and may update CloudSyncManager. finish
 * saves mangaData and the auto-delete flag before the screen closes. The static methods take the
 * activity as a parameter and forward to instance methods, so separate listener and consumer
 * classes can call back into it.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Switch;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.Collections;
import java.util.List;

import zalsavel.AppComponentHolder;
import zalsavel.AdvancedSettingBooleanConsumer;
import zalsavel.AdvancedSettingDialogClickListener;
import zalsavel.AdvancedSettingCheckConsumer;
import zalsavel.AdvancedSettingCheckListener;
import zalsavel.AdvancedSettingCheckedListener;
import zalsavel.AdvancedSettingCombiner;
import zalsavel.AdvancedSettingDismissErrorConsumer;
import zalsavel.AdvancedSettingErrorConsumer;
import zalsavel.AdvancedSettingFinishErrorConsumer;
import zalsavel.AdvancedSettingLoadErrorConsumer;
import zalsavel.AdvancedSettingMangaConsumer;
import zalsavel.AdvancedSettingRetryErrorConsumer;
import zalsavel.AdvancedSettingSaveErrorConsumer;
import zalsavel.AdvancedSettingToggleConsumer;
import zalsavel.AdvancedSettingFlagConsumer;
import zalsavel.AdvancedSettingFlagMapper;
import zalsavel.AdvancedSettingSlotConsumer;
import zalsavel.CloudSyncManager;
import zalsavel.DialogHelper;
import zalsavel.DownloadManager;
import zalsavel.DownloadRepository;
import zalsavel.DownloadSelection;
import zalsavel.Logger;
import zalsavel.MangaListCallable;
import zalsavel.MangaSpecificDataStore;
import zalsavel.PrefUtils;
import zalsavel.RxTransformers;
import zalsavel.ThemeStyles;
import zalsavel.ThemeUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

public class DownloadAdvancedSettingActivity extends BaseActivity {
    /**
     * Filled by DownloadAdvancedSettingActivity$$ViewBinder when ButterKnife.bind runs in
     * onCreate, and set back to null by its unbind.
     */
    @Bind(R.id.download_setting_container)
    View mContainer;
    @Bind(R.id.loading)
    View mLoading;
    @Bind(R.id.download_setting_download)
    Switch mSwitchDownload;
    @Bind(R.id.download_setting_delete)
    Switch mSwitchDelete;
    @Bind(R.id.download_setting_clear_info)
    TextView mTextView;
    @Bind(R.id.download_setting_clear)
    View mSectionClearContainer;

    // logic vars
    private Logger logger = Logger.createLogger().tag("DownloadAdvancedSettingActivity").reset();
    /**
     * Read once when the activity is created; a stored theme value of 1 means dark and picks the
     * dark HUD icon in onClearSucceeded.
     */
    private boolean darkTheme = PrefUtils.getInt("app-theme-config-value", 0) == 1;
    /**
     * Read from the "manga-id" extra in onCreate, or -1 if the extra is absent; every load and
     * save below is keyed on it.
     */
    private int mangaId;
    private DownloadRepository downloadStore;
    private MangaSpecificDataStore settingsManager;
    /**
     * Null until onClearSizeLoaded runs, which is also the only place that can make the clear
     * section visible, so clear clicks happen only after this is set.
     */
    private List<Integer> clearChapterIds;
    private MangaSpecificData mangaData;
    /**
     * Auto-delete value as loaded; finish compares against it, so setMangaAutoDelete runs only
     * when the value changed.
     */
    private boolean originalAutoDelete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the inflated layout uses it.
        setTheme(ThemeStyles.getThemeRes(false));
        setContentView(R.layout.v3_activity_download_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.viewer_Advanced_Settings);
        // Views must be bound before the listeners below are attached to the switches.
        ButterKnife.bind(this);
        mSwitchDownload.setOnCheckedChangeListener(new AdvancedSettingCheckListener(this));
        mSwitchDelete.setOnCheckedChangeListener(new AdvancedSettingCheckedListener(this));
        mangaId = getIntent().getIntExtra("manga-id", -1);
        downloadStore = AppComponentHolder.instance.appInjector.getDownloadRepository();
        settingsManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().stickerRepository;
        // load the settings of this manga on the schedulers, bound to the lifecycle
        Observable<MangaSpecificData> loadMangaData = settingsManager.loadSpecificData(mangaId);
        Observable scheduledMangaData = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<MangaSpecificData>getComputationTransformer(), "composer is null").apply(loadMangaData));
        // Each chain here uses the four-argument subscribe: the first consumer gets each item and
        // the second gets the error, while the empty action and consumer ignore completion and
        // subscription.
        Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(scheduledMangaData))
            .subscribe(new AdvancedSettingMangaConsumer(this), new AdvancedSettingRetryErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Hidden until onClearSizeLoaded reports a positive size, so it stays hidden if that load
        // never delivers.
        mSectionClearContainer.setVisibility(View.GONE);
        // show the clear section only when there are downloaded chapters to clear
        Observable<DownloadSelection> downloadSelection = downloadStore.getReadChapterInfo(mangaId);
        Observable boundSelection = Observable.wrap(ObjectHelper.requireNonNull(this.<DownloadSelection>bindToLifecycle(), "composer is null").apply(downloadSelection));
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(boundSelection))
                .subscribe(new AdvancedSettingSlotConsumer(this), new AdvancedSettingLoadErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void onClearSizeLoaded(DownloadAdvancedSettingActivity activity, DownloadSelection result) {
        activity.onClearSizeLoaded(result);
    }

    void onClearSizeLoaded(DownloadSelection result) {
        DownloadSelection selection = (DownloadSelection) result;
        // The timestamp field is used as the download size in bytes; zero or less keeps the
        // section hidden.
        long size = selection.timestamp;
        mSectionClearContainer.setVisibility(size > 0L ? View.VISIBLE : View.GONE);
        clearChapterIds = selection.chapterIds;
        // Bytes become megabytes as a float for the message, e.g. 5,242,880 / 1024 / 1024 = 5.0.
        mTextView.setText(getString(R.string.download_setting_clear_description, size / 1024.0F / 1024.0F));
    }

    /**
     * logic code
     */

    public void showMangaData(final MangaSpecificData data) {
        // Shows the settings and hides the spinner. onLoadMangaFailed also calls this with a new
        // MangaSpecificData, so the screen leaves the loading state on error too.
        this.mContainer.setVisibility(View.VISIBLE);
        this.mLoading.setVisibility(View.GONE);
        mangaData = data;
        // Taken on each load, so finish compares against the value the user first saw.
        originalAutoDelete = data.isAutoDeleteChapter();
        // The track tint is set from the loaded value alongside setChecked, so the colour matches
        // the state from the start.
        ThemeUtils.tintSwitchTrack(mSwitchDelete, mangaData.isAutoDeleteChapter());
        mSwitchDelete.setChecked(mangaData.isAutoDeleteChapter());
        this.mSwitchDownload.setChecked(this.mangaData.isAutoDownloadChapter());
        ThemeUtils.tintSwitchTrack(this.mSwitchDownload, this.mangaData.isAutoDownloadChapter());
    }

    public void logDownloadError(Throwable throwable) {
        this.logger.wtf("Error when download new chapter of manga " + throwable, new Object[0]);
    }

    /**
     * actions code
     */

    @OnClick(R.id.download_setting_clear)
    public void onClearClick() {
        // The message gives the number of chapter ids that will be cleared; the confirm button's
        // listener holds this activity to call back into.
        DialogHelper.showCustomConfirmDialog(this, getString(R.string.download_setting_clear_chapters),
            getString(R.string.download_setting_clear_chapters_message, clearChapterIds.size()), getString(R.string.common_Clear), new AdvancedSettingDialogClickListener(this));
    }

    public static void onClearConfirmed(DownloadAdvancedSettingActivity activity, DialogInterface dialog, int which) {
        activity.onClearConfirmed(dialog, which);
    }

    void onClearConfirmed(DialogInterface dialog, int which) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        // fromCallable delays the deletion until subscription, so it runs on the thread chosen by
        // the computation transformer instead of the caller's.
        Observable deleteChapters = Observable.fromCallable(new MangaListCallable(downloadManager, clearChapterIds, mangaId));
        Observable scheduledDelete = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(deleteChapters));
        Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(scheduledDelete))
            .subscribe(new AdvancedSettingBooleanConsumer(this), new AdvancedSettingDismissErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void onClearSucceeded(DownloadAdvancedSettingActivity activity, Boolean deleted) {
        activity.onClearSucceeded(deleted);
    }

    void onClearSucceeded(Boolean deleted) {
        // The HUD count is the size of clearChapterIds, the list that was given to the deletion;
        // the clear section is hidden afterwards.
        showProgressDialog(ContextCompat.getDrawable(this,
                darkTheme ? R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light),
                getString(R.string.hud_deleted_n_chapter, clearChapterIds.size()));
        mSectionClearContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.download_setting_download_container)
    public void onDownloadSwitchClick() {
        // The click lands on the container row, so the new state is the inverse of the switch's
        // current one and is set by hand on both the switch and mangaData.
        final boolean checked = !mSwitchDownload.isChecked();
        mSwitchDownload.setChecked(checked);
        mangaData.setAutoDownloadChapter(checked);
        // Only switching on calls downloadStore.pauseDownload for this manga; switching off skips
        // this step.
        if (checked) {
            Observable<Boolean> downloadAll = downloadStore.pauseDownload(mangaId);
            Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null").apply(downloadAll))
                .subscribe(AdvancedSettingToggleConsumer.INSTANCE, new AdvancedSettingFinishErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        // mangaData already carries the new auto-download flag, so the saved copy includes this
        // click before canRemoveManga reads the stored data.
        Observable<Boolean> saveData = settingsManager.saveSpecificData(mangaId, mangaData);
        // when turning off, only update if the manga is neither auto-downloaded nor a favorite
        ObservableMap mapped = new ObservableMap(saveData, new AdvancedSettingFlagMapper(this, checked));
        Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
        // Runs the plugin assembly hook when one is registered, the same step Observable.map
        // performs, so building ObservableMap directly behaves like saveData.map(...).
        Observable flagged = onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(flagged))
            .subscribe(new AdvancedSettingFlagConsumer(this, checked), new AdvancedSettingSaveErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static Boolean canRemoveManga(DownloadAdvancedSettingActivity activity, boolean checked, Boolean saved) {
        return activity.canRemoveManga(checked, saved);
    }

    /**
     * Decides whether CloudSyncManager is updated. Turning the switch on always gives true.
     * Turning it off gives false when the manga is a favorite or the stored data still says
     * auto-download. For example, checked=false with no favorite and a stored flag of false gives
     * true.
     */
    Boolean canRemoveManga(boolean checked, Boolean saved) {
        boolean shouldUpdate = true;
        if (!checked) {
            Favorite favorite = FavoriteDataSource.getInstance().getFavorite(mangaId);
            if (settingsManager.getSpecificData(mangaId).isAutoDownloadChapter() || favorite != null) {
                shouldUpdate = false;
            }
        }
        return shouldUpdate;
    }

    public static void updateDownloadQueue(DownloadAdvancedSettingActivity activity, boolean checked, Boolean shouldUpdate) {
        activity.updateDownloadQueue(checked, shouldUpdate);
    }

    void updateDownloadQueue(boolean checked, Boolean shouldUpdate) {
        CloudSyncManager autoDownloadManager = CloudSyncManager.getInstance();
        // Nothing happens when CloudSyncManager has no instance or shouldUpdate is false.
        // Otherwise only this manga's id is set to the new state, e.g. checked=false and
        // shouldUpdate=true give setAutoDownload([mangaId], false).
        if (autoDownloadManager != null && (Boolean) shouldUpdate) {
            autoDownloadManager.setAutoDownload(Collections.singletonList(mangaId), checked);
        }
    }

    @OnClick(R.id.download_setting_delete_container)
    public void onDeleteSwitchClick() {
        // Only the in-memory flag changes here; finish stores it and compares it with
        // originalAutoDelete.
        final boolean checked = !mSwitchDelete.isChecked();
        mSwitchDelete.setChecked(checked);
        mangaData.setAutoDeleteChapter(checked);
    }

    @Override
    public void finish() {
        // With no data loaded there is nothing to save, so the activity closes at once.
        if (mangaData == null) {
            super.finish();
        } else {
            boolean autoDeleteChapter = mangaData.isAutoDeleteChapter();
            // Observable.just(true) takes the place of the database update when the flag is
            // unchanged, so zip still receives one item from each source.
            Observable<Boolean> updateDatabase = (originalAutoDelete != autoDeleteChapter)
                ? downloadStore.setMangaAutoDelete(mangaId, autoDeleteChapter) : Observable.just(true);
            Observable<Boolean> saveData = settingsManager.saveSpecificData(mangaId, mangaData);
            // zip emits once both the auto-delete update and the save have emitted, and the
            // combiner turns the pair into TRUE; an error from either source goes to
            // AdvancedSettingErrorConsumer.
            Observable result = Observable.zip(updateDatabase, saveData, AdvancedSettingCombiner.INSTANCE);
            Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(result))
                .subscribe(new AdvancedSettingCheckConsumer(this), new AdvancedSettingErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    public void superFinish() {
        // Calls BaseActivity.finish directly, skipping the saving done by this class's finish
        // override.
        super.finish();
    }

    public void hideClearSection(Throwable error) {
        // The error is not inspected; any failure just keeps the clear section hidden.
        mSectionClearContainer.setVisibility(View.GONE);
    }

    public void onLoadMangaFailed(Throwable error) {
        // Falls back to defaults so the switches show a state and mangaData is non-null, which
        // means finish will save these defaults.
        showMangaData(new MangaSpecificData());
    }

    public void onDownloadCheckedChanged(CompoundButton button, boolean isChecked) {
        // Tints the download switch's track to match the new checked state.
        ThemeUtils.tintSwitchTrack(mSwitchDownload, isChecked);
    }

    public void onDeleteCheckedChanged(CompoundButton button, boolean isChecked) {
        ThemeUtils.tintSwitchTrack(mSwitchDelete, isChecked);
    }

    public void logFavoriteCheckError(Throwable error) {
        this.logger.wtf("Error when check download manga info and favorite " + error, new Object[0]);
    }

    public static Boolean combineResults(Boolean updated, Boolean saved) {
        // Ignores both results and always returns TRUE, so the zipped value carries no success
        // information.
        return Boolean.TRUE;
    }

    /**
     * No-op consumer for results that need no handling.
     */
    public static void ignoreResult(Boolean ignored) {
    }
}
