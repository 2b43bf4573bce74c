package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3;

import android.support.v7.app.AlertDialog;
import android.database.Cursor;
import android.net.NetworkInfo;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.lib.parse.RockChange;

import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AnalyticsLogger;
import zalsavel.AppComponentHolder;
import zalsavel.ChapterListPresenterBase;
import zalsavel.CloudSyncManager;
import zalsavel.CursorQueryApi;
import zalsavel.DialogHelper;
import zalsavel.DownloadChapterBooleanCombiner;
import zalsavel.DownloadChapterCountConsumer;
import zalsavel.DownloadChapterErrorConsumer;
import zalsavel.DownloadChapterListBooleanConsumer;
import zalsavel.DownloadChapterListBooleanFunction;
import zalsavel.DownloadChapterListCallable;
import zalsavel.DownloadChapterListIntegerFunction;
import zalsavel.DownloadChapterListRefreshTask;
import zalsavel.DownloadChapterListThrowableConsumer;
import zalsavel.DownloadChapterMergeFunction;
import zalsavel.DownloadFragmentConfirmListener;
import zalsavel.DownloadFragmentDismissListener;
import zalsavel.DownloadManager;
import zalsavel.DownloadRepository;
import zalsavel.MangaLookupCallable;
import zalsavel.MiscUtils;
import zalsavel.NetworkUtils;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.PresenterContract;
import zalsavel.RecordMarkerD;
import zalsavel.RockTransactionException;
import io.reactivex.internal.functions.Functions;
import zalsavel.RxTransformers;
import zalsavel.WallpaperStore;

/**
 * Presenter for the download chapter picker. It logs and enqueues the chosen chapters, then
 * reports the outcome through the fragment it was built with.
 */
public class DownloadChapterListPresenter extends ChapterListPresenterBase
{
    /**
     * -1 means the manga's source id is not known yet. downloadChapters looks it up once and keeps
     * the value for later calls.
     */
    int sourceId = -1;
    /**
     * These four values go unchanged into AnalyticsLogger.logChapterDownload in downloadChapters.
     */
    boolean analyticsFlag = false;
    int analyticsIndex = 0;
    String analyticsName = null;
    String analyticsSource = null;
    @Inject public CursorQueryApi mDownloadRepository;
    @Inject public DownloadManager mDownloadManager;
    @Inject public WallpaperStore mPurchaseRepository;
    @Inject public DownloadRepository mEnhanceRepository;
    private DownloadChapterListFragment fragment;

    public DownloadChapterListPresenter(PresenterContract.PresenterView<PresenterContract.Presenter> presenterView) {
        super(presenterView);
        // Injection has to run before anything reads the @Inject fields below.
        AppComponentHolder.instance.appInjector.inject(this);
        // The view must be a DownloadChapterListFragment; any other view makes this cast throw
        // ClassCastException.
        fragment = (DownloadChapterListFragment) presenterView;
    }

    @Override
    public final Observable<Cursor> loadChapterCursor() {
        return mDownloadRepository.openCursor(mangaId);
    }

    @Override
    public final Observable<Collection<Integer>> loadSelectedChapterIds() {
        return dataManager.loadChapterIds(mangaId);
    }

    @Override
    public final boolean isSortAscendingPreference() {
        return true;
    }

    private void fetchChapters() {
        fragment.showLoading();
        AbstractMasterAdapter adapter = fragment.adapter;
        // Outside selection mode the callable gets null instead of the adapter's selected ids.
        Collection arrayList = !adapter.selectionMode ? null : adapter.selectedIds;
        Observable observable = Observable.fromCallable(new DownloadChapterListCallable(this, arrayList));
        // Work runs on the computation transformer's schedulers. The Boolean result goes to the
        // boolean consumer and errors go to the throwable consumer.
        this.addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(observable)).subscribe(new DownloadChapterListBooleanConsumer(this), new DownloadChapterListThrowableConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * The download is logged before it is enqueued, so an attempt is logged even when
     * enqueueChapters returns false. Returns the enqueue result.
     */
    private Boolean downloadChapters(Collection chapterIds) throws Exception {
        if (this.sourceId == -1) {
            try {
                // Any failure here is swallowed. sourceId stays -1, the download is logged with
                // -1, and the next call tries the lookup again.
                this.sourceId = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.getMangaById(this.mangaId).blockingFirst().getSource().getId();
            } catch (Exception e) {
                // the source id stays -1 when the manga or its source can't be loaded
            }
        }
        AnalyticsLogger.logMangaDownload(this.sourceId, this.mangaId, chapterIds.size(), this.analyticsFlag, this.analyticsIndex, this.analyticsName, this.analyticsSource);
        boolean result = this.mDownloadManager.enqueueChapters(this.mangaId, chapterIds, false);
        if (result) {
            MangaSpecificData mangaSpecificData = AppComponentHolder.instance.appInjector.getAppRepositoryManager().stickerRepository.loadSpecificData(this.mangaId).blockingFirst();
            // Auto-download is pushed to cloud sync only when the enqueue succeeded, a sync
            // manager instance exists and the manga has auto download turned on.
            if (CloudSyncManager.getInstance() != null) {
                if (mangaSpecificData.isAutoDownloadChapter()) {
                    CloudSyncManager.getInstance().setAutoDownload(Collections.singletonList(this.mangaId), true);
                }
            }
        }
        return result;
    }

    public final void onDownloadClicked() {
        RecordMarkerD recordMarker = AppComponentHolder.instance.appInjector.getRecordMarker();
        NetworkInfo activeNetworkInfo = NetworkUtils.getActiveNetworkInfo();
        // Type 1 is ConnectivityManager.TYPE_WIFI. Chapters are fetched right away on Wi-Fi or
        // when the wifi-only setting is off. Otherwise the user sees the no-Wi-Fi dialog, which
        // gets the refresh task.
        if ((activeNetworkInfo != null && activeNetworkInfo.getType() == 1) || !recordMarker.getBoolean("download-with-wifi-only")) {
            fetchChapters();
        } else {
            fragment.showNoWifiDialog(new DownloadChapterListRefreshTask(this));
        }
    }

    public final void refreshDownloadState() {
        fragment.showLoading();
        // Each flatMap uses unbounded concurrency and does not delay errors. The manga id passes
        // through the Integer function and then the Boolean function: the series a download moves from (0: none).
        Observable observable = Observable.just(Integer.valueOf(fragment.downloadInfo.pageIndex)).flatMap(new DownloadChapterListIntegerFunction(this), false, Integer.MAX_VALUE, Observable.bufferSize()).flatMap(new DownloadChapterListBooleanFunction(this), false, Integer.MAX_VALUE, Observable.bufferSize());
        this.addDisposable(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(observable)).subscribe(new DownloadChapterCountConsumer(this), new DownloadChapterErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Loading is hidden after either dialog is shown.
     */
    public static void onAccessResult(DownloadChapterListPresenter downloadChapterListPresenter, Boolean bool) {
        if (bool) {
            downloadChapterListPresenter.fragment.showAddedToQueueDialog();
        } else {
            downloadChapterListPresenter.fragment.showErrorDialog();
        }
        downloadChapterListPresenter.fragment.hideLoading();
    }

    public static void onAccessError(DownloadChapterListPresenter downloadChapterListPresenter, Throwable throwable) {
        downloadChapterListPresenter.fragment.hideLoading();
        downloadChapterListPresenter.fragment.showErrorDialog();
    }

    /**
     * A manga id of zero or less returns TRUE straight away, without asking the download repository
     * or the download manager.
     */
    public static Observable createSourceObservable(DownloadChapterListPresenter downloadChapterListPresenter, Integer num) {
        Observable combined;
        if (num.intValue() <= 0){
            return Observable.just(Boolean.TRUE);
        }
        Observable observable = downloadChapterListPresenter.mDownloadRepository.isFlagged(num.intValue());
        DownloadManager downloadManager = downloadChapterListPresenter.mDownloadManager;
        int intValue = num.intValue();
        combined = Observable.zip(observable, Observable.fromCallable(new MangaLookupCallable(downloadManager, intValue)), DownloadChapterBooleanCombiner.INSTANCE);

        // When a purchase is required, the rock change lookup is zipped in too, so the result
        // waits for that source as well.
        if (downloadChapterListPresenter.fragment.downloadInfo.isSaved) {
            combined = Observable.zip(downloadChapterListPresenter.mPurchaseRepository.getRockChangeById(num.intValue()), combined, DownloadChapterMergeFunction.INSTANCE);
        }
        return combined;
    }

    public static Observable createPurchaseObservable(DownloadChapterListPresenter downloadChapterListPresenter, Boolean bool) {
        return downloadChapterListPresenter.mPurchaseRepository.getWallpaperVersion(downloadChapterListPresenter.mangaId);
    }

    /**
     * The wallpaper version is ignored. Its arrival only restarts the Wi-Fi check and the
     * download.
     */
    public static void onDownloadRequested(DownloadChapterListPresenter downloadChapterListPresenter, Integer wallpaperVersion) {
        downloadChapterListPresenter.onDownloadClicked();
    }

    /**
     * Rock transaction errors are handled by code. Other errors show a connection error with Retry
     * when online, and the no-internet dialog when offline. Loading is hidden in every branch.
     */
    public static void onDownloadError(DownloadChapterListPresenter downloadChapterListPresenter, Throwable throwable) {
        Throwable rootCause = MiscUtils.getRootCause(throwable);
        if (rootCause instanceof RockTransactionException) {
            // Only error code 141 leads to the not-enough-rocks dialog; any other code shows the
            // generic error.
            if (((RockTransactionException) rootCause).errorCode == 141) {
                downloadChapterListPresenter.fragment.showNotEnoughRocksDialog();
            } else {
                downloadChapterListPresenter.fragment.showErrorDialog();
            }
        } else if (NetworkUtils.isOnline()) {
            DownloadChapterListFragment downloadChapterListFragment = downloadChapterListPresenter.fragment;
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(downloadChapterListFragment.getContext());
            builder.setTitle(builder.getContext().getText(R.string.common_Error));
            builder.setMessage(builder.getContext().getText(R.string.error_Connection_error));
            DownloadFragmentConfirmListener downloadFragmentConfirmListener = new DownloadFragmentConfirmListener(downloadChapterListFragment);
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Retry), downloadFragmentConfirmListener);
            builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
            builder.show();
        } else {
            DownloadChapterListFragment downloadChapterListFragment = downloadChapterListPresenter.fragment;
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(downloadChapterListFragment.getContext());
            builder.setTitle(builder.getContext().getText(R.string.error_No_Internet_Connection_title));
            builder.setMessage(builder.getContext().getText(R.string.error_No_Internet_Connection_message));
            DownloadFragmentDismissListener downloadFragmentDismissListener = new DownloadFragmentDismissListener(downloadChapterListFragment);
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Retry), downloadFragmentDismissListener);
            builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
            builder.show();
        }
        downloadChapterListPresenter.fragment.hideLoading();
    }

    /**
     * Returns TRUE whatever the inputs are.
     */
    public static Boolean mergeTrue(Boolean bool, Boolean bool2) {
        return Boolean.TRUE;
    }

    public static Boolean ignoreChangeTrue(RockChange rockChange, Boolean bool) {
        return Boolean.TRUE;
    }

    /**
     * Lets checked exceptions from downloadChapters escape without being wrapped.
     */
    public static Boolean downloadChaptersCall(DownloadChapterListPresenter downloadChapterListPresenter, Collection collection) {
        try {
            return downloadChapterListPresenter.downloadChapters(collection);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void fetchChaptersFor(DownloadChapterListPresenter downloadChapterListPresenter) {
        downloadChapterListPresenter.fetchChapters();
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is. The
        // return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
