/*
 * Shows the downloaded chapters of one manga, described by the DownloadChapterInfo passed in the
 * arguments, and drives a MangaDownloadPresenter that loads, deletes, marks and downloads those
 * chapters. onCreate stores the request on the presenter and resolves a location string from the
 * manga cache. That location then keys the sync queue, the sync status checks and the filtering of
 * incoming events. The list header switches between a sync progress card while syncing and an
 * inform banner once the sync is COMPLETED, and the footer shows how many chapters are available.
 * Presenter callbacks go through runOnUiThreadSafely wrapped in task objects. Many public static
 * methods take the fragment explicitly, so listener and task objects can drive it from outside.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.chapter.AllChapterFragment;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download.DeleteChapterListDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.download.MarkAsChapterListDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.base.BaseDownloadChapterFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.galrilin.baseui.listfragment.BaseMVPCatalogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import zalsavel.SyncCacheManager;
import zalsavel.SyncStatus;
import zalsavel.OidValue;
import zalsavel.AbstractSource;
import zalsavel.RxSubjects;
import zalsavel.OidEventK;
import zalsavel.OidFlagsEvent;
import zalsavel.AppComponentHolder;
import zalsavel.MangaCacheServiceImpl;
import zalsavel.SyncStatusBinding2;
import zalsavel.ChapterScroller;
import zalsavel.PresenterContract;
import zalsavel.RxTransformers;
import zalsavel.PrefUtils;
import zalsavel.BackupRecord;
import zalsavel.AbstractMasterAdapter;
import zalsavel.ReaderHelper;
import zalsavel.DownloadHelper2;
import zalsavel.ChapterMangaConsumer;
import zalsavel.OwnerErrorConsumer;
import zalsavel.ChapterDownloadListeners;
import zalsavel.ChapterItemEvents;
import zalsavel.DownloadChapterItem;
import zalsavel.MangaDownloadPresenter;
import zalsavel.DownloadDetailAdapter;
import zalsavel.IntPair;
import zalsavel.IntPair2;
import zalsavel.DownloadChapterInfo;
import zalsavel.NetworkChecks;
import zalsavel.PopupChapterMenu;
import zalsavel.ApplyViewTask;
import zalsavel.DeleteDialogListener;
import zalsavel.DeleteIndexTask;
import zalsavel.DetailButtonClickListener;
import zalsavel.DetailEditClickListener;
import zalsavel.DetailErrorHandler;
import zalsavel.DetailIndexRunnable;
import zalsavel.DetailPositionRunnable;
import zalsavel.DetailRefreshRunnable;
import zalsavel.DetailRetryClickListener;
import zalsavel.DetailSummaryConsumer;
import zalsavel.DetailViewClickListener;
import zalsavel.DetailViewClickListener2;
import zalsavel.DialogCancelListener;
import zalsavel.IndexTask;
import zalsavel.LoadDetailTask;
import zalsavel.MarkAsReadListener;
import zalsavel.RefreshDetailTask;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearSmoothScroller;

import org.greenrobot.eventbus.ThreadMode;

public class DownloadDetailFragment extends BaseDownloadChapterFragment implements ChapterDownloadListeners.ChapterActionListener {

    /**
     * The presenter gets this fragment as its view and holds the request, location, positions and
     * subscription list that the fragment reads and writes throughout.
     */
    private MangaDownloadPresenter presenter = new MangaDownloadPresenter(this);
    private ChapterScroller fastScrollHelper;
    /**
     * These stay null until onCreateOptionsMenu runs, so updateMenuItems and the setting branch of
     * onOptionsItemSelected check for null before touching them.
     */
    private MenuItem settingItem, editItem, markAsItem;
    private Drawable checkoutIcon;
    private SyncStatusBinding2 progressBarBinding;
    private View informView, closeInformView;
    private TextView informText, footerText;
    /**
     * Remembered banner visibility, applied again when setViewsVisibility or an OidEventK switches
     * the header back from the sync card to the banner.
     */
    private boolean informVisible = false;
    private Disposable subscription = null;
    /**
     * Written by updateAvailableChapters, and read by setViewsVisibility to restore the footer
     * once syncing has completed.
     */
    private boolean hasAvailableChapters = false;

    /**
     * The info is stored as a Serializable under "extra-info", and onCreate reads it back with the
     * same key, so both sides must change together.
     */
    public static DownloadDetailFragment newInstance(DownloadChapterInfo downloadChapterInfo) {
        DownloadDetailFragment fragment = new DownloadDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("extra-info", downloadChapterInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final PresenterContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments is assumed non-null here, so the fragment must be created through
        // newInstance or with an equivalent arguments bundle.
        DownloadChapterInfo chapterInfo = (DownloadChapterInfo) getArguments().getSerializable("extra-info");
        // The request must be set before onCreateView and the menu handlers run, because they read
        // request.number.
        presenter.request = chapterInfo;
        try {
            // The chapter info's number is the single key of the title lookup, and the returned
            // title becomes presenter.location. For example, number 42 returning {42: title} sets
            // location to that title. A null map, an empty map, a map without 42, or any exception
            // leaves location as the presenter had it.
            Map<Integer, String> chapterMap = MangaCacheServiceImpl.getMangaCache().getTitlesByIds(Collections.singletonList(chapterInfo.number));
            if (chapterMap != null && !chapterMap.isEmpty() && chapterMap.containsKey(chapterInfo.number)) {
                presenter.location = chapterMap.get(chapterInfo.number);
            }
        } catch (Exception e) {
            // the location simply stays unset
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bus is registered only between onResume and onPause, so onTransferringPurchase fires
        // only while the fragment is resumed, and a pending sticky event is delivered at
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Auto-delete data is checked before the base class tears the fragment down.
        presenter.checkAutoDeleteData();
        super.onDestroy();
    }

    @Override
    public final int getEmptyViewId() {
        return R.layout.frag_grid_use_default;
    }

    private RecyclerView.SmoothScroller smoothScroller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The transition animates header and footer show and hide changes; layouts without a
        // main_container simply skip it.
        ViewGroup container1 = (ViewGroup) view.findViewById(R.id.main_container);
        if (container1 != null) {
            container1.setLayoutTransition(new LayoutTransition());
        }
        // A sync is queued for the resolved location; if onCreate left it unset, the queued array
        // holds whatever the presenter defaults to.
        SyncCacheManager.getMangaSyncer().queueSync(new Object[]{presenter.location});

        Context context = getContext();

        // A vertical snap preference of -1 is LinearSmoothScroller.SNAP_TO_START, so the target
        // row ends up aligned with the top of the list rather than just scrolled into view.
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public int getVerticalSnapPreference() {
                // snap to start
                return -1;
            }
        };
        RecyclerView recyclerView = this.recyclerView;

        Context themedContext;
        themedContext = getContext();
        // Each styled-attribute read is recycled before the next obtain, and the light-theme
        // colors are the fallbacks when the theme does not define the attribute.
        TypedArray typedArray = themedContext.obtainStyledAttributes(R.styleable.MRStyle);
        // secondary text color attribute
        int primaryColor = typedArray.getColor(35, ContextCompat.getColor(themedContext, R.color.text_secondary_light));
        typedArray.recycle();

        themedContext = getContext();
        typedArray = themedContext.obtainStyledAttributes(R.styleable.MRStyle);
        // muted text color attribute
        int secondary = typedArray.getColor(33, ContextCompat.getColor(themedContext, R.color.text_muted_light));
        typedArray.recycle();

        // The fast scroller gets both theme colors; whether it actually scrolls is toggled later
        // by updateFastScroll.
        fastScrollHelper = new ChapterScroller(recyclerView, primaryColor, secondary);

        // The sync card is inflated with no parent and not attached, so it can be swapped in as
        // the list header whenever the sync is not completed.
        progressBarBinding = (SyncStatusBinding2) DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.v3_item_sync_bar_reading_progress, null, false);

        // The banner is the initial header; setViewsVisibility and onDownloadEvent swap it with
        // the sync card depending on the sync status.
        informView = View.inflate(activity, R.layout.v3_item_download_detail_inform, null);
        informText = (TextView) informView.findViewById(R.id.download_detail_inform_text);
        closeInformView = informView.findViewById(R.id.download_detail_inform_close);

        setHeaderView(informView);

        View footerView = View.inflate(activity, R.layout.v3_item_download_detail_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.download_detail_footer_text);
        footerView.findViewById(R.id.download_detail_footer_action).setOnClickListener(new DetailButtonClickListener(this));

        setFooterView(footerView);

        MangaDownloadPresenter downloadPresenter = presenter;
        // Every event on the shared source subject passes through the computation transformer to
        // DetailSummaryConsumer, and errors go to DetailErrorHandler.INSTANCE. Completion and
        // subscription callbacks are no-ops. The disposable joins the presenter's subscriptions so
        // it shares their lifetime.
        PublishSubject<AbstractSource> events = RxSubjects.getSourceSubject();
        Disposable o = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<AbstractSource>getComputationTransformer(), "composer is null").apply(events)).subscribe(new DetailSummaryConsumer(this), DetailErrorHandler.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        downloadPresenter.subscriptions.add(o);
        return view;
    }

    /**
     * The presenter's bus is unregistered before the download of request.number starts, and the
     * clicked view goes to ApplyViewTask together with the fragment.
     */
    public static void handleDetailButtonClick(DownloadDetailFragment fragment, View v) {
            fragment.presenter.unregisterBus();
            DownloadHelper2.getInstance().startDownload(fragment.getActivity(), fragment.presenter.request.number, 0, new ApplyViewTask(fragment, v), false, 0, null, null);
    }

    public static void refreshWithDelay(DownloadDetailFragment fragment, View v) {
                // The bus is registered again immediately, and the refresh runnable is posted on
                // the given view's handler 500 ms later.
                fragment.presenter.registerBus();
                v.postDelayed(new DetailRefreshRunnable(fragment), 500L);
    }

    public static void updateDownloadState(DownloadDetailFragment fragment) {
        fragment.presenter.load(false);
    }

    /**
     * Left empty on purpose, so an event stream error is swallowed.
     */
    public static void ignoreEventError(Throwable throwable) {
            // errors of the event stream are ignored
    }

    @Override
    public void onDestroyView() {
        // The presenter refreshes its status before the base class releases the view.
        presenter.refreshStatus();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because && binds tighter than ||, request 19, the settings screen, reloads for any
        // result. Request 1334, the trouble shooter, reloads only with RESULT_OK and when data is
        // null or its "action" extra is false. For example, 1334 with RESULT_CANCELED does not
        // reload.
        if (requestCode == 19 ||
                (requestCode == 1334) && resultCode == Activity.RESULT_OK &&
                        (data == null || !data.getBooleanExtra("action", false))) {
            presenter.load(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The icon is cached in checkoutIcon so the setting branch can swap it in later without
        // reading the theme again.
        TypedArray typedArray = activity.obtainStyledAttributes(R.styleable.MRIcons);
        // checkout icon attribute
        Drawable mrsIcon = typedArray.getDrawable(13);
        typedArray.recycle();
        this.checkoutIcon = mrsIcon;
        inflater.inflate(R.menu.v3_download_setting, menu);
        settingItem = menu.findItem(R.id.action_setting);
        editItem = menu.findItem(R.id.action_edit);
        markAsItem = menu.findItem(R.id.action_mark_as);

        // Once "is-checkout-setting-before" has been written in "DownloadCheckoutPref", every
        // later menu creation shows the checkout icon on the setting item.
        if (settingItem != null && AppComponentHolder.instance.appComponent.getContext().getSharedPreferences(
                "DownloadCheckoutPref",
                Context.MODE_PRIVATE).getBoolean("is-checkout-setting-before", false)) {
            settingItem.setIcon(checkoutIcon);
        }
        // Runs after the items are looked up, so their visibility reflects presenter.hasDownloads
        // right away.
        updateMenuItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        DeleteChapterListDialogFragment editFrag;
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_edit:
                // The dialog gets the manga number, a delete listener and a cancel listener, and
                // the presenter's bus is unregistered before it is shown.
                editFrag = DeleteChapterListDialogFragment.newInstance(presenter.request.number);
                editFrag.setOnDeleteListener(new DeleteDialogListener(this));
                editFrag.listener = new DialogCancelListener(this);
                presenter.unregisterBus();
                editFrag.show(getFragmentManager(), "DeleteChapterDialog");

                break;
            case R.id.action_mark_as:
                MarkAsChapterListDialogFragment markAsChapterListDialogFragment =
                        MarkAsChapterListDialogFragment.newInstance(presenter.request.number);
                markAsChapterListDialogFragment.listener = new MarkAsReadListener(this);
                ((BaseDialogFragment) markAsChapterListDialogFragment).listener = new DialogCancelListener(this);
                presenter.unregisterBus();
                markAsChapterListDialogFragment.show(getFragmentManager(), "MarkAsReadDialog");
                break;
            case R.id.action_setting:
                // The flag is written and then read straight back. apply updates the in-memory
                // preferences at once, so the read sees true and the icon switches on the first
                // tap. The settings screen then opens with request code 19, which onActivityResult
                // turns into a reload.
                SharedPreferences.Editor editor = AppComponentHolder.instance.appComponent.getContext().getSharedPreferences(
                        "DownloadCheckoutPref",
                        Context.MODE_PRIVATE).edit();
                editor.putBoolean("is-checkout-setting-before", true);
                editor.apply();
                if (settingItem != null && AppComponentHolder.instance.appComponent.getContext().getSharedPreferences(
                        "DownloadCheckoutPref",
                        Context.MODE_PRIVATE).getBoolean("is-checkout-setting-before", false)) {
                    settingItem.setIcon(checkoutIcon);
                }
                launchActivityForResult(19, DownloadAdvancedSettingActivity.class, "manga-id", presenter.request.number);
                break;
            default:
                // Items this fragment does not own fall through to the base class, and its return
                // value is passed on.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * The host must be a BaseActivity. The HUD icon is dark when "app-theme-config-value" is 1 and
     * light otherwise, the message embeds the deleted count, and the list reloads afterwards.
     */
    public static void handleChaptersDeleted(DownloadDetailFragment fragment, int count) {
                    ((BaseActivity) fragment.getActivity()).showProgressDialog(ContextCompat.getDrawable(fragment.activity,
                            PrefUtils.getInt("app-theme-config-value", 0) == 1 ? R.drawable.vector_ic_hud_check_dark
                                    : R.drawable.vector_ic_hud_check_light),
                            fragment.getString(R.string.hud_deleted_n_chapter, count), -1, false);
                    fragment.presenter.load(false);
    }

    public static void refresh(DownloadDetailFragment fragment) {
        fragment.presenter.registerBus();
    }

    public static void handleChaptersMarked(DownloadDetailFragment fragment, int count, boolean markedRead) {
                    Drawable drawable = ContextCompat.getDrawable(fragment.activity,
                            PrefUtils.getInt("app-theme-config-value", 0) == 1 ? R.drawable.vector_ic_hud_check_dark
                                    : R.drawable.vector_ic_hud_check_light);
                    // markedRead selects between the read and unread messages, and both embed the
                    // same count.
                    String text = markedRead ? fragment.getString(R.string.mark_read_n_chapter, count)
                            : fragment.getString(R.string.mark_un_read_n_chapter, count);
                    ((BaseActivity) fragment.getActivity()).showProgressDialog(drawable, text, -1, false);
                    fragment.presenter.load(false);
    }

    public final void updateMenuItems() {
        // Both visibility and enabled state follow presenter.hasDownloads, so edit and mark-as are
        // unavailable while no downloads are recorded.
        boolean visible = presenter.hasDownloads;

        if (editItem != null) {
            editItem.setVisible(visible);
            editItem.setEnabled(visible);
        }
        if (markAsItem != null) {
            markAsItem.setVisible(visible);
            markAsItem.setEnabled(visible);
        }
    }

    @Override
    public final AbstractMasterAdapter getDataAdapter() {
        // Each adapter instance carries its own ChapterItemEvents, which route row taps to the
        // reader, the delete dialog or a per-row popup menu.
        return new DownloadDetailAdapter(activity, null, null, new ChapterItemEvents() {
            @Override
            public void onItemClick(final DownloadChapterItem item) {
                // The reader is opened for the tapped chapter with the "downloads" source tag.
                ReaderHelper.getInstance().openReader(activity, item.chapter.mangaId,
                        null, item.chapter == null ? 0 : item.chapter.chapterId, null, -1, "downloads", false, 0, null);
            }

            @Override
            public void onTrashClick(final DownloadChapterItem item, final long progress) {
                // The delete dialog receives the row's current progress together with the manga
                // and chapter ids.
                showDeleteDialog(item.chapter.mangaId, item.chapter == null ? 0 : item.chapter.chapterId, progress);
            }

            @Override
            public void onMoreClick(View view, final DownloadChapterItem item) {
                // A new popup is built for each click, and its listener captures the clicked item
                // so every action uses that row's manga id.
                PopupChapterMenu popup = PopupChapterMenu.create(activity);
                popup.listener = new PopupChapterMenu.ChapterMenuListener() {
                    @Override
                    public void download(int chapterNumber) {
                        // Download and retry only proceed when NetworkChecks reports a network;
                        // delete and the read-state actions run without that check.
                        if (NetworkChecks.checkNetworkAvailable(activity)) {
                            presenter.downloadChapter(item.chapter.mangaId, chapterNumber);
                        }
                    }

                    @Override
                    public void delete(int chapterNumber) {
                        presenter.deleteChapter(item.chapter.mangaId, chapterNumber);
                    }

                    @Override
                    public void queue(int chapterNumber) {
                        presenter.markChapterRead(item.chapter.mangaId, chapterNumber);
                    }

                    @Override
                    public void markAsUnread(int chapterNumber) {
                        presenter.markChapterUnread(item.chapter.mangaId, chapterNumber, false);
                    }

                    @Override
                    public void identifyProblem() {
                        // The chapter label is looked up synchronously, while the manga is loaded
                        // through the computation transformer. ChapterMangaConsumer receives the
                        // presenter, chapter id and label, and failures go to OwnerErrorConsumer.
                        // The disposable joins the presenter's subscriptions.
                        MangaDownloadPresenter downloadPresenter = presenter;
                        int mangaId = item.chapter.mangaId;
                        int chapterId = item.chapter == null ? 0 : item.chapter.chapterId;
                        String mrsId = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseHelperRepository.getChapterLabel(chapterId);
                        Observable<Manga> mangaSource = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.getMangaById(mangaId);
                        Disposable o = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<Manga>getComputationTransformer(), "composer is null").apply(mangaSource))
                                .subscribe(new ChapterMangaConsumer(downloadPresenter, chapterId, mrsId), new OwnerErrorConsumer(downloadPresenter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        downloadPresenter.subscriptions.add(o);
                    }

                    @Override
                    public void retry(int chapterNumber) {
                        if (NetworkChecks.checkNetworkAvailable(activity)) {
                            presenter.retryChapter(chapterNumber);
                        }
                    }
                };
                popup.show(view, item.chapter == null ? 0 : item.chapter.chapterId,
                        item.chapter.id, item.chapter.status);
            }
        });
    }

    @Override
    public final void setViewsVisibility(List<BaseMVPCatalogFragment.ViewSupplier<View>> viewSuppliers, boolean smoothScroll, int... viewIds) {
        super.setViewsVisibility(viewSuppliers, smoothScroll, viewIds);
        SyncStatus status = SyncCacheManager.getMangaSyncer().getSyncStatus(presenter.location);
        if (status != SyncStatus.COMPLETED) {
            setHeaderView(progressBarBinding.rootCard);
            setHeaderVisible(true);
            AllChapterFragment.bindSyncHeader(progressBarBinding, presenter.location);
        } else {
            setHeaderView(informView);
            setHeaderVisible(informVisible);
            setFooterVisible(hasAvailableChapters);
        }
    }

    @Override
    public final void reload() {
        // The presenter's bus is registered again after every reload.
        super.reload();
        presenter.registerBus();
    }

    public final void finishIfAdded() {
        // The check keeps getActivity from being used while the fragment is detached.
        if (isAdded()) {
            getActivity().finish();
        }
    }

    @Override
    public final void openTroubleShooter(Manga manga, int chapter, String chapterMrsId) {
        // A null manga does nothing. Otherwise the record carries the manga's ids, source and name
        // plus one-element lists holding the chapter label and chapter number, and request code
        // 1334 routes the result to onActivityResult.
        if (manga != null) {
            launchActivityForResult(1334, TroubleShooterActivity.class, "data_info",
                    new BackupRecord(manga.getMrsSeriesMid(), manga.getId(), manga.getSource().getId(),
                            manga.getSource().
                                    getSourceName(), manga.getName(), null, false, new ArrayList<>(Collections.singletonList(chapterMrsId)),
                            new ArrayList<>(Collections.singletonList(chapter))));
        }
    }

    public static void onDownloadEvent(DownloadDetailFragment fragment, AbstractSource event) {
        fragment.onDownloadEvent(event);
    }

    private void onDownloadEvent(AbstractSource event) {
        // Only OidValue events whose oid equals presenter.location are handled. Because equals is
        // called on the event's oid, a null location never matches.
        if (presenter != null && event instanceof OidValue && ((OidValue) event).oid.equals(presenter.location)) {
            // An OidEventK reloads the list and puts the banner back only if it was visible.
            // setHeaderVisible(informVisible) with false hides whichever header is current.
            if (event instanceof OidEventK) {
                if (informVisible) {
                    setHeaderView(informView);
                }
                presenter.load(false);
                setHeaderVisible(informVisible);
            } else if (event instanceof OidFlagsEvent) {
                OidFlagsEvent flagsEvent = (OidFlagsEvent) event;
                // The sync card is shown unless includeDeleted is true and includeHidden is false.
                // Of the four flag combinations, only that one leaves the header unchanged.
                if (!flagsEvent.includeDeleted || flagsEvent.includeHidden) {
                    setHeaderView(progressBarBinding.rootCard);
                    AllChapterFragment.bindSyncHeader(progressBarBinding, presenter.location);
                    setHeaderVisible(true);
                }
            }
        }
    }

    public final void updateStickySection(int pos) {
        // A positive position schedules DeleteIndexTask. Zero or a negative position schedules
        // LoadDetailTask and asks the presenter for new chapter data instead.
        if (pos > 0) {
            runOnUiThreadSafely(new DeleteIndexTask(this, pos));
        } else {
            runOnUiThreadSafely(new LoadDetailTask(this));
            presenter.loadNewChapterData();
        }
    }

    public static void showDeleteInform(DownloadDetailFragment fragment, int pos) {
                // informVisible is set in every case, but the banner is put in the header here
                // only while the sync is not COMPLETED. Otherwise the flag waits for
                // setViewsVisibility or an OidEventK to apply it.
                fragment.informVisible = true;
                if (SyncCacheManager.getMangaSyncer().getSyncStatus(fragment.presenter.location) != SyncStatus.COMPLETED) {
                    fragment.setHeaderView(fragment.informView);
                    fragment.setHeaderVisible(true);
                }
                // Html.fromHtml renders the markup in the string resource after pos is formatted
                // into it, and the banner and close listeners are replaced on each call.
                fragment.informText.setText(Html.fromHtml(fragment.getString(R.string.download_detail_inform_text_delete, pos)));
                fragment.informText.setOnClickListener(new DetailEditClickListener(fragment));
                fragment.closeInformView.setOnClickListener(new DetailRetryClickListener(fragment));
    }

    public static void openChapterSource(DownloadDetailFragment fragment, View v) {
        // Starts the download for request.number with no callback and without unregistering the
        // bus, unlike handleDetailButtonClick.
        DownloadHelper2.getInstance().startDownload(
                        fragment.activity, fragment.presenter.request.number, 0, null, false, 0, null, null);
    }

    public static void dismissInform(DownloadDetailFragment fragment, View v) {
                    // Besides hiding the banner like hideInform, this also has the presenter check
                    // its auto-delete data.
                    fragment.informVisible = false;
                    fragment.setHeaderVisible(false);
                    fragment.presenter.checkAutoDeleteData();
    }

    public static void hideInform(DownloadDetailFragment fragment) {
                fragment.informVisible = false;
                fragment.setHeaderVisible(false);
    }

    @Override
    public final void onChaptersMarked(int pos) {
        // Positions of zero or less schedule nothing.
        if (pos > 0) {
            runOnUiThreadSafely(new IndexTask(this, pos));
        }
    }

    public static void showDownloadInform(DownloadDetailFragment fragment, int pos) {
                // Same pattern as showDeleteInform, but with the download text and a different
                // pair of click listeners.
                fragment.informVisible = true;
                if (SyncCacheManager.getMangaSyncer().getSyncStatus(fragment.presenter.location) != SyncStatus.COMPLETED) {
                    fragment.setHeaderView(fragment.informView);
                    fragment.setHeaderVisible(true);
                }
                fragment.informText.setText(Html.fromHtml(fragment.getString(R.string.download_detail_inform_text_download, pos)));
                fragment.informText.setOnClickListener(new DetailViewClickListener2(fragment));
                fragment.closeInformView.setOnClickListener(new DetailViewClickListener(fragment));
    }

    public static void scrollToCurrentChapter(DownloadDetailFragment fragment, View v) {
                    // Targets presenter.newChapterPosition. Without the snapping scroller it falls
                    // back to RecyclerView's default smooth scroll, which does not align the row
                    // to the top.
                    if (fragment.smoothScroller != null) {
                        fragment.smoothScroller.setTargetPosition(fragment.presenter.newChapterPosition);
                        fragment.recyclerView.getLayoutManager().startSmoothScroll(fragment.smoothScroller);
                    } else {
                        fragment.recyclerView.smoothScrollToPosition(fragment.presenter.newChapterPosition);
                    }
    }

    public static void handleDetailViewClick(DownloadDetailFragment fragment, View v) {
                    // Hides the banner and checks auto-delete data, then posts RefreshDetailTask
                    // on the close view 2000 ms later.
                    fragment.informVisible = false;
                    fragment.setHeaderVisible(false);
                    fragment.presenter.checkAutoDeleteData();
                    fragment.closeInformView.postDelayed(new RefreshDetailTask(fragment), 2000L);
    }

    public static void requestMoreChapters(DownloadDetailFragment fragment) {
        fragment.presenter.loadNewChapterData();
    }

    @Override
    public final void onChapterProgress(int progress) {
        // The chapter progress is handed to DetailIndexRunnable through runOnUiThreadSafely.
        runOnUiThreadSafely(new DetailIndexRunnable(this, progress));
    }

    public static void updateAvailableChapters(DownloadDetailFragment fragment, int progress) {
            // A count of 5 shows the footer with 5 formatted into d_chapter_available. Zero or a
            // negative count hides the footer and leaves the previous text in place.
            fragment.hasAvailableChapters = progress > 0;
            fragment.setFooterVisible(fragment.hasAvailableChapters);
            if (fragment.hasAvailableChapters) {
                fragment.footerText.setText(fragment.getString(R.string.d_chapter_available, progress));
            }
    }

    @Override
    public final void scrollToCurrent() {
        if (smoothScroller != null) {
            // Same scroll as scrollToCurrentChapter, but the target is presenter.resumePosition.
            smoothScroller.setTargetPosition(presenter.resumePosition);
            recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
        } else {
            recyclerView.smoothScrollToPosition(presenter.resumePosition);
        }
    }

    @Override
    public final void onChapterCountUpdated(int pos) {
        // The chapter count is passed to DetailPositionRunnable through runOnUiThreadSafely.
        runOnUiThreadSafely(new DetailPositionRunnable(this, pos));
    }

    public static void updateFastScroll(DownloadDetailFragment fragment, int pos) {
            // This does nothing when the activity is gone or finishing, the fragment is detached,
            // or the scroller has not been created yet. Otherwise 29 chapters disable fast
            // scrolling and 30 enable it.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.isAdded()
                    && fragment.fastScrollHelper != null) {
                // the fast scroller is only used for long lists
                fragment.fastScrollHelper.isScrollable = pos >= 30;
            }
    }

    /**
     * Delivered on the main thread, including a sticky IntPair2 posted before registration. The
     * host is finished, both values are reposted as a sticky IntPair for the next subscriber, and
     * the consumed IntPair2 is removed so it is not delivered again on the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTransferringPurchase(IntPair2 purchase) {
        getActivity().finish();
        EventBus.getDefault().postSticky(new IntPair(purchase.firstValue, purchase.secondValue));
        EventBus.getDefault().removeStickyEvent(purchase);
    }
}
