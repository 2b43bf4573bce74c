package com.zalsavel.mangarock.android.viewer;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;
import com.zalsavel.mangarock.android.viewer.grid.GridViewer;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.VerticalReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader;
import com.zalsavel.mangarock.android.viewer.settings.RxAdvancedSettings;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import zalsavel.AppComponentHolder;
import zalsavel.BackupRecord;
import zalsavel.BasePage;
import zalsavel.Chapter2;
import zalsavel.ChapterPageList;
import zalsavel.ConfigMarker;
import zalsavel.JumpToChapterDialog;
import zalsavel.Logger;
import zalsavel.MangaDatabase;
import zalsavel.MangaDownloadTask;
import zalsavel.MangaInfoRecorder;
import zalsavel.MangaNativeAdSource;
import zalsavel.MangaSpecificDataStore;
import zalsavel.MangaSummary;
import zalsavel.OrientationManager;
import zalsavel.RecentMangaStore;
import zalsavel.RecordMarkerE;
import zalsavel.ScreenSize;
import zalsavel.ViewerControlBinding;
import zalsavel.ViewerControls;
import zalsavel.ViewerHud;
import zalsavel.ViewerAdsManager;
import zalsavel.ViewerSettingsResult;

/**
 * The reader screen. It reads the open request from its intent (see createIntent), hands the
 * manga to a ViewerPresenter, and shows the pages the presenter loads through one reader
 * fragment (horizontal, vertical or webtoon) inside the viewer container. The bars, HUD, grid
 * viewer and settings dialogs are looked up or created here and read by the helper classes.
 */
public class ViewerActivity extends BaseRxActivity<ViewerPresenter> implements ViewerHud.HudDelegate {
    public static final String EXTRA_TASK = "TASK";
    public static final String EXTRA_MANGA_ID = "MANGA_ID";
    public static final String EXTRA_CHAPTER_ID = "CHAPTER_ID";
    public static final String EXTRA_PAGE = "PAGE";
    public static final String EXTRA_SOURCE = "SOURCE";
    public static final String EXTRA_RELOAD = "RELOAD";
    public static final String EXTRA_PENDING_PAGE = "PENDING_PAGE";
    public static final String EXTRA_ANALYTICS_KEY = "ANALYTICS_KEY";

    /** Handler message that hides the pending-page icon shown by showPendingPage. */
    static final int MSG_HIDE_PENDING_PAGE = 1;
    static final int REQUEST_TROUBLE_SHOOT = 1334;

    public static final Logger logger = Logger.createLogger().tag("ViewerActivity").reset();

    /** Set while the bottom controls are shown; pages then fit their height above them. */
    private static final AtomicBoolean loadingFlag = new AtomicBoolean(false);

    // Injected by ViewerActivityMembersInjector.
    public MangaSpecificDataStore settingsRepo;
    public RecentMangaStore recentRepo;
    public MangaDatabase mangaRepo;
    public ConfigMarker viewerConfig;
    public RecordMarkerE mHttpConfig;
    public MangaInfoRecorder mAnalyticsClient;
    public RxSharedPreferences rxPreferences;

    public ViewerControlBinding binding;
    public RecyclerViewReader reader;
    public ViewerControls mBarManager;
    public ViewerHud autoHideHelper;
    public OrientationManager orientationManager;
    public Fragment settingsFragment;
    /** Zoom of the current page; readers apply it to newly bound pages. */
    public float scale = 1f;

    private ViewerPresenter presenter;
    private final Provider<ViewerPresenter> presenterProvider = new Provider<ViewerPresenter>() {
        @Override
        public ViewerPresenter get() {
            return presenter;
        }
    };
    private ReaderViewModel readerViewModel;
    private RxViewerSettings rxViewerSettings;
    private RxAdvancedSettings rxAdvancedSettings;
    private JumpToChapterDialog jumpChapterDialog;
    private final CompositeDisposable subscriptions = ViewerActivityCompositeFactory.INSTANCE.invoke();
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_PENDING_PAGE) {
                if (autoHideHelper != null) {
                    autoHideHelper.newChapterView.setVisibility(View.GONE);
                }
                return true;
            }
            return false;
        }
    });

    /**
     * The intent ReaderHelper starts: the task carries the manga, chapter id and page; the rest
     * go to the presenter for progress reporting.
     */
    public static Intent createIntent(Context context, MangaDownloadTask task, String sourceName, boolean reload,
                                      int pendingPage, String analyticsKey) {
        Intent intent = new Intent(context, ViewerActivity.class);
        intent.putExtra(EXTRA_TASK, task);
        intent.putExtra(EXTRA_MANGA_ID, task.mangaId);
        intent.putExtra(EXTRA_CHAPTER_ID, task.chapterIndex);
        intent.putExtra(EXTRA_PAGE, task.pageCount);
        intent.putExtra(EXTRA_SOURCE, sourceName);
        intent.putExtra(EXTRA_RELOAD, reload);
        intent.putExtra(EXTRA_PENDING_PAGE, pendingPage);
        intent.putExtra(EXTRA_ANALYTICS_KEY, analyticsKey);
        return intent;
    }

    public static AtomicBoolean getLoadingFlag() {
        return loadingFlag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentHolder.instance.appInjector.inject(this);
        // The screen metrics the readers size pages and tap zones by.
        ScreenSize.Companion.init(this);
        binding = DataBindingUtil.setContentView(this, R.layout.photoviewer_main_new);
        readerViewModel = ViewModelProviders.of(this).get(ReaderViewModel.class);
        mBarManager = new ViewerControls(this);
        autoHideHelper = new ViewerHud(this, this);
        orientationManager = new OrientationManager(this);
        binding.animateOutId.setup(readerViewModel, new FadeOutEndListener(this), new ViewerActivityFadeOutListener(this),
                new ViewerActivityAnimationEndListener(this), new ViewerActivityFadeInListener(this),
                new TargetRectProvider(this), new ViewerActivityOverlayFraction(this));
        subscriptions.add(binding.topBar.getEvents().subscribe(new ViewerActivityEventConsumer(this), ViewerActivityIgnoringConsumer.INSTANCE));
        subscriptions.add(binding.bottomBar.getActions().subscribe(new ViewerActivityReaderEvents(this), ViewerActivitySilentConsumer.INSTANCE));
        // A tap on the troubleshooting bar opens the troubleshooter; one on the webtoon bar reverts webtoon mode.
        binding.troubleShootBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ViewerActivityTroubleShooterConsumer(ViewerActivity.this).accept(v);
            }
        });
        binding.webtoonBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ViewerActivityFlagObserver(ViewerActivity.this).accept(v);
            }
        });
        // The stored settings (the config's defaults until first written) keep the window in step.
        subscriptions.add(rxPreferences.getBoolean("viewer-auto-lock-screen-dim", viewerConfig.getBoolean("viewer-auto-lock-screen-dim"))
                .asObservable().subscribe(new ViewerActivityAutoDimConsumer(this), ViewerActivityDiscardingConsumer.INSTANCE));
        subscriptions.add(rxPreferences.getBoolean("viewer-enable-device-brightness", viewerConfig.getBoolean("viewer-enable-device-brightness"))
                .asObservable().subscribe(new ViewerActivityBrightness(this), ViewerActivityEmptyConsumer.INSTANCE));
        subscriptions.add(rxPreferences.getInteger("viewer-custom-brightness-level", viewerConfig.getInt("viewer-custom-brightness-level"))
                .asObservable().subscribe(new ViewerActivityBrightnessConsumer(this), ViewerActivityNoOpConsumer14.INSTANCE));
        subscriptions.add(rxPreferences.getBoolean("viewer-lock-orientation", viewerConfig.getBoolean("viewer-lock-orientation"))
                .asObservable().subscribe(new ViewerActivityOrientationLock(this), ViewerActivityNoOpConsumer20.INSTANCE));

        presenter = new ViewerPresenter();
        presenter.create(savedInstanceState);
        Intent intent = getIntent();
        MangaDownloadTask task = (MangaDownloadTask) intent.getSerializableExtra(EXTRA_TASK);
        if (task == null) {
            finish();
            return;
        }
        presenter.mReaderInfo = new MangaSummary(task.manga);
        // The ad pages among the chapter's pages (native page config) and in the reading break.
        presenter.mPageAdHandler = new ViewerAdsManager(this, task.manga);
        presenter.mReadingBreakAdHandler = new MangaNativeAdSource(task.manga);
        presenter.sourceName = intent.getStringExtra(EXTRA_SOURCE);
        presenter.pendingReload = intent.getBooleanExtra(EXTRA_RELOAD, false);
        presenter.pendingPage = intent.getIntExtra(EXTRA_PENDING_PAGE, 0);
        presenter.analyticsKey = intent.getStringExtra(EXTRA_ANALYTICS_KEY);
        presenter.takeView(this);
        // Each attached view checks whether the series was removed meanwhile.
        presenter.add(presenter.view().subscribe(new ViewAttachHandler<>(presenter)));
        presenter.observeReaderInfo(false);
        // A restored chapter id wins over the one the intent asked for.
        int chapterId = presenter.savedChapterId >= 0 ? presenter.savedChapterId : task.chapterIndex;
        int page = presenter.savedChapterId >= 0 ? presenter.savedChapterPage : task.pageCount;
        new ChapterLoader<>(presenter, task, chapterId, page).create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.save(outState);
        }
    }

    @Override
    public void onDestroy() {
        subscriptions.dispose();
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.dropView();
            if (isFinishing()) {
                // Leaving the reader records the chapter and page read as recent.
                ViewerPresenter.releaseReadingProgress$default(presenter, null, false, 3);
            }
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public ViewerPresenter getPresenter() {
        return presenter;
    }

    public Provider<ViewerPresenter> getPresenterProvider() {
        return presenterProvider;
    }

    public Handler getHandler() {
        return handler;
    }

    public ViewerControlBinding getBinding() {
        return binding;
    }

    public static ViewerControlBinding getBinding(ViewerActivity activity) {
        return activity.binding;
    }

    public ReaderViewModel getReaderViewModel() {
        return readerViewModel;
    }

    public static ReaderViewModel getReaderViewModel(ViewerActivity activity) {
        return activity.readerViewModel;
    }

    public RecyclerViewReader getReader() {
        return reader;
    }

    public OrientationManager getOrientationManager() {
        return orientationManager;
    }

    public Fragment getSettingsFragment() {
        return settingsFragment;
    }

    /** The grid of page thumbnails in the viewer_grid container; null when none is attached. */
    public GridViewer getGridViewer() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.viewer_grid);
        return fragment instanceof GridViewer ? (GridViewer) fragment : null;
    }

    public static GridViewer getGridViewer(ViewerActivity activity) {
        return activity.getGridViewer();
    }

    public static RxViewerSettings getRxViewerSettings(ViewerActivity activity) {
        if (activity.rxViewerSettings == null) {
            activity.rxViewerSettings = new RxViewerSettings();
            activity.subscriptions.add(activity.rxViewerSettings.getEvents()
                    .subscribe(new ViewerActivitySettingsHandler(activity), ViewerActivityNoOpConsumer.INSTANCE));
        }
        return activity.rxViewerSettings;
    }

    public RxAdvancedSettings getRxAdvancedSettings() {
        if (rxAdvancedSettings == null) {
            rxAdvancedSettings = new RxAdvancedSettings();
            subscriptions.add(rxAdvancedSettings.getResultPublisher()
                    .subscribe(new ViewerActivitySettingsResult(this), ViewerActivityNoOpConsumer.INSTANCE));
        }
        return rxAdvancedSettings;
    }

    public static JumpToChapterDialog getJumpChapterDialog(ViewerActivity activity) {
        if (activity.jumpChapterDialog == null) {
            activity.jumpChapterDialog = new JumpToChapterDialog(activity);
            activity.subscriptions.add(activity.jumpChapterDialog.getEventSubject()
                    .subscribe(new ViewerActivityJumpHandler(activity.jumpChapterDialog, activity), ViewerActivityNoOpConsumer.INSTANCE));
        }
        return activity.jumpChapterDialog;
    }

    // ---- reader ----

    /** Puts a new reader for the mode into the viewer container, replacing the current one. */
    public void switchReader(RxViewerSettings.ReadingMode mode, boolean refresh) {
        RecyclerViewReader newReader;
        if (mode == RxViewerSettings.ReadingMode.HORIZONTAL) {
            newReader = new HorizontalReader();
        } else if (mode == RxViewerSettings.ReadingMode.WEBTOON) {
            newReader = new WebtoonReader();
        } else {
            newReader = new VerticalReader();
        }
        reader = newReader;
        // Committed at once, so the new reader is added when the pages and chapter are handed to it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.viewer_container, newReader)
                .commitNowAllowingStateLoss();
    }

    /**
     * Keeps the reader when it already shows the mode and no refresh is asked; otherwise swaps it
     * and hands the new one the presenter's pages and current chapter.
     */
    public void changeReaderMode(boolean isReaderPaging, RxViewerSettings.ReadingMode mode, boolean refresh) {
        if (!refresh && reader != null && readerMatches(reader, mode)) {
            return;
        }
        switchReader(mode, refresh);
        setPageManager(presenter.dataManager);
        if (presenter.currentChapter != null && presenter.currentChapter.pages != null) {
            onCurrentChapterChanged(presenter.currentChapter);
        }
    }

    private static boolean readerMatches(RecyclerViewReader reader, RxViewerSettings.ReadingMode mode) {
        if (mode == RxViewerSettings.ReadingMode.HORIZONTAL) {
            return reader instanceof HorizontalReader;
        }
        if (mode == RxViewerSettings.ReadingMode.WEBTOON) {
            return reader instanceof WebtoonReader;
        }
        return reader instanceof VerticalReader && !(reader instanceof WebtoonReader);
    }

    public void setPageManager(ChapterPageList pageList) {
        if (reader == null) {
            return;
        }
        reader.pages = pageList;
        if (reader.isAdded()) {
            reader.refreshLayout();
        }
    }

    public void onCurrentChapterChanged(Chapter2 chapter) {
        if (reader != null) {
            reader.setCurrentChapter(chapter);
        }
        updateTopBar();
        updateBottomLabel();
    }

    public void onChapterLoaded(Chapter2 chapter, boolean isCurrent) {
        if (isCurrent && reader != null && reader.isAdded()) {
            reader.loadChapter(chapter, chapter.currentPage);
        }
        updateBottomLabel();
    }

    public void handleFirstChapter() {
        presenter.openPreviousChapter();
    }

    public void handleLastChapter() {
        presenter.openNextChapter();
    }

    public void scrollToPage(BasePage page) {
        if (reader == null || page == null) {
            return;
        }
        int index = reader.getPages().indexOf(page);
        if (index >= 0) {
            reader.getRecyclerView().scrollToPosition(index);
        }
    }

    /** Leaves the grid for the reader at the page. */
    public void showPageWithTransition(Rect visibleRect, Drawable snapshot, BasePage page) {
        GridViewer grid = getGridViewer();
        if (grid != null && grid.getView() != null) {
            grid.getView().setVisibility(View.GONE);
        }
        binding.rootLayout.findViewById(R.id.viewer_container).setVisibility(View.VISIBLE);
        scrollToPage(page);
    }

    public void showPageWithTransition(BasePage page) {
        showPageWithTransition(null, null, page);
    }

    /** Same as showPageWithTransition, once the current frame is laid out. */
    public void showPageLater(final Rect visibleRect, final Drawable snapshot, final BasePage currentPage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showPageWithTransition(visibleRect, snapshot, currentPage);
            }
        });
    }

    public void showPageLater(BasePage currentPage) {
        showPageLater(null, null, currentPage);
    }

    public void setupGridChapter(Chapter2 chapter) {
        GridViewer grid = getGridViewer();
        List<BasePage> pages = chapter.pages;
        if (grid == null || pages == null || pages.isEmpty()) {
            return;
        }
        grid.scrollToPage(pages.get(Math.max(0, Math.min(chapter.currentPage, pages.size() - 1))));
    }

    public void refreshChapterDecorations(Chapter2 chapter) {
        if (reader != null && reader.isAdded()) {
            reader.getRecyclerView().invalidateItemDecorations();
        }
    }

    // ---- bars and HUD ----

    public void showBars() {
        mBarManager.showControls(false);
        loadingFlag.set(true);
    }

    /** The reading-break tap: the bars go away so the page is seen whole. */
    public void showReadingBreak() {
        mBarManager.hideControls();
        loadingFlag.set(false);
    }

    /** A page that failed to load shows the troubleshooting bar. */
    public void updateBarVisibility() {
        ViewerControls.showView(mBarManager.troubleShootBar);
    }

    public void updateTopBar() {
        if (presenter.mReaderInfo == null) {
            return;
        }
        binding.topBar.setTitle(presenter.mReaderInfo.manga, presenter.currentChapter,
                reader != null && reader.getDirection());
    }

    public void updateBottomLabel() {
        Chapter2 chapter = presenter.currentChapter;
        if (chapter == null || chapter.pages == null) {
            return;
        }
        binding.bottomBar.updateLabel(chapter.currentPage, -1, chapter.pages.size());
    }

    /** Flashes the HUD text view while the reader switches between vertical and horizontal. */
    public static void showHudAnimation(ViewerActivity activity, boolean isVertical, boolean reverse) {
        TextView hudView = activity.autoHideHelper.newChapterView;
        hudView.setVisibility(View.VISIBLE);
        activity.handler.removeMessages(MSG_HIDE_PENDING_PAGE);
        activity.handler.sendEmptyMessageDelayed(MSG_HIDE_PENDING_PAGE, 1500);
    }

    /** Shows the icon resId in the HUD; the handler's message 1 hides it again. */
    public static void showPendingPage(ViewerActivity activity, int resId) {
        TextView hudView = activity.autoHideHelper.newChapterView;
        hudView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        hudView.setVisibility(View.VISIBLE);
        activity.handler.removeMessages(MSG_HIDE_PENDING_PAGE);
        activity.handler.sendEmptyMessageDelayed(MSG_HIDE_PENDING_PAGE, 1500);
    }

    /**
     * Opens the troubleshooter for the current chapter, with the same record the download screens
     * pass it. Without a chapter it only shows the troubleshooting bar.
     */
    public void openTroubleShooter(String baseUrl) {
        Chapter2 chapter = presenter.currentChapter;
        if (presenter.mReaderInfo == null || chapter == null) {
            ViewerControls.showView(mBarManager.troubleShootBar);
            return;
        }
        Manga manga = presenter.mReaderInfo.manga;
        ArrayList<String> titles = new ArrayList<>();
        titles.add(chapter.title);
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(chapter.id);
        Intent intent = new Intent(this, TroubleShooterActivity.class);
        intent.putExtra("data_info", new BackupRecord(manga.getMrsSeriesMid(), manga.getId(), manga.getSource().getId(),
                manga.getSource().getSourceName(), manga.getName(), null, false, titles, ids));
        startActivityForResult(intent, REQUEST_TROUBLE_SHOOT);
    }

    public void onSettingsClosed(ViewerSettingsResult result) {
        presenter.observeReaderInfo(false);
    }

    public void showErrorToast(Throwable e, int resId) {
        logger.info("viewer error: " + e);
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    public void showDownloadError(Throwable e, int resId) {
        showErrorToast(e, resId);
    }

    /** Bit 1 of mask means e was left out. */
    public static void showDownloadError$default(ViewerActivity activity, Throwable e, int resId, int mask) {
        if ((mask & 1) != 0) {
            e = null;
        }
        activity.showDownloadError(e, resId);
    }

    public void exitViewer() {
        finish();
    }

    public static void exitViewer(ViewerActivity activity) {
        activity.exitViewer();
    }

    // ---- HudDelegate ----

    @Override
    public int getCurrentChapter() {
        return presenter.currentChapter == null ? 0 : presenter.currentChapter.getChapterIndex();
    }

    @Override
    public int getPageCount() {
        Chapter2 chapter = presenter.currentChapter;
        return chapter == null || chapter.pages == null ? 0 : chapter.pages.size();
    }

    @Override
    public int getCurrentPage() {
        return presenter.currentChapter == null ? 0 : presenter.currentChapter.currentPage;
    }
}
