/*
 * An Android activity that loads a source page in a WebView and guides the user through reporting
 * a problem or manually downloading chapters from that page. Input arrives as a serialized
 * BackupRecord extra, and onCreate either starts the manual flow at once or first fetches a
 * chapter address and a page script from injected repositories. One set of info-bar panels,
 * switched by setPanelVisibility, shows each step, while a state field and a SelectionManager (its
 * selected and unselected entries) carry progress between steps. Script results from
 * evaluateJavascript and Rx results go to separate listener and consumer objects built with this
 * activity. The public static methods below are what those objects can reach. Chapter downloads
 * are handed to DownloadHandler and run on its scheduler.
 */
package com.zalsavel.mangarock.android.screens_v3.trouble_shoot;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;
import com.zalsavel.mangarock.android.screens_v3.search.across.CrossSearchActivity;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zalsavel.ActivityClickListener;
import zalsavel.ActivityRunnable2;
import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.BackupRecord;
import zalsavel.BundleUtils;
import zalsavel.ChapterRepository;
import zalsavel.ChapterTaskConsumer;
import zalsavel.ChapterTaskErrorConsumer;
import zalsavel.CursorQueryApi;
import zalsavel.DialogHelper;
import zalsavel.DownloadErrorConsumer;
import zalsavel.DownloadUpdate;
import zalsavel.DownloadTaskConsumer2;
import zalsavel.DownloadTaskMapper;
import zalsavel.IntPair2;
import zalsavel.EnqueueChaptersCallable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.HandlerIdCallable;
import zalsavel.HttpResponseData;
import zalsavel.LocateChapterClickListener;
import zalsavel.LocateContinueClickListener;
import zalsavel.Logger;
import zalsavel.MangaDatabase;
import zalsavel.MangaSourceStore;
import zalsavel.NetworkUtils;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import zalsavel.PageFetcher;
import zalsavel.PageFetcherFactory;
import zalsavel.PageLoader;
import zalsavel.PageStateCallback;
import zalsavel.PrepareItemsAdapter;
import zalsavel.RunnableClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import zalsavel.RxTransformers;
import io.reactivex.Scheduler;
import zalsavel.SelectionEntry;
import zalsavel.SelectionManager;
import zalsavel.ThemeStyles;
import zalsavel.ThrowableConsumer5;
import zalsavel.TitleValueCallback;
import zalsavel.TroubleShootCodeAcceptor;
import zalsavel.TroubleShootErrorAcceptor;
import zalsavel.TroubleShootErrorHandler;
import zalsavel.TroubleShootFailureAcceptor;
import zalsavel.TroubleShootItemSelectListener;
import zalsavel.TroubleShootMessageAcceptor;
import zalsavel.TroubleShootNoticeAcceptor;
import zalsavel.TroubleShootPathCallback;
import zalsavel.TroubleShootStringAcceptor;
import zalsavel.TroubleShootStringCallback;
import zalsavel.TroubleShootTitleCallback;
import zalsavel.TroubleShooterCallable;
import zalsavel.TroubleShooterErrorConsumer;
import zalsavel.TroubleShooterLoadErrorConsumer;
import zalsavel.TroubleShooterResultAdapter;
import zalsavel.TroubleShooterResultConsumer;
import zalsavel.TroubleShooterTextConsumer;
import zalsavel.TroubleShooterTypes.TroubleShooterState;

import static zalsavel.TroubleShooterTypes.TroubleShooterState.CONFIRM_CHAPTER;
import static zalsavel.TroubleShooterTypes.TroubleShooterState.LOADING_MANGA;
import static zalsavel.TroubleShooterTypes.TroubleShooterState.NONE;
import static zalsavel.TroubleShooterTypes.TroubleShooterState.PICK_CHAPTER;
import static zalsavel.TroubleShooterTypes.TroubleShooterState.PREPARE_DATA;

public class TroubleShooterActivity extends BaseActivity {

    /**
     * The one logger for this screen, also handed out through getLogger so helper classes log
     * under the same tag.
     */
    private static final Logger LOG = Logger.createLogger().tag("TROUBLE_ACTIVITY").reset();

    /**
     * Stays null until one of the download starters fills it. startDownloadAt acts only while it
     * is still null, so that path starts at most one task per activity instance. For example,
     * calls with index 0 and then index 1 enqueue only the item at index 0.
     */
    private DownloadHandler downloadHandler;

    /**
     * The chrome client that openUrl installs for every later load. It drives only the progress
     * bar and never changes panels, unlike the one-shot client set during onCreate.
     */
    private WebChromeClient defaultChromeClient;

    /**
     * The orientation last acted on. onConfigurationChanged compares against it so that the list
     * height is recomputed only on a real rotation.
     */
    private int orientation;
    /**
     * True during the two-second window after a first back press in the manual flow. A second
     * press in that window leaves the screen, and exitHandler clears the flag when the window
     * ends.
     */
    private boolean exitPending = false;

    /**
     * The four injected repositories are filled by the inject call in onCreate and are null before
     * it. They are used only through Rx streams, which run on the computation transformer and are
     * bound to the lifecycle.
     */
    @Inject
    public ChapterRepository mChapterRepository;

    @Inject
    public CursorQueryApi mDownloadRepository;

    @Inject
    public MangaSourceStore mSourceRepository;

    @Inject
    public MangaDatabase mMangaRepository;

    @Bind(com.zalsavel.mangarock.android.R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.web_view)
    WebView mWebView;

    @Bind(R.id.overlay)
    View mViewOverlay;

    @Bind(R.id.address)
    TextView mAddressBar;

    @Bind(R.id.progress)
    ProgressBar mProgress;

    // loading

    @Bind(R.id.info_bar_loading_text)
    TextView mLoadingTitle;

    @Bind(R.id.info_bar_loading_msg)
    TextView mLoadingMessage;

    @Bind(R.id.info_bar_loading_container)
    View mLoadingLayout;

    // error

    @Bind(R.id.info_bar_error)
    View mErrorLayout;

    @Bind(R.id.error_msg)
    TextView mErrorMessage;

    @Bind(R.id.error_view_btn)
    Button mErrorButton;

    // question

    @Bind(R.id.info_bar_question)
    View mQuestionLayout;

    // problem

    @Bind(R.id.info_bar_problem)
    View mProblemLayout;

    @Bind(R.id.problem_title)
    TextView mProblemTitle;

    @Bind(R.id.problem_msg)
    TextView mProblemMessage;

    @Bind(R.id.problem_manual_info)
    TextView mProblemManualInfo;

    @Bind(R.id.problem_btn_raised)
    Button mProblemRaised;

    @Bind(R.id.problem_btn_flat)
    Button mProblemFlat;

    // boarding

    @Bind(R.id.info_bar_on_boarding)
    View mBoardingContainer;

    // tool bar

    @Bind(R.id.info_bar_web)
    View mToolContainer;

    @Bind(R.id.info_bar_web_back)
    View mToolBack;

    @Bind(R.id.info_bar_web_forward)
    View mToolForward;

    // locate chapter

    @Bind(R.id.info_bar_failed)
    View mLocateContainer;

    @Bind(R.id.info_bar_failed_title)
    TextView mLocateTitle;

    @Bind(R.id.info_bar_failed_sub)
    TextView mLocateSubTitle;

    @Bind(R.id.info_bar_failed_action)
    Button mLocateAction;

    // pick chapter

    @Bind(R.id.info_bar_pick)
    View mPickContainer;

    @Bind(R.id.info_bar_pick_text)
    public TextView mPickText;

    // confirm chapter

    @Bind(R.id.info_bar_confirm)
    View mConfirmContainer;

    @Bind(R.id.info_bar_confirm_chapter1)
    TextView mConfirmText1;

    @Bind(R.id.info_bar_confirm_chapter2)
    TextView mConfirmText2;

    // list panel

    @Bind(R.id.info_bar_list)
    public View mListContainer;

    @Bind(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @Bind(R.id.info_bar_list_pick_container)
    View mListPickContainer;

    @Bind(R.id.info_bar_list_pick_text)
    TextView mListPickText;

    @Bind(R.id.info_bar_list_pick_action)
    Button mListPickAction;

    @Bind(R.id.info_bar_list_prepare_container)
    View mListPrepareContainer;

    @Bind(R.id.info_bar_list_done_container)
    View mListDoneContainer;

    @Bind(R.id.info_bar_list_done_retry)
    Button mListDoneRetry;

    // variables
    BackupRecord dataInfo;
    /**
     * Set to true only by onReceivedError, and nothing here sets it back. Once a main-frame error
     * has shown the error panel, the first-load chrome client will not replace that panel with the
     * question panel.
     */
    boolean pageLoadFailed;
    /**
     * Drives navigation. PICK_CHAPTER and CONFIRM_CHAPTER make link clicks be intercepted and
     * change what back does, PREPARE_DATA affects the list height on rotation, and LOADING_MANGA
     * marks the wait for the chapter list.
     */
    private TroubleShooterState state = NONE;
    /**
     * Null until onManualDownloadClick creates it. Several places test it against null to tell
     * whether the manual download flow is running, and in that flow each page finish re-runs the
     * stored script.
     */
    private SelectionManager selectionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before any repository is used. Both the Rx lookups at the end of
        // this method and onManualDownloadClick depend on these fields.
        AppComponentHolder.instance.appInjector.inject(this);

        // init theme
        this.setTheme(ThemeStyles.getThemeRes(true));
        // The theme set just above takes effect only because it is applied before this inflation.
        this.setContentView(R.layout.activity_troubleshooter);
        // Binding needs the inflated view tree, so it must follow setContentView. Every listener
        // and WebView call below relies on the bound fields.
        ButterKnife.bind(this);

        orientation = getResources().getConfiguration().orientation;

        setSupportActionBar(mToolbar);

        // The icon is read from the style attribute array before it is recycled. After recycle the
        // array must not be read again.
        final TypedArray res = this.obtainStyledAttributes(R.styleable.MRIcons);
        final Drawable icon = res.getDrawable(9);
        res.recycle();
        mToolbar.setNavigationIcon(icon);
        mToolbar.setNavigationOnClickListener(new ActivityClickListener(this));
        this.setTitle(R.string.recent_tab_other_device);

        // JavaScript has to be enabled, or none of the evaluateJavascript calls in this class
        // would return page results. Pinch zoom is enabled while the on-screen zoom buttons stay
        // hidden.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
        // The progress bar is visible while progress is below 100 and hidden at 100. For example,
        // 40 makes the bar visible at 40, and 100 sets the bar to full and then hides it.
        // Returning true from onJsAlert tells the WebView that the alert was handled, so no dialog
        // appears.
        defaultChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100) {
                    mProgress.setVisibility(View.VISIBLE);
                }
                mProgress.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // disable all alert dialog on WebView
                return true;
            }
        };
        // A one-shot client for the first page load. When it reaches 100 it detaches itself, so
        // its panel change happens only once: it shows the question panel unless an error was
        // already shown. Loads started through openUrl replace it with defaultChromeClient.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100) {
                    mProgress.setVisibility(View.VISIBLE);
                }
                mProgress.setProgress(newProgress);
                if (newProgress == 100) {
                    mWebView.setWebChromeClient(null);
                    mProgress.setVisibility(View.GONE);
                    if (!pageLoadFailed) {
                        setPanelVisibility(false, false, false, true, false, false, false, false, false);
                    }
                }
            }
        });
        // While the manual flow is picking or confirming a chapter, a tapped link is not followed.
        // Its URL is passed to the page's processChapterURL function, the answer goes to
        // TitleValueCallback, and returning true cancels the navigation. In every other case the
        // base handler decides.
        mWebView.setWebViewClient(new WebPageLoadHandler(this) {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (dataInfo.extras != null && selectionManager != null) {
                    if (state == PICK_CHAPTER || state == CONFIRM_CHAPTER) {
                        view.evaluateJavascript("javascript:processChapterURL('" + url + "')", new TitleValueCallback(this, url));
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!request.isForMainFrame()) {
                        return true;
                    } else {
                        return shouldOverrideUrlLoading(view, request.getUrl().toString());
                    }
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (NetworkUtils.isOnline()) {
                    boolean shouldShowError = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        shouldShowError = request.isForMainFrame();
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shouldShowError = shouldShowError && (error.getErrorCode() < 0 && error.getErrorCode() >= -15);
                    }

                    if (shouldShowError) {
                        setPanelVisibility(false, false, true, false, false, false, false, false, false);
                        mErrorMessage.setText(dataInfo.startIndex > 0 ? R.string.troubleshooting_source_error_msg_mr_source : R.string.troubleshooting_source_error_msg_other_sources);
                        mErrorButton.setText(dataInfo.startIndex > 0 ? R.string.troubleshooting_view_mr_source : R.string.manga_search_footer__search_button);
                        if (!dataInfo.enabled) {
                            mErrorButton.setVisibility(dataInfo.startIndex > 0 ? View.VISIBLE : View.GONE);
                            mErrorButton.setText(R.string.download_from_manga_rock_source);
                            mErrorMessage.setText(dataInfo.startIndex > 0 ? R.string.download_source_error_message_source : R.string.download_source_error_message_none);
                        }
                        pageLoadFailed = true;
                    }
                } else {
                    LOG.info("No internet connection!");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mAddressBar.setText(view.getTitle());
                mToolBack.setEnabled(view.canGoBack());
                mToolForward.setEnabled(view.canGoForward());
                if (selectionManager != null) {
                    view.evaluateJavascript(dataInfo.key, new PageStateCallback(this, view));
                }
            }
        });

        // The list panel uses a vertical linear layout. Its adapter is swapped later by
        // showPickList and prepareData.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // init all variables here
        dataInfo = (BackupRecord) getIntent().getSerializableExtra("data_info");
        // The "data_info" extra is required, since key is read from it straight away. With a key
        // already present the manual flow starts at once. Otherwise two lookups run side by side:
        // one for the chapter title stream, keyed by the first entry of pageIndexes (so that list
        // must not be empty) and by pageNumber, and one for the source label.
        if (dataInfo.key != null) {
            onManualDownloadClick();
        } else {
            Observable<String> chapterUrl = mChapterRepository.getChapterTitle(dataInfo.pageIndexes.get(0), dataInfo.pageNumber);
            Observable boundChapterUrl = chapterUrl.compose(bindToLifecycle());
            boundChapterUrl.compose(RxTransformers.getComputationTransformer())
                    .subscribe(new TroubleShootStringAcceptor(this), TroubleShootErrorAcceptor.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            Observable<String> script = mSourceRepository.getSourceLabel(dataInfo.pageNumber);
            Observable boundScript = script.compose(bindToLifecycle());
            boundScript.compose(RxTransformers.getComputationTransformer())
                    .subscribe(new TroubleShooterTextConsumer(this), ThrowableConsumer5.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * These static accessors and requesters let the separate listener and consumer classes, which
     * are given this activity, read private state and call private steps such as openUrl and
     * loadNextChapter.
     */
    public static TroubleShooterState getState(TroubleShooterActivity activity) {
        return activity.state;
    }

    public static BackupRecord getDataInfo(TroubleShooterActivity activity) {
        return activity.dataInfo;
    }

    public static SelectionManager getSelectionManager(TroubleShooterActivity activity) {
        return activity.selectionManager;
    }

    public static Logger getLogger() {
        return LOG;
    }

    public static void requestNextChapter(TroubleShooterActivity activity, boolean download) {
        activity.loadNextChapter(download);
    }

    public static void requestUrl(TroubleShooterActivity activity, String url) {
        activity.openUrl(url);
    }

    public static void requestChapterList(TroubleShooterActivity activity, boolean fromScript) {
        activity.evaluateChapterList(false);
    }

    /**
     * Nothing happens when normalize returns null for detail. Otherwise the URL now shown is saved
     * as the tag of mPickContainer, and onConfirmActionClick later copies that tag into the chosen
     * entry's url.
     */
    public static void showConfirmChapter(TroubleShooterActivity activity, String title, String detail) {
        if (SelectionManager.normalize(detail) != null) {
            activity.state = CONFIRM_CHAPTER;
            activity.setPanelVisibility(false, false, false, false, false, true, false, false, false);
            activity.mPickContainer.setTag(activity.mWebView.getUrl());
            activity.mConfirmText1.setText(title);
            activity.mConfirmText2.setText(detail);
        }
    }

    /**
     * Runs only for enabled records, and startChapterDownload runs only for records that are not
     * enabled, so each record uses one of the two paths. A PageFetcherFactory is assigned on the
     * handler instance so that its default fetcher is a PageLoader over this activity's selection
     * manager. The item id of the selected entry at index is then turned into download tasks on
     * the handler's own scheduler, with no limit on concurrent inner streams.
     */
    public static void startDownloadAt(final TroubleShooterActivity activity, int index) {
        if (activity.dataInfo.enabled && activity.downloadHandler == null) {
            PageFetcherFactory pageFetcher = new PageFetcherFactory() {
                @Override
                public PageFetcher createDefaultFetcher() {
                    return new PageLoader(getSelectionManager(activity));
                }
            };
            DownloadHandler handler = DownloadHandler.getInstance();
            handler.pageFetcherFactory = pageFetcher;
            activity.downloadHandler = handler;
            DownloadHandler download = activity.downloadHandler;
            int id = activity.selectionManager.selected.get(index).itemId;
            Observable tasks = Observable.fromCallable(new HandlerIdCallable(download, id))
                    .flatMap(new DownloadTaskMapper(download), false, Integer.MAX_VALUE, Observable.bufferSize());
            Scheduler scheduler = download.scheduler;
            tasks.subscribeOn(scheduler)
                    .subscribe(DownloadTaskConsumer2.INSTANCE, DownloadErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * The handler is created lazily, and no fetcher factory is set on this path. The chapter id
     * and its page URLs are queued through EnqueueChaptersCallable on the handler's scheduler, and
     * the debug line records how many pages were handed over.
     */
    public static void startChapterDownload(TroubleShooterActivity activity, int chapterId, List pageUrls) {
        if (!activity.dataInfo.enabled) {
            if (activity.downloadHandler == null) {
                activity.downloadHandler = DownloadHandler.getInstance();
            }
            LOG.debug("start task download: cid = " + chapterId + " size = " + pageUrls.size());
            DownloadHandler download = activity.downloadHandler;
            Observable tasks = Observable.fromCallable(new EnqueueChaptersCallable(download, chapterId, pageUrls));
            Scheduler scheduler = download.scheduler;
            tasks.subscribeOn(scheduler)
                    .subscribe(ChapterTaskConsumer.INSTANCE, ChapterTaskErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    @Override
    public void onBackPressed() {
        if (state == CONFIRM_CHAPTER) {
            showPickChapter(null);
        } else if (state == PICK_CHAPTER && dataInfo.pageIndexes.size() > 1) {
            showPickList();
        } else if (exitPending || selectionManager == null) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(7, 2000);
        }
    }

    /**
     * Any load in progress is stopped first so its late callbacks do not mix with the new page.
     * dataInfo.extras is sent as request headers, and installing defaultChromeClient removes the
     * first-load client for good.
     */
    private void openUrl(String url) {
        mWebView.stopLoading();
        mWebView.loadUrl(url, dataInfo.extras);
        mWebView.setWebChromeClient(defaultChromeClient);
    }

    /**
     * Only a real orientation change resets the list panel to its standard height. In PREPARE_DATA
     * with three or fewer selected chapters the shorter 240dp height is kept, matching
     * prepareData. The selection manager always exists in that state.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            ViewGroup.LayoutParams params = mListContainer.getLayoutParams();
            params.height = getResources().getDimensionPixelOffset(R.dimen.trouble_shooter_list_height);
            if (state == PREPARE_DATA && selectionManager.selected.size() <= 3) {
                params.height = getResources().getDimensionPixelOffset(R.dimen.common_240dp);
            }
            mListContainer.setLayoutParams(params);
        }
    }

    /**
     * The nine flags map, in order, to the nine panels. The web tool row (back, forward, refresh,
     * help) appears only with the pick or confirm panel. The overlay is hidden only for pick,
     * confirm and question, and visible with every other combination.
     */
    private void setPanelVisibility(boolean loading, boolean problem, boolean error, boolean question, boolean pick, boolean confirm, boolean list, boolean locate, boolean boarding) {
        mLoadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        mProblemLayout.setVisibility(problem ? View.VISIBLE : View.GONE);
        mErrorLayout.setVisibility(error ? View.VISIBLE : View.GONE);
        mQuestionLayout.setVisibility(question ? View.VISIBLE : View.GONE);
        mPickContainer.setVisibility(pick ? View.VISIBLE : View.GONE);
        mConfirmContainer.setVisibility(confirm ? View.VISIBLE : View.GONE);
        mListContainer.setVisibility(list ? View.VISIBLE : View.GONE);
        mLocateContainer.setVisibility(locate ? View.VISIBLE : View.GONE);
        mBoardingContainer.setVisibility(boarding ? View.VISIBLE : View.GONE);
        mToolContainer.setVisibility(pick || confirm ? View.VISIBLE : View.GONE);
        mViewOverlay.setVisibility(pick || confirm || question ? View.GONE : View.VISIBLE);
    }

    /**
     * info_source is true for a source problem and false for an app problem. A stored script (key
     * not null) allows a manual download, so the extra info and raised button are shown and the
     * panel grows to 320dp; otherwise it uses 240dp. For records that are not enabled, the flat
     * button becomes the download-from-source button and is hidden when startIndex is 0 or less.
     */
    private void showProblem(boolean info_source) {
        setPanelVisibility(false, true, false, false, false, false, false, false, false);
        ViewGroup.LayoutParams params = mProblemLayout.getLayoutParams();
        if (dataInfo.key != null) {
            mProblemManualInfo.setText(getString(R.string.troubleshooting_info_source_manual, dataInfo.name));
            mProblemManualInfo.setVisibility(View.VISIBLE);
            mProblemRaised.setVisibility(View.VISIBLE);
            params.height = getResources().getDimensionPixelOffset(R.dimen.common_320dp);
        } else {
            mProblemManualInfo.setVisibility(View.GONE);
            mProblemRaised.setVisibility(View.GONE);
            params.height = getResources().getDimensionPixelOffset(R.dimen.common_240dp);
        }
        mProblemLayout.setLayoutParams(params);
        mProblemFlat.setText(dataInfo.startIndex > 0 ? R.string.troubleshooting_view_mr_source : R.string.manga_search_footer__search_button);
        if (info_source) {
            mProblemTitle.setText(R.string.troubleshooting_source_problems_title);
            mProblemMessage.setText(R.string.troubleshooting_info_source_message);
        } else {
            mProblemTitle.setText(R.string.troubleshooting_app_problem);
            mProblemMessage.setText(R.string.troubleshooting_app_problem_message);
        }
        if (!dataInfo.enabled) {
            mProblemFlat.setVisibility(dataInfo.startIndex > 0 ? View.VISIBLE : View.GONE);
            mProblemFlat.setText(R.string.download_from_manga_rock_source);
        }
    }

    /**
     * A null pick only switches back to the pick panel, keeping the earlier text and tag; back and
     * cancel from confirm rely on this. The highlight colour comes from the style with focus_light
     * as fallback, and substring(2) drops the alpha digits, so 0xFF2196F3 becomes "2196f3" for the
     * HTML message. The entry is stored as the tag of mPickText for onConfirmActionClick.
     */
    private void showPickChapter(SelectionEntry pick) {
        state = PICK_CHAPTER;
        setPanelVisibility(false, false, false, false, true, false, false, false, false);
        if (pick != null) {
            int color;
            TypedArray res = this.obtainStyledAttributes(R.styleable.MRStyle);
            color = res.getColor(17, ContextCompat.getColor(this, R.color.focus_light));
            res.recycle();
            mPickText.setText(Html.fromHtml(getString(R.string.troubleshooting_pick_message, Integer.toHexString(color).substring(2), pick.title)));
            mPickText.setTag(pick);
        }
    }

    /**
     * Resets state to NONE and shows the list panel in its pick mode. The start button is enabled
     * only when at least one chapter is selected, and the text shows selected against requested,
     * for example 2 of 3. A new adapter over the selected and unselected lists is built on every
     * call.
     */
    private void showPickList() {
        state = NONE;
        setPanelVisibility(false, false, false, false, false, false, true, false, false);
        mListPickContainer.setVisibility(View.VISIBLE);
        mListPrepareContainer.setVisibility(View.GONE);
        mListDoneContainer.setVisibility(View.GONE);
        int count = selectionManager.selected.size();
        mListPickAction.setEnabled(count != 0);
        mListPickText.setText(getString(R.string.info_bar_num_chapter, count, dataInfo.pageNames.size()));
        mRecyclerView.setAdapter(new TroubleShooterResultAdapter(selectionManager.selected, selectionManager.unselected, new TroubleShootItemSelectListener(this)));
    }

    /**
     * Enters PREPARE_DATA and blocks network images for every pageNumber other than 44. The list
     * panel is shrunk to 240dp for three or fewer chapters; for more it keeps whatever height it
     * already has. The page's shouldGoPageByPage answer decides the mode, and onPageByPageResult
     * passes it to loadNextChapter.
     */
    private void prepareData() {
        state = PREPARE_DATA;
        mWebView.getSettings().setBlockNetworkImage(dataInfo.pageNumber != 44);
        setPanelVisibility(false, false, false, false, false, false, true, false, false);
        mListPickContainer.setVisibility(View.GONE);
        mListPrepareContainer.setVisibility(View.VISIBLE);
        mListDoneContainer.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = mListContainer.getLayoutParams();
        if (selectionManager.selected.size() <= 3) {
            params.height = getResources().getDimensionPixelOffset(R.dimen.common_240dp);
        }
        mListContainer.setLayoutParams(params);
        mRecyclerView.setAdapter(new PrepareItemsAdapter(selectionManager.selected));
        mWebView.evaluateJavascript("javascript:shouldGoPageByPage()", new TroubleShootStringCallback(this));
    }

    /**
     * With useScript the stored script from dataInfo.key runs and its result goes to
     * TroubleShootPathCallback; otherwise the page's own getChapterList function is asked
     * directly.
     */
    private void evaluateChapterList(boolean useScript) {
        if (useScript) {
            mWebView.evaluateJavascript(dataInfo.key, new TroubleShootPathCallback(this));
        } else {
            mWebView.evaluateJavascript("javascript:getChapterList()", new TroubleShootTitleCallback(this));
        }
    }

    /**
     * Opens the first selected chapter that is neither complete nor failed, and saves its index as
     * the tag of mListContainer. In page-by-page mode with known pages it opens the next page URL;
     * otherwise it opens the chapter URL. When none are left it shows the done view. For example,
     * with three chapters of which two are complete and one failed, the retry button reads one
     * chapter.
     */
    private void loadNextChapter(boolean download) {
        for (int i = 0, size = selectionManager.selected.size(); i < size; i++) {
            if (!selectionManager.selected.get(i).isComplete() && !selectionManager.selected.get(i).hasError()) {
                mListContainer.setTag(i);
                String url;
                if (!download) {
                    url = selectionManager.selected.get(i).url;
                } else if (selectionManager.selected.get(i).pageNames.size() > 0) {
                    int pageIndex = selectionManager.selected.get(i).nextPageIndex();
                    url = selectionManager.selected.get(i).pageUrl(pageIndex);
                } else {
                    url = selectionManager.selected.get(i).url;
                }
                openUrl(url);
                return;
            }
        }
        mListPickContainer.setVisibility(View.GONE);
        mListPrepareContainer.setVisibility(View.GONE);
        mListDoneContainer.setVisibility(View.VISIBLE);
        int error = 0;
        for (SelectionEntry item : selectionManager.selected) {
            error = item.hasError() ? error + 1 : error;
        }
        if (error == 0) {
            mListDoneRetry.setVisibility(View.GONE);
        } else {
            mListDoneRetry.setVisibility(View.VISIBLE);
            mListDoneRetry.setText(getString(R.string.info_bar_retry_d_chapters, error));
        }
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog and the activity stays open.
     */
    private void showNoChapterDialog() {
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
        builder.setTitle(builder.getContext().getText(R.string.download_no_chapter_title));
        builder.setMessage(builder.getContext().getText(R.string.download_chapters_exit_dialog_content));
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), null);
        builder.show();
    }

    /**
     * Answers to the question panel: "no" shows the source-problem texts and "yes" shows the
     * app-problem texts.
     */
    @OnClick(R.id.no_btn)
    void onNoBtnClicked(View button) {
        showProblem(true);
    }

    @OnClick(R.id.yes_btn)
    void onYesBtnClicked(View button) {
        showProblem(false);
    }

    @OnClick({R.id.error_view_btn, R.id.problem_btn_flat})
    void onErrorViewOnMrSourceClicked(View button) {
        if (dataInfo.enabled) {
            if (dataInfo.startIndex > 0) {
                Serializable[] extras = {"manga_id", dataInfo.startIndex};
                Intent intent = new Intent(this, MangaInfoActivity.class);
                intent.putExtras(BundleUtils.toBundle(extras));
                startActivity(intent);
            } else {
                Serializable[] extras = {"search_text", dataInfo.label};
                Intent intent = new Intent(this, CrossSearchActivity.class);
                intent.putExtras(BundleUtils.toBundle(extras));
                startActivity(intent);
            }
            finishWithResult(RESULT_OK, new Serializable[]{"action", Boolean.TRUE});
        } else {
            showLoadingDialog(-1, R.string.common_Loading);
            Observable<Integer> flagged = mDownloadRepository.setFlag(dataInfo.startIndex, true);
            Observable boundFlagged = flagged.compose(bindToLifecycle());
            boundFlagged.compose(RxTransformers.getComputationTransformer())
                    .subscribe(new TroubleShootCodeAcceptor(this), new TroubleShooterLoadErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    @OnClick(R.id.problem_btn_raised)
    void onManualDownloadClick() {
        SharedPreferences sp = getSharedPreferences("ManualDownloadPref", MODE_PRIVATE);
        if (sp.getBoolean("open-manual-download-first-time", true)) {
            setPanelVisibility(false, false, false, false, false, false, false, false, true);
            Observable<String> redirectUrl = mMangaRepository.getMangaField(dataInfo.endIndex, dataInfo.pageNumber);
            Observable boundRedirectUrl = redirectUrl.compose(bindToLifecycle());
            boundRedirectUrl.compose(RxTransformers.getComputationTransformer())
                    .subscribe(new TroubleShootMessageAcceptor(this), new TroubleShootErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else {
            String title = getString(R.string.troubleshooting_loading_manga);
            String subTitle = getString(R.string.common_Please_Wait);
            setPanelVisibility(true, false, false, false, false, false, false, false, false);
            mLoadingTitle.setText(title);
            mLoadingMessage.setText(subTitle);
            // start manual download
            state = LOADING_MANGA;
            selectionManager = new SelectionManager(null);
            if (dataInfo.subtitle == null) {
                Observable<String> redirectUrl = mMangaRepository.getMangaField(dataInfo.endIndex, dataInfo.pageNumber);
                Observable boundRedirectUrl = redirectUrl.compose(bindToLifecycle());
                boundRedirectUrl.compose(RxTransformers.getComputationTransformer())
                        .subscribe(new TroubleShootNoticeAcceptor(this), new TroubleShootFailureAcceptor(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            } else if (mProgress.getVisibility() == View.GONE) {
                evaluateChapterList(true);
            }
        }
    }

    @OnClick(R.id.info_bar_web_refresh)
    void onToolRefreshClick() {
        mWebView.reload();
    }

    @OnClick(R.id.info_bar_web_forward)
    void onToolForwardClick() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    @OnClick(R.id.info_bar_web_back)
    void onToolBackClick() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @OnClick({R.id.info_bar_web_help, R.id.info_bar_pick_action})
    void onPickChapterActionClick() {
        String url = "http://help.example/manual" + dataInfo.pageNumber;
        Observable manualPage = Observable.fromCallable(new TroubleShooterCallable(url));
        Observable boundManualPage = manualPage.compose(bindToLifecycle());
        boundManualPage.compose(RxTransformers.getComputationTransformer())
                .subscribe(new TroubleShooterResultConsumer(this, url),
                        new TroubleShooterErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @OnClick(R.id.info_bar_confirm_cancel)
    void onConfirmCancelClick() {
        // Cancel returns to picking, with the earlier pick text and tag left unchanged.
        showPickChapter(null);
    }

    @OnClick(R.id.info_bar_confirm_button)
    void onConfirmActionClick() {
        SelectionEntry entry = (SelectionEntry) mPickText.getTag();
        entry.url = (String) mPickContainer.getTag();
        selectionManager.markSelected(entry);
        if (dataInfo.pageIndexes.size() == 1) {
            prepareData();
        } else {
            openUrl(dataInfo.subtitle);
            showPickList();
        }
    }

    @OnClick(R.id.info_bar_on_boarding_action)
    void onBoardingGotClick() {
        SharedPreferences.Editor sp = getSharedPreferences("ManualDownloadPref", MODE_PRIVATE).edit();
        sp.putBoolean("open-manual-download-first-time", false);
        sp.apply();
        onManualDownloadClick();
    }

    @OnClick(R.id.info_bar_list_done_retry)
    void onListButtonRetryClick() {
        for (SelectionEntry entry : selectionManager.selected) {
            if (entry.hasError()) {
                entry.setError(null);
                entry.pageNames = new ArrayList<>();
                entry.pageUrls = new ArrayList<>();
                entry.pageIndex = 0;
            }
        }
        prepareData();
    }

    @OnClick(R.id.info_bar_list_done_action)
    void onListButtonDoneClick() {
        finishWithResult(RESULT_OK, new Serializable[0]);
    }

    @OnClick(R.id.info_bar_list_pick_action)
    void onListButtonStartDownloadClick() {
        int unSelected = selectionManager.unselected.size();
        if (unSelected > 0) {
            RunnableClickListener listener = new RunnableClickListener(new ActivityRunnable2(this));
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
            builder.setTitle(getString(R.string.troubleshooting_remove_d_chapter, unSelected));
            builder.setMessage(getString(R.string.troubleshooting_remove_d_chapter_msg, unSelected));
            builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Continue), listener);
            builder.show();
        } else {
            prepareData();
        }
    }

    // callbacks invoked by the listener and consumer classes

    public static void onChapterUrlLoaded(TroubleShooterActivity activity, String url) {
        // The loaded address is kept in dataInfo.title and later serves as the fallback when a
        // redirect lookup fails. The page loads without the extra headers and with the first-load
        // client still attached.
        activity.dataInfo.title = url;
        activity.mWebView.loadUrl(url);
    }

    public static void onChapterUrlError(Throwable e) {
        LOG.error(e, "getChapterUrl");
    }

    public static void onScriptLoaded(TroubleShooterActivity activity, String script) {
        // The stored script decides whether showProblem offers a manual download. It is also what
        // onPageFinished and evaluateChapterList run in the page.
        activity.dataInfo.key = script;
    }

    public static void onScriptError(Throwable e) {
        LOG.error(e, "getScriptByApp");
    }

    public static void onNavigationClick(TroubleShooterActivity activity, View view) {
        activity.finish();
    }

    public static void onManualDownloadError(Throwable e) {
        LOG.error(e, "Failed to start manual download.");
    }

    public static void onStartDownloadError(Throwable e) {
        LOG.error(e, "start download failed");
    }

    public static void onLocateChapterClick(TroubleShooterActivity activity, View view) {
        // Starts picking with the first unselected entry, the one that could not be matched.
        activity.showPickChapter(activity.selectionManager.unselected.get(0));
    }

    public static void onLocateContinueClick(TroubleShooterActivity activity, View view) {
        activity.showPickList();
    }

    public static void onPageByPageResult(TroubleShooterActivity activity, String result) {
        // evaluateJavascript returns JSON text, so a JavaScript true arrives as true and selects
        // page-by-page download. A JavaScript string "true" arrives wrapped in quotes and does not
        // match.
        activity.loadNextChapter(result.equals(Boolean.TRUE.toString()));
    }

    public static void onRedirectUrlLoaded(TroubleShooterActivity activity, String url) {
        // The redirect URL is kept in subtitle so that onConfirmActionClick can return to it and
        // onManualDownloadClick can skip fetching it again.
        activity.dataInfo.subtitle = url;
        activity.openUrl(url);
    }

    public static void onRedirectUrlError(TroubleShooterActivity activity, Throwable e) {
        // When the redirect cannot be fetched, the chapter address stored earlier in
        // dataInfo.title is opened instead.
        activity.openUrl(activity.dataInfo.title);
        LOG.error(e, "getRedirectUrl manga");
    }

    public static void onManualScriptEvaluated(TroubleShooterActivity activity, String result) {
        activity.evaluateChapterList(false);
    }

    public static void onChapterListLoaded(TroubleShooterActivity activity, String chapters) {
        // Ignored once the activity is finishing. When the page's list matches every requested
        // chapter, preparation starts. Otherwise the locate panel appears. A single request lets
        // the user locate that chapter by hand; several requests continue to the list. For
        // example, three requested with two matched leaves one unselected and shows the panel with
        // the texts for several chapters.
        if (!activity.isFinishing()) {
            LOG.debug("LOADING_MANGA : " + chapters);
            if (activity.selectionManager.loadSelection(activity.dataInfo.pageIndexes, activity.dataInfo.pageNames, chapters)
                    && activity.selectionManager.unselected.size() == 0) {
                activity.prepareData();
            } else {
                int size = activity.dataInfo.pageIndexes.size();
                activity.state = NONE;
                activity.setPanelVisibility(false, false, false, false, false, false, false, true, false);
                if (size == 1) {
                    activity.mLocateTitle.setText(R.string.failed_to_locate_one);
                    activity.mLocateSubTitle.setText(R.string.failed_to_locate_msg_one);
                    activity.mLocateAction.setText(R.string.locate_chapter);
                    activity.mLocateAction.setOnClickListener(new LocateChapterClickListener(activity));
                } else {
                    activity.mLocateTitle.setText(R.string.failed_to_locate_many);
                    activity.mLocateSubTitle.setText(R.string.failed_to_locate_msg_many);
                    activity.mLocateAction.setText(R.string.common_Continue);
                    activity.mLocateAction.setOnClickListener(new LocateContinueClickListener(activity));
                }
            }
        }
    }

    public static void onFirstRedirectUrlLoaded(TroubleShooterActivity activity, String url) {
        activity.dataInfo.subtitle = url;
        activity.openUrl(url);
    }

    public static void onFirstRedirectUrlError(TroubleShooterActivity activity, Throwable e) {
        activity.openUrl(activity.dataInfo.title);
        LOG.error(e, "getRedirectUrl manga");
    }

    public static void onDownloadableChaptersCounted(TroubleShooterActivity activity, Integer count) {
        // The loading dialog is closed first. A positive count posts startIndex and endIndex on
        // the default EventBus and finishes with action set to true; zero shows the no-chapter
        // dialog.
        activity.dismissLoadingDialog();
        if (count.intValue() > 0) {
            EventBus.getDefault().post(new IntPair2(activity.dataInfo.startIndex, activity.dataInfo.endIndex));
            activity.finishWithResult(RESULT_OK, new Serializable[]{"action", Boolean.TRUE});
        } else {
            activity.showNoChapterDialog();
        }
    }

    public static void onDownloadableChaptersError(TroubleShooterActivity activity, Throwable e) {
        // A failure is handled like a count of zero after logging: the dialog is closed and the
        // no-chapter dialog is shown.
        activity.dismissLoadingDialog();
        LOG.error(e, "getNumberDownloadableChapters");
        activity.showNoChapterDialog();
    }

    public static HttpResponseData fetchManualPage(String url) throws Exception {
        // A malformed address or a failed request throws out of this method to whatever runs it.
        return MRHttpClient.getInstance().get(new URL(url), null, true);
    }

    public static void onManualPageFetched(TroubleShooterActivity activity, String url, HttpResponseData response) {
        // Only a 404 status sends the user to the fallback help page. Any other status opens the
        // requested page.
        if (response.statusCode == 404) {
            activity.startActivity(CustomWebSupportActivity.createIntent(activity, "http://help.example/manual404"));
        } else {
            activity.startActivity(CustomWebSupportActivity.createIntent(activity, url));
        }
    }

    public static void onManualPageError(TroubleShooterActivity activity, Throwable e) {
        // Any fetch error opens the same fallback page as a 404 does.
        activity.startActivity(CustomWebSupportActivity.createIntent(activity, "http://help.example/manual404"));
    }

    public static void onChapterItemSelected(TroubleShooterActivity activity, SelectionEntry entry) {
        activity.showPickChapter(entry);
    }

    /**
     * No-op sinks for download updates and tasks whose results this screen does not use.
     */
    public static void ignoreDownloadResult(DownloadUpdate result) {}

    public static void ignoreDownloadTask(DownloadTask task) {}

    public static void onRemoveChaptersConfirmed(TroubleShooterActivity activity) {
        // Runs after the user confirms removing the unselected chapters, and starts preparing only
        // the selected ones.
        activity.prepareData();
    }

    // clears the pending "press back again" state
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 7 is the one onBackPressed sends with its delay. Receiving it ends the
            // double-press window; any other code gets the default handling.
            if (msg.what == 7) {
                exitPending = false;
            } else {
                super.handleMessage(msg);
            }
        }
    };

}
