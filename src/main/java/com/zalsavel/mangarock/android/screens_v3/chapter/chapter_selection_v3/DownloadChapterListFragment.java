package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.screens.download.AddToDownloadBottomBar;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionFragment;

import java.util.Collection;

import zalsavel.AbstractMasterAdapter;
import zalsavel.AddedToQueueCallback;
import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.ChapterItem;
import zalsavel.MarkerBase;
import zalsavel.ContinueDownloadClickListener;
import zalsavel.DialogHelper;
import zalsavel.DownloadProgressRunnable;
import zalsavel.DownloadStateRunnable;
import zalsavel.ForceUsedState;
import io.reactivex.internal.functions.Functions;
import zalsavel.GetMoreClickListener;
import zalsavel.Logger;
import zalsavel.MangaDataErrorConsumer;
import zalsavel.DownloadMangaDataConsumer;
import zalsavel.MarkAsUnreadClickListener;
import zalsavel.MarkUnreadErrorIgnorer;
import zalsavel.MarkUnreadResultConsumer;
import zalsavel.NoWifiCancelClickListener;
import zalsavel.NoWifiOkClickListener;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import zalsavel.PrefUtils;
import zalsavel.ProfileSettings;
import zalsavel.DownloadRetryClickListener;
import zalsavel.RxTransformers;
import zalsavel.Workspace;

/**
 * Fragment that contains all of chapter of a specific manga, this fragment shown to download chapter(s)
 */

public class DownloadChapterListFragment
        extends BaseChapterListSelectionFragment
{
    private static final Logger logger = Logger.createLogger().tag("ListChapterDownload").reset();

    ForceUsedState downloadInfo;

    // Fragment UI
    private AddToDownloadBottomBar bottomBar;

    // Other variables
    private Collection<Integer> chapterIds;

    /**
     * Packs everything into the fragment arguments so it can be rebuilt from the Bundle alone.
     */
    public static DownloadChapterListFragment newInstance(ForceUsedState info,
                                                          boolean isAnalyticsTargetScreen,
                                                          int analyticsPosition,
                                                          String analyticsLocation,
                                                          String baseOid)
    {
        DownloadChapterListFragment fragment = new DownloadChapterListFragment();
        Bundle extras = new Bundle();
        extras.putInt("manga_id", info.manga.getId());
        final MangaSource source = info.manga.getSource();
        // -1 marks a manga with no source.
        extras.putInt("source_id", source == null ? -1 : source.getId());
        // ForceUsedState travels in the arguments, so it has to stay Serializable, and info.manga
        // must be non-null.
        extras.putSerializable("extra-download-info", info);
        extras.putBoolean("extra-is-targeted", isAnalyticsTargetScreen);
        extras.putInt("extra-position", analyticsPosition);
        extras.putString("extra-location", analyticsLocation);
        extras.putString("extra-base-oid", baseOid);
        fragment.setArguments(extras);
        return fragment;
    }

    // =============================================================
    // Base implementation
    // =============================================================

    @Override
    public final void initPresenter()
    {
        presenter = new DownloadChapterListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // createRangeSelectionView and every click callback dereference downloadInfo, so it must
        // be restored from the arguments here.
        downloadInfo = (ForceUsedState) getArguments().getSerializable("extra-download-info");
        // The arguments are handed on only when the presenter is a DownloadChapterListPresenter.
        // This has to run after super.onCreate, and any other presenter type gets none of these
        // values.
        if (presenter instanceof  DownloadChapterListPresenter)
        {
            DownloadChapterListPresenter presen = (DownloadChapterListPresenter) presenter;
            // This can be -1 when newInstance was given a manga without a source.
            presen.sourceId = getArguments().getInt("source_id");
            presen.analyticsFlag = getArguments().getBoolean("extra-is-targeted");
            presen.analyticsIndex = getArguments().getInt("extra-position");
            presen.analyticsName = getArguments().getString("extra-location");
            presen.analyticsSource = getArguments().getString("extra-base-oid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Range selection is forced on after the base view is built, whatever the base class set.
        setFooterVisible(true);
        return root;
    }

    @Override
    public final View createRangeSelectionView()
    {
        // Inflated without a parent; the base class places the returned view.
        View root = View.inflate(context, R.layout.v3_chapter_selection_bottom_download, null);

        this.rangeNotification = (TextView) root.findViewById(R.id.range_selection_notification);
        this.bottomBar = (AddToDownloadBottomBar) root.findViewById(R.id.chapter_bottom_download);
        bottomBar.setOnGetMoreClickRunnable(new DownloadStateRunnable(this));

        // Rock settings from the server app config
        int rockSetting = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-app-config", ProfileSettings.class)
                .currencySettings.rock.downloadCost;

        // Show download section
        final Manga manga = downloadInfo.manga;
        final Workspace workspace = Workspace.getInstance();
        // This reads the source directly, unlike newInstance, which allows a null source.
        final int sourceId = manga.getSource().getId();
        final int mangaId = manga.getId();
        // In restrict mode the manga link is left empty.
        String mangaLink = workspace.isRestrictMode() ?
                "" : workspace.prefs.formatRange(sourceId, mangaId);

        bottomBar.setMangaInfo(mangaLink, manga.getName(), manga.getAuthor());
        bottomBar.setVisibility(View.VISIBLE);

        // Only the first matching state is applied, so the order of these checks matters. A
        // migrated manga wins over forced, forced wins over checked, and so on. The rock-price
        // layouts are reached only when none of the flags is set and pageIndex is not positive.
        if ( downloadInfo.isMigrated )
        {
            AddToDownloadBottomBar bar = bottomBar;
            ButterKnife.apply(bar.mCurrencyInfoViews, bar.visibilitySetter, Boolean.FALSE);
            bar.mTextUnlockToDownload.setVisibility(View.GONE);
            bar.mDownloadNChapters.setVisibility(View.VISIBLE);
            bar.mTxtAuthor.setVisibility(View.GONE);
            bar.mBtnDownloadRock.setVisibility(View.GONE);
            bar.mBtnDownloadText.setVisibility(View.VISIBLE);
        }
        else if ( downloadInfo.isForced )
        {
            AddToDownloadBottomBar bar = bottomBar;
            bar.mTextUnlockToDownload.setVisibility(View.GONE);
            bar.mDownloadNChapters.setVisibility(View.VISIBLE);
            bar.mTxtAuthor.setVisibility(View.GONE);
            ButterKnife.apply(bar.mCurrencyInfoViews, bar.visibilitySetter, Boolean.FALSE);
            ButterKnife.apply(bar.mSlotInfoViews, bar.visibilitySetter, Boolean.TRUE);
            bar.mBtnDownloadRock.setVisibility(View.GONE);
            bar.mBtnDownloadText.setVisibility(View.VISIBLE);
            bar.mSlotAvailable.setText(R.string.download_bottom_already_unlocked);
        }
        else if ( downloadInfo.isChecked )
        {
            AddToDownloadBottomBar bar = bottomBar;
            bar.mTextUnlockToDownload.setVisibility(View.GONE);
            bar.mDownloadNChapters.setVisibility(View.VISIBLE);
            bar.mTxtAuthor.setVisibility(View.GONE);
            ButterKnife.apply(bar.mCurrencyInfoViews, bar.visibilitySetter, Boolean.FALSE);
            ButterKnife.apply(bar.mSlotInfoViews, bar.visibilitySetter, Boolean.TRUE);
            bar.mBtnDownloadRock.setVisibility(View.GONE);
            bar.mBtnDownloadText.setVisibility(View.VISIBLE);
            bar.mSlotAvailable.setText(R.string.download_purchase_by_slot_state);
        }
        else if ( downloadInfo.pageIndex > 0 )
        {
            // Download from Manga Rock's source
            AddToDownloadBottomBar bar = bottomBar;
            // isSaved chooses rock versus slot wording. Keep it in step with the confirmation
            // message in onDownloadClick.
            boolean isSaved = downloadInfo.isSaved;
            bar.mTextUnlockToDownload.setVisibility(View.VISIBLE);
            bar.mTextUnlockToDownload.setText(R.string.download_from_manga_rock_source);
            bar.mDownloadNChapters.setVisibility(View.GONE);
            bar.mTxtAuthor.setVisibility(View.VISIBLE);
            ButterKnife.apply(bar.mCurrencyInfoViews, bar.visibilitySetter, Boolean.FALSE);
            ButterKnife.apply(bar.mSlotInfoViews, bar.visibilitySetter, Boolean.TRUE);
            bar.mBtnDownloadRock.setVisibility(View.GONE);
            bar.mBtnDownloadText.setVisibility(View.VISIBLE);
            bar.mSlotAvailable.setText(isSaved ? R.string.download_transfer_rock : R.string.download_transfer_slot);
        }
        else if ( downloadInfo.count == 0 )
        {
            // count == 0 passes true to showRockInfo. The last else passes false for a nonzero
            // count with no positive chapterCount.
            bottomBar.showRockInfo(true, downloadInfo.price, rockSetting);
        }
        else if ( downloadInfo.chapterCount > 0 )
        {
            AddToDownloadBottomBar bar = bottomBar;
            int count = downloadInfo.count;
            int chapterCount = downloadInfo.chapterCount;
            bar.mDownloadNChapters.setVisibility(View.VISIBLE);
            bar.mTxtAuthor.setVisibility(View.GONE);
            bar.mTextUnlockToDownload.setVisibility(View.GONE);
            ButterKnife.apply(bar.mCurrencyInfoViews, bar.visibilitySetter, Boolean.FALSE);
            ButterKnife.apply(bar.mSlotInfoViews, bar.visibilitySetter, Boolean.TRUE);
            // The first argument is the slots left after this download and the second is the
            // total. For example, count 10 and chapterCount 3 format as 7 and 10. The result goes
            // through Html.fromHtml so markup in the string resource is rendered.
            String slotText = bar.getContext()
                    .getString(R.string.download_bottom_old_user_use_slot, count - chapterCount, count);
            bar.mSlotAvailable.setText(Html.fromHtml(slotText));
            bar.mBtnDownloadRock.setVisibility(View.GONE);
            bar.mBtnDownloadText.setVisibility(View.VISIBLE);
        }
        else
        {
            bottomBar.showRockInfo(false, downloadInfo.price, rockSetting);
        }

        // Handle download click
        bottomBar.setOnDownloadClickRunnable(new DownloadProgressRunnable(this, rockSetting));
        return root;
    }

    /**
     * The status argument only toggles between the notification and the bottom bar. Exactly one of
     * the two is visible, and range selection itself never turns off.
     */
    @Override
    public final void setRangeSelectionMode(boolean status)
    {
        // Range selection always stays on in the download screen
        setFooterVisible(true);
        rangeNotification.setText(R.string.manga_info_range_selection_notification_starting);
        rangeNotification.setVisibility(status ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void updateStickySection(int selectedCount)
    {
        bottomBar.setNumberOfSelectedChapters(selectedCount);
    }

    // =============================================================
    // Implementations
    // =============================================================

    public final void showLoading()
    {
        getDialog().showProgress(R.string.common_Loading);
    }

    public final void hideLoading()
    {
        getDialog().dismissProgress();
    }

    /**
     * The loop stops at the first selected ChapterItem marked read. Other item types are skipped.
     * Selected chapter ids are kept only when such a read chapter exists; otherwise chapterIds
     * keeps whatever value it had before.
     */
    public final void showAddedToQueueDialog()
    {
        boolean exist = false;
        for (int i = 0, size = selectedPositions.size(); i < size; i++)
        {
            int selectedIndex = selectedPositions.valueAt(i);
            Object item = getDataAdapter().getItem(selectedIndex).getData();

            // Look for a read chapter among the selection
            if ( item instanceof ChapterItem )
            {
                exist = ((ChapterItem)item).read;
                if ( exist )
                    break;
            }
        }
        if ( exist )
        {
            final AbstractMasterAdapter adapter = getDataAdapter();
            // This is null when the adapter is not in selection mode. checkAutoDelete then does
            // nothing, and onMarkAsUnreadClick would pass null ids.
            this.chapterIds = adapter.selectionMode ? adapter.selectedIds : null;
        }

        ((DownloadChapterListDialogFragment) getDialog())
                .showAddedToQueueDialog(PrefUtils.getInt("app-theme-config-value", 0) == 1
                                ? R.drawable.vector_ic_hud_check_dark
                                : R.drawable.vector_ic_hud_check_light,
                        R.string.download_Added_to_queue, new AddedToQueueCallback(this));
        // complete() is called right after the HUD is requested, without waiting for
        // AddedToQueueCallback.
        getDialog().complete();
    }

    public final void showNotEnoughRocksDialog()
    {
        AlertDialog.Builder dialogBuilder = DialogHelper.createThemedBuilder(context);
        dialogBuilder.setTitle(dialogBuilder.getContext().getText(R.string.download_error_Not_enough_rocks_title));
        dialogBuilder.setMessage(dialogBuilder.getContext().getText(R.string.download_error_Not_enough_rocks_message));
        GetMoreClickListener getMoreListener = new GetMoreClickListener(this);
        dialogBuilder.setPositiveButton(dialogBuilder.getContext().getText(R.string.common_Get_more), getMoreListener);
        // With no negative listener, Cancel only closes the alert.
        dialogBuilder.setNegativeButton(dialogBuilder.getContext().getText(R.string.common_Cancel), null);
        dialogBuilder.show();
    }

    /**
     * The runnable runs only when OK is pressed. Cancel dismisses the progress dialog instead.
     */
    public final void showNoWifiDialog(Runnable runnable)
    {
        AlertDialog.Builder dialogBuilder = DialogHelper.createThemedBuilder(getContext());
        dialogBuilder.setTitle(dialogBuilder.getContext().getText(R.string.error_No_Wifi_title));
        dialogBuilder.setMessage(dialogBuilder.getContext().getText(R.string.error_No_Wifi_message));
        NoWifiOkClickListener okListener = new NoWifiOkClickListener(runnable);
        dialogBuilder.setPositiveButton(dialogBuilder.getContext().getText(R.string.common_Ok), okListener);
        NoWifiCancelClickListener cancelListener = new NoWifiCancelClickListener(this);
        dialogBuilder.setNegativeButton(dialogBuilder.getContext().getText(R.string.common_Cancel), cancelListener);
        dialogBuilder.show();
    }

    public final void showErrorDialog()
    {
        AlertDialog.Builder dialogBuilder = DialogHelper.createThemedBuilder(getContext());
        dialogBuilder.setTitle(dialogBuilder.getContext().getText(R.string.common_Error));
        dialogBuilder.setMessage(dialogBuilder.getContext().getText(R.string.error_Unknown_error));
        DownloadRetryClickListener retryListener = new DownloadRetryClickListener(this);
        dialogBuilder.setPositiveButton(dialogBuilder.getContext().getText(R.string.common_Retry), retryListener);
        // Retry restarts the regular download path through the presenter.
        dialogBuilder.setNegativeButton(dialogBuilder.getContext().getText(R.string.common_Cancel), null);
        dialogBuilder.show();
    }

    // =============================================================
    // Callbacks
    // =============================================================

    public static void dismissDialog(DownloadChapterListFragment fragment)
    {
        ((DownloadChapterListDialogFragment) fragment.getDialog()).dismiss();
    }

    /**
     * This dispatch keeps the same order as the bottom bar states. Migrated manga use
     * startMigratedDownload, pageIndex > 0 asks for confirmation first, and every other state,
     * forced and checked included, calls startDownload directly.
     */
    public static void onDownloadClick(DownloadChapterListFragment fragment, int rockSetting)
    {
        if ( fragment.downloadInfo.isMigrated )
        {
            ((DownloadChapterListPresenter) fragment.presenter).onDownloadClicked();
        }
        else if ( fragment.downloadInfo.pageIndex > 0 )
        {
            // Ask for confirmation before downloading from Manga Rock's source
            AlertDialog.Builder dialogBuilder = DialogHelper.createThemedBuilder(fragment.context);
            dialogBuilder.setTitle(dialogBuilder.getContext().getText(R.string.download_confirm_title));
            int messageRes = fragment.downloadInfo.isSaved
                    ? R.string.download_confirm_message_rock : R.string.download_confirm_message_slot;
            dialogBuilder.setMessage(dialogBuilder.getContext().getText(messageRes));
            ContinueDownloadClickListener continueListener = new ContinueDownloadClickListener(fragment);
            dialogBuilder.setPositiveButton(dialogBuilder.getContext().getText(R.string.common_Continue), continueListener);
            dialogBuilder.setNegativeButton(dialogBuilder.getContext().getText(R.string.common_Cancel), null);
            dialogBuilder.show();
        }
        else
        {
            ((DownloadChapterListPresenter) fragment.presenter).refreshDownloadState();
        }
    }

    /**
     * This sets the read state to false for the ids recorded when the chapters were queued, on the
     * current manga.
     */
    public static void onMarkAsUnreadClick(DownloadChapterListFragment fragment, DialogInterface dialog, int which)
    {
        Observable<Boolean> markUnread = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseHelperRepository.updateChapters(fragment.downloadInfo.manga.getId(), fragment.chapterIds, false);
        // requireNonNull throws if the default composer is null. Failures of the update go to
        // MarkUnreadErrorIgnorer rather than crashing.
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null")
                .apply(markUnread))
                .subscribe(MarkUnreadResultConsumer.INSTANCE, MarkUnreadErrorIgnorer.INSTANCE,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void checkAutoDelete(DownloadChapterListFragment fragment)
    {
        // The lookup runs only when read chapters were recorded by showAddedToQueueDialog. A null
        // or empty chapterIds skips it entirely.
        if ( fragment.chapterIds != null && fragment.chapterIds.size() > 0 )
        {
            logger.debug("readChapterIds" + fragment.chapterIds.toString());
            Observable<MangaSpecificData> mangaData = AppComponentHolder.instance.appInjector.getAppRepositoryManager()
                    .stickerRepository.loadSpecificData(fragment.downloadInfo.manga.getId());
            // Errors from the lookup are handed to MangaDataErrorConsumer, not thrown.
            Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<MangaSpecificData>getComputationTransformer(), "composer is null")
                    .apply(mangaData))
                    .subscribe(new DownloadMangaDataConsumer(fragment), MangaDataErrorConsumer.INSTANCE,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    public static void dismissDialogOnClick(DownloadChapterListFragment fragment, DialogInterface dialog, int which)
    {
        ((DownloadChapterListDialogFragment) fragment.getDialog()).dismiss();
    }

    public static void onConfirmDownloadClick(DownloadChapterListFragment fragment, DialogInterface dialog, int which)
    {
        ((DownloadChapterListPresenter) fragment.presenter).refreshDownloadState();
    }

    public static void onRetryDownloadClick(DownloadChapterListFragment fragment, DialogInterface dialog, int which)
    {
        ((DownloadChapterListPresenter) fragment.presenter).refreshDownloadState();
    }

    public static void onContinueDownloadClick(DownloadChapterListFragment fragment, DialogInterface dialog, int which)
    {
        ((DownloadChapterListPresenter) fragment.presenter).refreshDownloadState();
    }

    /**
     * A null runnable turns the click into a no-op.
     */
    public static void runOnClick(Runnable runnable, DialogInterface dialog, int which)
    {
        if ( runnable != null )
        {
            runnable.run();
        }
    }

    /**
     * Only the progress indicator is dismissed; the chapter list dialog stays open.
     */
    public static void onCancelClick(DownloadChapterListFragment fragment, DialogInterface dialog, int which)
    {
        fragment.getDialog().dismissProgress();
    }

    /**
     * The dialog appears only when auto-delete is enabled for this manga. The positive button has
     * no listener and only closes the dialog, while the negative button marks the chapters unread.
     */
    public static void showAutoDeleteWarning(DownloadChapterListFragment fragment, MangaSpecificData data)
    {
        if ( data.isAutoDeleteChapter() )
        {
            AlertDialog.Builder dialogBuilder = DialogHelper.createThemedBuilder(fragment.context);
            dialogBuilder.setTitle(dialogBuilder.getContext().getText(R.string.download_delete_warning_title));
            dialogBuilder.setMessage(dialogBuilder.getContext().getText(R.string.download_delete_warning_message));
            dialogBuilder.setPositiveButton(dialogBuilder.getContext().getText(R.string.download_do_nothing), null);
            MarkAsUnreadClickListener markAsUnreadListener = new MarkAsUnreadClickListener(fragment);
            dialogBuilder.setNegativeButton(dialogBuilder.getContext().getText(R.string.menu_chapter_selection_Mark_As_Unread), markAsUnreadListener);
            dialogBuilder.show();
        }
    }

    /**
     * The boolean result is not inspected; the refresh event is posted for any emitted value.
     */
    public static void onChaptersMarkedUnread(Boolean result)
    {
        EventBus.getDefault().post(new MarkerBase());
    }

    public static void onResumeDownloadClick(DownloadChapterListFragment fragment, DialogInterface dialog, int which)
    {
        ((DownloadChapterListPresenter) fragment.presenter).refreshDownloadState();
    }

    /**
     * The error is discarded; nothing is logged or shown.
     */
    public static void swallowError(Throwable e) {}

    /**
     * The error is discarded; nothing is logged or shown.
     */
    public static void ignoreError(Throwable e) {}
}
