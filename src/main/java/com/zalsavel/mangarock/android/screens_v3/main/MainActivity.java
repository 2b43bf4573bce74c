/*
 * Hosts the main screen. A bottom navigation bar swaps one tab fragment, tagged MainContainer,
 * into the container, while the activity keeps the native ad handlers, the gift controller and a
 * reward wheel in step with its lifecycle. onCreate binds the views, builds the view model,
 * subscribes to the login, source and badge-count streams, attaches ad handlers, and picks the
 * first tab from saved state or the intent. onResume, onPause and onDestroy then resume, pause and
 * tear down those same handlers. The inherited int field state holds the shown tab id (2, 6, 7, 8
 * or 10), and showTabFragment uses it to skip reselecting the current tab.
 */
package com.zalsavel.mangarock.android.screens_v3.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.zalsavel.mangarock.android.screens_v3.main.discover.MainDiscoverFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesActivity;
import com.zalsavel.mangarock.android.screens_v3.main.more.MoreFragment;
import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;
import com.zalsavel.mangarock.android.screens_v3.main.source_bar.RecentSourceDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zalsavel.AbstractSource;
import zalsavel.AccountSettings;
import zalsavel.AdFormat;
import zalsavel.AdPlacements;
import zalsavel.AdScene;
import zalsavel.AdSdk;
import zalsavel.AdSlot;
import zalsavel.AdsLog;
import zalsavel.AnalyticsLogger;
import zalsavel.AnimationFactory;
import zalsavel.AppBarHost;
import zalsavel.AppComponentHolder;
import zalsavel.BackgroundStatusBindingBase;
import io.reactivex.disposables.CompositeDisposable;
import android.databinding.DataBindingUtil;
import zalsavel.DownloadLogger;
import zalsavel.DownloadManager;
import org.greenrobot.eventbus.EventBus;
import zalsavel.FirebaseAccount;
import zalsavel.FirebaseUserSync;
import zalsavel.ForegroundActivityHolder;
import io.reactivex.internal.functions.Functions;
import zalsavel.GiftAdConfig;
import zalsavel.GiftConfig;
import zalsavel.GiftController;
import zalsavel.GiftRequestRunnable;
import zalsavel.InitialSyncHelper;
import zalsavel.IntegerEventBus;
import zalsavel.Logger;
import zalsavel.MainActivityBooleanCallable;
import zalsavel.MainActivityBooleanConsumer;
import zalsavel.MainActivityBooleanFunction;
import zalsavel.MainActivityClickListener;
import zalsavel.MainActivityEntryConsumer;
import zalsavel.MainActivityErrorConsumer;
import zalsavel.MainActivityIntConsumer;
import zalsavel.MainActivityIntegerCallable;
import zalsavel.MainActivityIntegerConsumer;
import zalsavel.MainActivityIntegerFunction;
import zalsavel.MainActivityLiveDataObserver;
import zalsavel.MainActivityNavigationListener;
import zalsavel.MainActivityPingConsumer;
import zalsavel.MainActivityPingErrorConsumer;
import zalsavel.MainActivityReloadRunnable;
import zalsavel.MainActivityResumeRunnable;
import zalsavel.MainActivityRunnable;
import zalsavel.MainActivityStartRunnable;
import zalsavel.MainActivityStaticErrorConsumer;
import zalsavel.MainActivityStaticThrowableConsumer;
import zalsavel.MainActivityUpdateRunnable;
import zalsavel.MainErrorConsumer;
import zalsavel.MainErrorLogger;
import zalsavel.MainHelper;
import zalsavel.MainRockChangeConsumer;
import zalsavel.NoopMarker;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import zalsavel.PositionState;
import zalsavel.ProfileSettings;
import zalsavel.ReaderHelper;
import zalsavel.RecentSourceListener;
import zalsavel.RemoteSyncService;
import zalsavel.RewardWheelController;
import zalsavel.RxSubjects;
import zalsavel.RxTransformers;
import zalsavel.AdUtils;
import zalsavel.ServerConfig;
import zalsavel.SharedBusHolder;
import zalsavel.SourceReloadRunnable;
import org.greenrobot.eventbus.Subscribe;
import zalsavel.SubscriptionCache;
import zalsavel.SyncStatus;
import zalsavel.IndexHolder2;
import zalsavel.TextHolder;
import zalsavel.ThemeStyles;
import zalsavel.ToggleState;
import zalsavel.UpdateHelper;
import zalsavel.UrlHandlerRegistry;
import android.arch.lifecycle.ViewModelProviders;
import zalsavel.UserAccountManager;
import zalsavel.Workspace;
import io.reactivex.subjects.PublishSubject;
import zalsavel.WallpaperStore;

/**
 * The three onGift callbacks do nothing while giftManager is null, which is the case whenever the
 * server gift config was disabled when onCreate ran.
 */
public class MainActivity extends MainSourceActivity implements AppBarHost, GiftController.GiftListener {
    private static final Logger logger = Logger.createLogger().tag("MAIN_ACTIVITY").reset();
    /**
     * Static, so one list is shared by every instance; onCreate replaces it with a new empty list
     * and onDestroy clears it.
     */
    public static List<String> loadedItems;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @Bind(com.zalsavel.mangarock.android.R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.bottom_bar)
    BottomNavigationView mBottomNavigationView;
    @Bind(R.id.bottom_container)
    FrameLayout mBottomContainer;
    /**
     * Set in onCreate for every user and may still be null, so each lifecycle method checks it
     * first. The viewer, common and page handlers are only set when neither isPremiumVersion nor
     * isPremiumUser holds.
     */
    NativeAdHandler bottomAdHandler;
    NativeAdHandler viewerAdHandler;
    NativeAdHandler pageAdHandler;
    NativeAdHandler commonAdHandler;
    /**
     * Built in onCreate over the view group with id relative_layout; showAdReward shows every
     * reward through it.
     */
    RewardWheelController rewardNotifier;
    /**
     * Non-null only when the server gift config was enabled at onCreate; every use below is
     * guarded by a null check.
     */
    GiftController giftManager;
    public MainViewModel viewModel;
    /**
     * Field initializers run in textual order before onCreate, so this runnable must be declared
     * above syncManager, which receives it on the next line; swapping the two would hand it null.
     */
    private Runnable refreshRunnable = new MainActivityStartRunnable(this);
    private InitialSyncHelper syncManager = new InitialSyncHelper(this, refreshRunnable);
    /**
     * Counts back presses within the two-second window opened by onBackPressed; exitHandler puts
     * it back to 0 when that window ends.
     */
    private int backPressCount = 0;
    private Handler exitHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // Message 1 is the delayed reset sent by onBackPressed; any other message falls
            // through to the default handling.
            if (msg.what == 1) {
                backPressCount = 0;
                return;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * The three repositories are read from the app-wide component when the activity object is
     * constructed, so AppComponentHolder.instance must already be set up by then.
     */
    private WallpaperStore rockChangeStore = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository;
    private UserAccountManager rockService = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
    private RemoteSyncService badgeStore = AppComponentHolder.instance.appInjector.getAppRepositoryManager().syncRepository;
    /**
     * Added to IntegerEventBus in onCreate and removed in onDestroy. Its enabled flag is switched
     * by disableReward and enableReward, and onResume calls flush on it.
     */
    private IntegerEventBus.IntegerCounterSubscriber rewardListener = new IntegerEventBus.IntegerCounterSubscriber(this) {
        @Override
        public final void deliver(Integer value) {
            Number value2 = (Integer) value;
            // A reward that arrives while the activity is finishing or destroyed is dropped rather
            // than shown on a screen that is going away.
            if (!MainActivity.this.isFinishing() && !MainActivity.this.isDestroyed()) {
                MainActivity.this.showAdReward(value2.intValue(), R.string.rock_award_earn_ads, AdScene.GENERIC);
            }
        }
    };
    /**
     * Created in onCreate and disposed in onDestroy; it holds the login subscription and the
     * fragment-manager event subscription.
     */
    private CompositeDisposable disposables;
    /**
     * User id seen at the previous onResume; onResume compares it with the current id to tell
     * whether the signed-in user changed. It starts null, so the first onResume with a signed-in
     * user counts as a change.
     */
    private String lastUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh list on every creation, so items gathered by an earlier instance are not carried
        // over.
        loadedItems = new ArrayList<>();
        // The theme is applied after super.onCreate but before setContentView, so that the
        // inflated layout is built with it.
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(R.layout.v3_activity_main);
        // Must follow setContentView, because the binder looks the views up by id in the inflated
        // layout; mToolbar, mBottomNavigationView and the other bound fields are null until this
        // call.
        ButterKnife.bind(this);
        this.disposables = new CompositeDisposable();
        // ViewModelProviders scopes the MainViewModel to this activity; the badge binding below
        // reads its badge, status and position values.
        this.viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        CompositeDisposable compositeDisposable = this.disposables;
        PublishSubject<Boolean> loginState = FirebaseUserSync.loginResultSubject;
        Observable wrap = loginState.compose(RxTransformers.getComputationTransformer());
        // Login results reach MainActivityBooleanConsumer after the computation transformer is
        // applied. The subscription is both lifecycle-bound and held in disposables.
        compositeDisposable.add(wrap.compose(bindToLifecycle()).subscribe(new MainActivityBooleanConsumer(this), MainActivityStaticThrowableConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        this.rewardNotifier = new RewardWheelController(this, (ViewGroup) findViewById(R.id.relative_layout));
        // When the server gift config is disabled, no gift controller is created and giftManager
        // stays null, so every gift path below is skipped.
        if (((GiftAdConfig) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-gift-config", GiftAdConfig.class)).giftConfig.enabled) {
            this.giftManager = new GiftController(this, this.mToolbar, this.rewardNotifier, this.mBottomNavigationView);
            GiftController giftController = this.giftManager;
            NativeAdHandler.getGiftHandler().register(giftController.activity);
        }
        // The action bar title is cleared because the visible title is mToolbarTitle, whose text
        // showTabFragment sets for each tab.
        setSupportActionBar(mToolbar);
        mToolbarTitle.setOnClickListener(new MainActivityClickListener(this));
        getSupportActionBar().setTitle((CharSequence) null);
        Workspace.getInstance();
        // Native ad handlers are set up only when neither the premium version nor a premium user
        // applies; Workspace.getInstance is called before each static check.
        if (!Workspace.isPremiumVersion()) {
            Workspace.getInstance();
            if (!Workspace.isPremiumUser()) {
                this.viewerAdHandler = NativeAdHandler.getViewerAdHandler();
                this.viewerAdHandler.attach(this);
                this.viewerAdHandler.setKeywords(Arrays.asList(NativeAdHandler.AD_KEYWORDS));
                // The catalog handler feeds the tabs' lists; its ads open their links from here.
                this.commonAdHandler = NativeAdHandler.getCommonHandler();
                this.commonAdHandler.attach(this);
                AdPlacements placements = (AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
                // Each ad group sits in its own try block. A failure while reading one part of the
                // config, such as a missing nested object, is logged without stopping the next
                // group or the rest of onCreate.
                try {
                    // Page native keywords need both the main position flag and the placement's
                    // own enabled flag.
                    if (((AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class)).pageNativeAd.positions.main.enabled && placements.pageNativeAd.enabled) {
                        NativeAdHandler.getViewerHandler().setKeywords(Arrays.asList(NativeAdHandler.AD_KEYWORDS));
                        NativeAdHandler.getGenericHandler().setKeywords(Arrays.asList(NativeAdHandler.AD_KEYWORDS));
                    }
                    if (placements.readingBreakAd.enabled) {
                        NativeAdHandler.getReadingBreakHandler().setKeywords(Arrays.asList(NativeAdHandler.AD_KEYWORDS));
                        NativeAdHandler.getOfferWallHandler().setKeywords(Arrays.asList(NativeAdHandler.AD_KEYWORDS));
                    }
                } catch (Exception e) {
                    logger.error(e, "ads Viewer Native Page");
                }
                try {
                    // Bottom native keywords need both the global ads switch and the placement
                    // flag.
                    if (ServerConfig.isAdsEnabled() && placements.bottomNativeAd.enabled) {
                        NativeAdHandler.getBottomHandler().setKeywords(Arrays.asList(NativeAdHandler.AD_KEYWORDS));
                        NativeAdHandler.getCommonHandler().setKeywords(Arrays.asList(NativeAdHandler.AD_KEYWORDS));
                    }
                } catch (Exception e2) {
                    logger.error(e2, "ads Viewer Native Bottom");
                }
                this.pageAdHandler = NativeAdHandler.getPageAdHandler();
                if (this.pageAdHandler != null) {
                    this.pageAdHandler.attach(this);
                }
            }
        }
        // The IronSource app id comes from the server app config. Any exception while reading that
        // chain, a null adsNetworks for example, falls back to the id in the string resources.
        ProfileSettings profileSettings = (ProfileSettings) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-app-config", ProfileSettings.class);
        String ironSourceAppKey;
        try {
            ironSourceAppKey = profileSettings.adsNetworks.ironsource.appId;
        } catch (Exception e3) {
            ironSourceAppKey = getString(R.string.iron_source_app_id);
        }
        // Unlike the native handler setup above, this SDK setup runs for premium users as well.
        AdFormat.Type[] adTypes = {AdFormat.Type.INTERSTITIAL, AdFormat.Type.OFFERWALL, AdFormat.Type.BANNER};
        AdSdk.getInstance().init(this, ironSourceAppKey, false, adTypes);
        // Registered whatever the premium state is; onResume, onPause and onDestroy all check it
        // for null.
        this.bottomAdHandler = NativeAdHandler.getBottomAdHandler();
        if (this.bottomAdHandler != null) {
            this.bottomAdHandler.register(this);
        }
        MainHelper.styleBottomNavigation(this, this.mBottomNavigationView);
        this.mBottomNavigationView.setOnNavigationItemSelectedListener(new MainActivityNavigationListener(this));
        // The badge sits on the fifth bottom bar item.
        ViewGroup itemView = (ViewGroup) ((ViewGroup) this.mBottomNavigationView.getChildAt(0)).getChildAt(4);
        // The layout is inflated against itemView only so that it gets suitable layout params
        // (attachToParent is false). It is then added to that item by hand a few lines below.
        BackgroundStatusBindingBase badgeBinding = (BackgroundStatusBindingBase) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_main_bottom_badge, itemView, false);
        badgeBinding.setBackgroundData(this.viewModel.badge);
        badgeBinding.setStatusData(this.viewModel.status);
        badgeBinding.setVisibilityData(this.viewModel.position);
        // A lifecycle owner is needed so that changes to the LiveData values set just above reach
        // the binding.
        badgeBinding.setLifecycleOwner(this);
        itemView.addView(badgeBinding.getRoot());
        // Status changes also go to a separate observer built around the binding.
        this.viewModel.status.observe(this, new MainActivityLiveDataObserver(badgeBinding));
        RxSubjects rxSubjects = RxSubjects.INSTANCE;
        PublishSubject<AbstractSource> sourceSubject = RxSubjects.getSourceSubject();
        Observable wrap2 = sourceSubject.compose(bindToLifecycle());
        // Each source emitted on the shared subject reaches MainActivityEntryConsumer; this
        // subscription is bound to the lifecycle but is not added to disposables.
        wrap2.compose(RxTransformers.getComputationTransformer()).subscribe(new MainActivityEntryConsumer(this), MainActivityStaticErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        subscribeBadgeCount();
        UpdateHelper.checkForUpdate(this);
        // The finder intent is handled before the tab is chosen; onNewIntent calls these two in
        // the opposite order.
        handleFinderIntent(getIntent());
        selectInitialTab(savedInstanceState, getIntent());
        // Unregistered in onDestroy.
        SharedBusHolder.getInstance().register(this);
        IntegerEventBus registry = IntegerEventBus.getInstance();
        IntegerEventBus.IntegerCounterSubscriber listener = this.rewardListener;
        // The listener is added straight to the bus's observers list; a null listener is skipped.
        if (listener != null) {
            registry.observers.add(listener);
        }
        DownloadManager.getInstance().refreshChapters(-1);
        this.disposables.add(SubscriptionCache.subscribeToEvents(getSupportFragmentManager(), this));
        SubscriptionCache.postPurchaseEvent(getClass());
        // Records this as the foreground activity and publishes the current orientation;
        // onConfigurationChanged repeats both so that subscribers also see rotations.
        ForegroundActivityHolder.setCurrentActivity(this);
        ForegroundActivityHolder.getOrientationSubject().onNext(getResources().getConfiguration().orientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ForegroundActivityHolder.setCurrentActivity(this);
        ForegroundActivityHolder.getOrientationSubject().onNext(getResources().getConfiguration().orientation);
    }

    /**
     * Resumes each ad handler that exists and rearms the gift timer once enough time has passed.
     * It then checks whether the signed-in user changed, posts a ToggleState when there is
     * something to reload, and for eligible premium accounts listens for rock changes.
     */
    @Override
    public void onResume() {
        boolean needReload = true;
        super.onResume();
        if (this.viewerAdHandler != null) {
            this.viewerAdHandler.onResume(this);
        }
        if (this.bottomAdHandler != null) {
            this.bottomAdHandler.onResume(this);
        }
        if (this.pageAdHandler != null) {
            this.pageAdHandler.onResume(this);
        }
        // Joined again on every return: a listing screen detaches it in its onPause. Not paused
        // in onPause, since that screen only attaches it and its ads still load.
        if (this.commonAdHandler != null) {
            this.commonAdHandler.onResume(this);
        }
        if (this.giftManager != null) {
            GiftController giftController = this.giftManager;
            GiftConfig config = ((GiftAdConfig) giftController.configStore.getObject("server-gift-config", GiftAdConfig.class)).giftConfig;
            GiftController.LOGGER.debug("onResume enabled: %s", Boolean.valueOf(giftController.giftEnabled));
            GiftController.LOGGER.debug("Next gift check: %s", Long.valueOf(config.timeTillNextGift));
            // The gift check fires only after timeTillNextGift has passed since onPause stamped
            // lastCheckTime. Example: timeTillNextGift 60000, paused at T and resumed at T+90000;
            // since 90000 ≥ 60000, message 1 is sent with a 288 ms delay.
            if (giftController.giftEnabled && System.currentTimeMillis() - giftController.lastCheckTime >= config.timeTillNextGift) {
                GiftController.LOGGER.debug("onResume trigger message handler", new Object[0]);
                // Clearing the pending message first means at most one gift trigger is queued at a
                // time.
                giftController.handler.removeMessages(1);
                giftController.handler.sendEmptyMessageDelayed(1, 288L);
            }
            NativeAdHandler.getGiftHandler().onResume(giftController.activity);
            giftController.adPool.onResume();
        }
        FirebaseUserSync.updateAuthListener();
        ToggleState shouldReload = new ToggleState();
        String curUserId = this.rockService.getUserId();
        // needReload stays true only when the user id changed. Examples: last A and current B, or
        // last null and current A, make the first clause false; last A and current null make the
        // second clause false. Both null, or both A, make the whole condition true and clear
        // needReload.
        if ((curUserId == null || curUserId.equals(this.lastUserId)) && (curUserId != null || this.lastUserId == null)) {
            needReload = false;
        }
        if (needReload) {
            shouldReload.enabled = true;
        }
        // Updated before the stream below is subscribed, so the next onResume compares against
        // this id.
        this.lastUserId = curUserId;
        if (this.lastUserId != null) {
            // Runs only for a signed-in user. The consumer receives the same shouldReload object
            // that is checked right after this block.
            Observable observable = this.rockService.getRockObservable()
                    .flatMap(new MainActivityBooleanFunction(this), false, Integer.MAX_VALUE, Observable.bufferSize())
                    .flatMap(MainActivityIntegerFunction.INSTANCE, false, Integer.MAX_VALUE, Observable.bufferSize());
            Observable wrap = observable.compose(bindToLifecycle());
            wrap.compose(RxTransformers.getComputationTransformer()).subscribe(new MainActivityIntConsumer(this, shouldReload), MainErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        // Posted on EventBus only when something changed: a new user, or a count that is already
        // non-zero.
        if (shouldReload.enabled || shouldReload.count != 0) {
            EventBus.getDefault().post(shouldReload);
        }
        // Rock changes are read only for a signed-in user whose sync is ready and whose account is
        // premium and not a trial.
        if (this.lastUserId != null && this.rockService.isSyncReady() && !((AccountSettings) FirebaseAccount.getInstance()).isTrial() && ((AccountSettings) FirebaseAccount.getInstance()).isPremium()) {
            Observable<RockChange> rockChanges = this.rockChangeStore.getRockChange();
            Observable wrap2 = rockChanges.compose(bindToLifecycle());
            wrap2.compose(RxTransformers.getComputationTransformer()).subscribe(new MainRockChangeConsumer(this), MainErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        if (this.rewardListener != null) {
            this.rewardListener.flush();
        }
    }

    /**
     * Shows amount with the given string through rewardNotifier. An ad view from bottomAdHandler,
     * fetched with getViewForOrientation(false), is attached only when the generic native
     * placement enables the given scene; otherwise null is passed.
     */
    public void showAdReward(int amount, int resId, AdScene scene) {
        AdPlacements placements = (AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
        AdSlot adView = null;
        if (AdUtils.isAdTypeEnabled(placements.genericNativeAd, scene)) {
            adView = this.bottomAdHandler != null ? this.bottomAdHandler.getViewForOrientation(false) : null;
        }
        this.rewardNotifier.showReward(amount, getString(resId), adView, new MainActivityRunnable(this));
    }

    /**
     * Acts only while the More tab (state 10) is shown and the fragment tagged MainContainer is a
     * MoreFragment; it then asks that fragment to update its views.
     */
    private void refreshMoreFragment() {
        if (this.state == 10) {
            Fragment mainFragment = getSupportFragmentManager().findFragmentByTag("MainContainer");
            // The fragment must exist, be added and not be detached.
            if (!(mainFragment == null || !mainFragment.isAdded() || mainFragment.isDetached())) {
                if (mainFragment instanceof MoreFragment) {
                    ((MoreFragment) mainFragment).updateViews();
                }
            }
        }
    }

    /**
     * Each call adds another lifecycle-bound subscription to the badge count. Counts reach
     * MainActivityIntegerConsumer and errors reach MainActivityErrorConsumer. It is called from
     * onCreate, after request code 15 returns, and from the refresh helpers at the end.
     */
    private void subscribeBadgeCount() {
        Observable<Integer> badgeCount = this.badgeStore.getCount();
        Observable wrap = badgeCount.compose(bindToLifecycle());
        wrap.compose(RxTransformers.getComputationTransformer()).subscribe(new MainActivityIntegerConsumer(this), new MainActivityErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Pauses the ad handlers and stops the gift timer before super.onPause. commonAdHandler is not
     * paused here.
     */
    @Override
    public void onPause() {
        if (this.viewerAdHandler != null) {
            this.viewerAdHandler.onPause(this);
        }
        if (this.bottomAdHandler != null) {
            this.bottomAdHandler.onPause(this);
        }
        if (this.pageAdHandler != null) {
            this.pageAdHandler.onPause(this);
        }
        if (this.giftManager != null) {
            GiftController giftController = this.giftManager;
            giftController.handler.removeMessages(1);
            NativeAdHandler.getGiftHandler().onPause(giftController.activity);
            // Stamped here so that the next onResume can measure the time since the pause against
            // timeTillNextGift.
            giftController.lastCheckTime = System.currentTimeMillis();
            giftController.adPool.handler.removeMessages(1, null);
            AdsLog.LOGGER.info("activity pause. delete loading request", new Object[0]);
        }
        super.onPause();
    }

    /**
     * Saved state is passed as null, so the tab comes from the new intent's constant_subscreen
     * extra.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectInitialTab(null, intent);
        handleFinderIntent(intent);
    }

    /**
     * Stops the shared native handlers for each placement enabled in the server ads config,
     * detaches this activity's own handlers, stops the user sync listener, removes the reward
     * listener and disposes the composite, all before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (loadedItems != null) {
            loadedItems.clear();
        }
        SharedBusHolder.getInstance().unregister(this);
        AdPlacements placements = (AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
        if (placements.pageNativeAd != null && placements.pageNativeAd.enabled) {
            NativeAdHandler.getViewerHandler().onStop();
            NativeAdHandler.getGenericHandler().onStop();
        }
        // readingBreakAd is null-checked here, like the other placements.
        if (placements.readingBreakAd != null && placements.readingBreakAd.enabled) {
            NativeAdHandler.getReadingBreakHandler().onStop();
            NativeAdHandler.getOfferWallHandler().onStop();
        }
        if (placements.bottomNativeAd != null && placements.bottomNativeAd.enabled) {
            NativeAdHandler.getBottomHandler().onStop();
            NativeAdHandler.getCommonHandler().onStop();
        }
        if (this.viewerAdHandler != null) {
            this.viewerAdHandler.detach(this);
            this.viewerAdHandler.onStop();
        }
        if (this.giftManager != null) {
            GiftController giftController = this.giftManager;
            NativeAdHandler.getGiftHandler().detach(giftController.activity);
            NativeAdHandler.getGiftHandler().onStop();
            giftController.adPool.cancelRequests();
        }
        if (this.pageAdHandler != null) {
            this.pageAdHandler.detach(this);
            this.pageAdHandler.onStop();
        }
        if (this.commonAdHandler != null) {
            this.commonAdHandler.detach(this);
        }
        if (this.bottomAdHandler != null) {
            this.bottomAdHandler.detach(this);
            this.bottomAdHandler.onStop();
        }
        // The bottom ad handler is fetched again here and is detached and stopped whether or not
        // the field was set.
        NativeAdHandler.getBottomAdHandler().detach(this);
        NativeAdHandler.getBottomAdHandler().onStop();
        FirebaseUserSync.stopListening();
        IntegerEventBus.getInstance().unregister(this.rewardListener);
        DownloadLogger.logDownloadState();
        // Disposing ends the login and fragment-event subscriptions added in onCreate.
        if (this.disposables != null && !this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
        super.onDestroy();
    }

    /**
     * Saved state takes precedence: its last_tab value is read when it is present, and otherwise
     * the intent's constant_subscreen extra; the id is -1 when neither holds a value.
     * setSelectedItemId notifies the listener installed in onCreate.
     */
    private void selectInitialTab(Bundle savedData, Intent intentData) {
        int tabId = -1;
        if (savedData != null) {
            tabId = savedData.getInt("last_tab", -1);
        } else if (intentData != null) {
            tabId = intentData.getIntExtra("constant_subscreen", -1);
        }
        // Example: constant_subscreen 9 selects Downloads and then loads the source from the
        // MANGA_ID extra; 11 selects Favorites and also opens FavoriteNewUpdatesActivity.
        switch (tabId) {
            case 6:
                this.mBottomNavigationView.setSelectedItemId(R.id.bottom_bar_action_favorite);
                break;
            case 7:
                this.mBottomNavigationView.setSelectedItemId(R.id.bottom_bar_action_recent);
                break;
            case 8:
                this.mBottomNavigationView.setSelectedItemId(R.id.bottom_bar_action_download);
                break;
            case 9:
                this.mBottomNavigationView.setSelectedItemId(R.id.bottom_bar_action_download);
                loadSourceById(intentData.getIntExtra("MANGA_ID", -1));
                break;
            case 10:
                this.mBottomNavigationView.setSelectedItemId(R.id.bottom_bar_action_more);
                break;
            case 11:
                this.mBottomNavigationView.setSelectedItemId(R.id.bottom_bar_action_favorite);
                startActivityWithArgs(20, FavoriteNewUpdatesActivity.class, new Serializable[0]);
                break;
            default:
                // Every other value, -1 included, is posted (sticky, for the Discover tab) before discovery
                // is selected.
                EventBus.getDefault().postSticky(new IndexHolder2(tabId));
                this.mBottomNavigationView.setSelectedItemId(R.id.bottom_bar_action_discovery);
                break;
        }
        logger.debug("select tab = " + tabId, new Object[0]);
        if (intentData != null) {
            String outsidePushId = intentData.getStringExtra("psid");
            // A notification open is logged only when the psid extra is present and not empty.
            if (((outsidePushId == null || "".equals(outsidePushId)) ? 1 : 0) == 0) {
                AnalyticsLogger.logNotificationOpen(null, outsidePushId, null, "notification", false);
            }
        }
    }

    /**
     * Only intents whose CONTEXT extra is MANGA_FINDER open the reader. The manga, chapter and
     * page come from extras, each -1 when absent, and the string discover_for_you is passed along.
     */
    private void handleFinderIntent(Intent intent) {
        if (intent != null && "MANGA_FINDER".equals(intent.getStringExtra("CONTEXT"))) {
            ReaderHelper.getInstance().openReader(this, intent.getIntExtra("MANGA_ID", -1), null, intent.getIntExtra("CHAPTER_ID", -1), null, intent.getIntExtra("PAGE", -1), "discover_for_you", false, 0, null);
        }
    }

    /**
     * Maps each bottom bar item to a tab id: discovery 2, favorite 6, recent 7, download 8, more
     * 10. It always returns true so that the item is shown as selected; an unknown id changes
     * nothing.
     */
    private boolean onBottomItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.bottom_bar_action_discovery:
                showTabFragment(2);
                break;
            case R.id.bottom_bar_action_download:
                showTabFragment(8);
                break;
            case R.id.bottom_bar_action_favorite:
                showTabFragment(6);
                break;
            case R.id.bottom_bar_action_more:
                showTabFragment(10);
                break;
            case R.id.bottom_bar_action_recent:
                showTabFragment(7);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Does nothing when the tab is already shown. Tabs 6, 7, 8 and 10 get a fixed title. Any other
     * id becomes 2 with the Discover fragment, whose title comes from loadCurrentSource instead.
     * Example: showTabFragment(9) takes the default branch, so state becomes 2.
     */
    private void showTabFragment(int tabId) {
        if (this.state != tabId) {
            int tabId2;
            RxFragment tabFragment;
            String tabTitle = null;
            // The title is made non-clickable on every switch.
            mToolbarTitle.setClickable(false);
            switch (tabId) {
                case 6:
                    tabFragment = new FavoriteFragment();
                    tabTitle = getString(R.string.drawer_item_favorites);
                    tabId2 = tabId;
                    break;
                case 7:
                    tabFragment = new RecentFragment();
                    tabTitle = getString(R.string.recent_search_Recent);
                    tabId2 = tabId;
                    break;
                case 8:
                    tabFragment = new DownloadMainFragment();
                    tabTitle = getString(R.string.common_Downloads);
                    tabId2 = tabId;
                    break;
                case 10:
                    tabFragment = new MoreFragment();
                    tabTitle = getString(R.string.bottom_bar_More);
                    tabId2 = tabId;
                    break;
                default:
                    tabId2 = 2;
                    tabFragment = new MainDiscoverFragment();
                    break;
            }
            if (tabTitle == null) {
                loadCurrentSource();
            } else {
                this.mToolbarTitle.setText(tabTitle);
            }
            // The app bar is expanded without animation on every switch.
            this.mAppBarLayout.setExpanded(true, false);
            this.state = tabId2;
            // Replacing under the MainContainer tag is what lets refreshMoreFragment and
            // onFavoriteChange find the current tab. A commit that throws is logged.
            try {
                Fragment fragment = tabFragment;
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                beginTransaction.replace(com.zalsavel.mangarock.android.R.id.container, fragment, "MainContainer");
                beginTransaction.commit();
            } catch (Exception e) {
                logger.error(e, "replaceFragment");
            }
        }
    }

    /**
     * giftEnabled becomes true only when the gift is visible and the config is enabled, and then
     * either no premium applies or enableForPremiumUsers is set. Example: visible, enabled,
     * premium user and enableForPremiumUsers false gives false. When the result is true, the gift
     * message is rescheduled at 288 ms.
     */
    @Override
    public final void onGiftVisibilityChanged(boolean visible) {
        if (this.giftManager != null) {
            GiftController giftController = this.giftManager;
            boolean shouldEnable = false;
            GiftConfig config = ((GiftAdConfig) giftController.configStore.getObject("server-gift-config", GiftAdConfig.class)).giftConfig;
            if (visible && config.enabled) {
                Workspace.getInstance();
                if (!Workspace.isPremiumVersion()) {
                    Workspace.getInstance();
                    if (!Workspace.isPremiumUser()) {
                        shouldEnable = true;
                    } else {
                        if (config.enableForPremiumUsers) {
                            shouldEnable = true;
                        }
                    }
                } else {
                    if (config.enableForPremiumUsers) {
                        shouldEnable = true;
                    }
                }
            }
            giftController.giftEnabled = shouldEnable;
            if (giftController.giftEnabled) {
                giftController.handler.removeMessages(1);
                giftController.handler.sendEmptyMessageDelayed(1, 288L);
            }
        }
    }

    /**
     * The count is not used; only the gift menu item id is set.
     */
    @Override
    public final void onGiftCountChanged(int numberOfGifts) {
        if (this.giftManager != null) {
            this.giftManager.giftMenuItemId = R.id.action_surprised_gift;
        }
    }

    /**
     * Clears the pending gift message, hands a gift request built from three activity runnables to
     * the ad pool's runOnFirstAd, and calls updateGiftIcon(false).
     */
    @Override
    public final void onGiftClosed() {
        if (this.giftManager != null) {
            GiftController giftController = this.giftManager;
            MainActivityResumeRunnable successRun = new MainActivityResumeRunnable(this);
            MainActivityUpdateRunnable updateRun = new MainActivityUpdateRunnable(this);
            MainActivityReloadRunnable fixRun = new MainActivityReloadRunnable(this);
            GiftController.LOGGER.debug("gift clicked: %s", Long.valueOf(((GiftAdConfig) giftController.configStore.getObject("server-gift-config", GiftAdConfig.class)).giftConfig.timeTillNextGift));
            giftController.handler.removeMessages(1);
            // The three runnables are all built around this activity and passed along with the
            // controller.
            giftController.adPool.runOnFirstAd(new GiftRequestRunnable(giftController, updateRun, successRun, fixRun));
            giftController.updateGiftIcon(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.v3_menu_main_activity, menu);
        return true;
    }

    /**
     * Request code 19 checks an invitation code when rewards are enabled, and 15 resubscribes to
     * the badge count; any other code only reaches super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 19) {
            if (this.rockService.isRewardEnabled()) {
                MainHelper.checkInvitationCode(this, this.rockChangeStore, this.rockService);
            }
        } else if (requestCode == 15) {
            subscribeBadgeCount();
        }
    }

    @Override
    public final AppBarLayout getAppBarLayout() {
        return this.mAppBarLayout;
    }

    @Override
    public final void setExpanded(boolean expanded) {
        FrameLayout frameLayout = this.mBottomContainer;
        // Expanded shows the bottom container; otherwise it is GONE and takes no space.
        int i = expanded ? View.VISIBLE : View.GONE;
        frameLayout.setVisibility(i);
    }

    @Override
    public void setBottomView(View view) {
        // Any earlier bottom view is removed; the new one gets full width and wraps its
        // height.
        this.mBottomContainer.removeAllViews();
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.mBottomContainer.addView(view);
    }

    /**
     * The first press shows a toast and schedules the reset for 2000 ms later; a second press
     * before that reset reaches super. Example: presses at 0 and 1500 ms give a count of 2, so the
     * activity exits. Presses at 0 and 2500 ms see the count reset at 2000, so the second press
     * toasts again.
     */
    @Override
    public void onBackPressed() {
        this.backPressCount++;
        if (this.backPressCount <= 1) {
            Toast.makeText(this, getResources().getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();
            this.exitHandler.sendEmptyMessageDelayed(1, 2000L);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Because the subscription is sticky, a URL posted before registration is still delivered;
     * removing the sticky event afterwards stops it from being delivered again.
     */
    @Subscribe(sticky = true)
    public void onReceiveInternalUrl(TextHolder textHolder) {
        UrlHandlerRegistry.handleUrl(this, textHolder.text, null);
        EventBus.getDefault().removeStickyEvent(textHolder);
    }

    /**
     * Refreshes only when the fragment in MainContainer is a FavoriteFragment; instanceof is false
     * for a missing fragment.
     */
    @Subscribe
    public void onFavoriteChange(PositionState changed) {
        Fragment f = getSupportFragmentManager().findFragmentByTag("MainContainer");
        if (f instanceof FavoriteFragment) {
            ((FavoriteFragment) f).refreshFavorites();
        }
    }

    /**
     * The marker carries no data; it only triggers the invitation check, and is then removed so
     * that it is handled once.
     */
    @Subscribe(sticky = true)
    public void onReceivedInvitationCode(NoopMarker noop) {
        MainHelper.checkInvitationCode(this, this.rockChangeStore, this.rockService);
        EventBus.getDefault().removeStickyEvent(noop);
    }

    // Callbacks invoked by the generated listener classes.

    public static void waitAndRefresh(MainActivity activity) {
        // Shows a please-wait dialog, then refreshes the access token; the ping consumers receive
        // the result or the error.
        activity.showLoadingDialog(-1, R.string.common_Please_Wait);
        Observable<Boolean> ping = activity.rockService.refreshAccessToken();
        Observable wrap = ping.compose(RxTransformers.getComputationTransformer());
        wrap.compose(activity.bindToLifecycle())
                .subscribe(new MainActivityPingConsumer(activity), new MainActivityPingErrorConsumer(activity), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * The Boolean is ignored; the only effect is a new badge-count subscription.
     */
    public static void refreshBadge(MainActivity activity, Boolean ignore) {
        activity.subscribeBadgeCount();
    }

    /**
     * fromCallable defers the callable until subscription, so its work runs on whatever scheduler
     * the stream uses.
     */
    public static ObservableSource createGiftRequest(MainActivity activity, Boolean success) {
        return Observable.fromCallable(new MainActivityBooleanCallable(activity, success));
    }

    public static ObservableSource createRewardRequest(Integer delta) {
        return Observable.fromCallable(new MainActivityIntegerCallable(delta));
    }

    /**
     * A negative delta changes nothing. Otherwise getLoginType is compared with delta. Example: 15
     * and 10 show a reward of 5 and set count to 5; 10 and 10 show nothing and set count 0; 8 and
     * 10 show nothing and set count −2.
     */
    public static void applyRewardDelta(MainActivity activity, ToggleState shouldReload, Integer delta) {
        if (delta.intValue() >= 0) {
            int newCurrent = activity.rockService.getLoginType();
            if (newCurrent > delta.intValue()) {
                activity.showAdReward(newCurrent - delta.intValue(), R.string.rock_award_earn_ads, AdScene.GENERIC);
            }
            shouldReload.count = newCurrent - delta.intValue();
        }
    }

    public static void logPingError(Throwable throwable) {
        logger.error(throwable, "ping update user Error");
    }

    /**
     * Uses the change's amount with the sign-up string and the SIGNUP scene.
     */
    public static void showSignUpReward(MainActivity activity, RockChange rockChange) {
        activity.showAdReward(rockChange.amount, R.string.rock_award_thanks_for_sign_up, AdScene.SIGNUP);
    }

    public static void logSignUpError(Throwable throwable) {
        logger.error(throwable, "reward sign up error");
    }

    public static void refreshMoreTab(MainActivity activity) {
        activity.refreshMoreFragment();
    }

    /**
     * Writes the count to viewModel.position, which the badge binding in onCreate uses as its
     * visibility data.
     */
    public static void updateBadge(MainActivity activity, Integer inboxCount) {
        activity.viewModel.position.setValue(inboxCount);
    }

    /**
     * On a badge stream error the position is reset to 0.
     */
    public static void resetBadge(MainActivity activity, Throwable throwable) {
        activity.viewModel.position.setValue(0);
    }

    /**
     * Builds the dialog, sets its source listener and close action, and shows it under the tag
     * RECENT_SOURCE_DIALOG.
     */
    public static void showRecentSourceDialog(MainActivity activity, View view) {
        RecentSourceDialog dialog = new RecentSourceDialog();
        dialog.sourceListener = new RecentSourceListener(activity);
        dialog.onCloseAction = new SourceReloadRunnable(activity);
        dialog.show(activity.getSupportFragmentManager(), "RECENT_SOURCE_DIALOG");
    }

    /**
     * The badge spins while the sync is IN_PROGRESS; any other status clears the animation.
     */
    public static void updateSyncAnimation(BackgroundStatusBindingBase binding, SyncStatus status) {
        if (status == SyncStatus.IN_PROGRESS) {
            binding.getRoot().startAnimation(AnimationFactory.getSpinAnimation());
        } else {
            binding.getRoot().setAnimation(null);
        }
    }

    /**
     * IN_PROGRESS and FAILED set a badge and status only when the sync is eligible; otherwise the
     * method returns early and leaves the previous badge and status in place. Every other status
     * gets the pill badge and is stored.
     */
    public static void updateSyncIcon(MainActivity activity, AbstractSource source) {
        MainViewModel viewModel = activity.viewModel;
        SyncStatus state = InitialSyncHelper.getSyncStatus();
        switch (state) {
            case IN_PROGRESS:
                if (InitialSyncHelper.isSyncEligible()) {
                    Drawable drawableIc = ContextCompat.getDrawable(activity, R.drawable.v3_vector_ic_syncing);
                    if (drawableIc != null) {
                        TypedArray array = activity.obtainStyledAttributes(R.styleable.MRStyle);
                        // The syncing icon is tinted with index 33 of the MRStyle styleable,
                        // falling back to text_muted_light. The array is recycled right after the
                        // read.
                        int color = array.getColor(33, ContextCompat.getColor(activity, R.color.text_muted_light));
                        array.recycle();
                        drawableIc.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                    }
                    viewModel.badge.setValue(drawableIc);
                    break;
                }
                return;
            case FAILED:
                if (InitialSyncHelper.isSyncEligible()) {
                    viewModel.badge.setValue(ContextCompat.getDrawable(activity, R.drawable.v3_vector_ic_sync_warning));
                    break;
                }
                return;
            default:
                viewModel.badge.setValue(ContextCompat.getDrawable(activity, R.drawable.v3_vector_ic_circle_badge_pill_light));
                break;
        }
        viewModel.status.setValue(state);
    }

    /**
     * Clears the listener's enabled flag; enableReward below sets it again.
     */
    public static void disableReward(MainActivity activity) {
        if (activity.rewardListener != null) {
            activity.rewardListener.enabled = false;
        }
    }

    public static void enableReward(MainActivity activity) {
        if (activity.rewardListener != null) {
            activity.rewardListener.enabled = true;
        }
    }

    /**
     * A non-negative delta marks the account as subscribed; the delta is returned unchanged either
     * way.
     */
    public static Integer acknowledgeReward(Integer delta) throws Exception {
        if (delta.intValue() >= 0) {
            ((AccountSettings) FirebaseAccount.getInstance()).setSubscribed(true);
        }
        return delta;
    }

    /**
     * Loads user data when either model is missing, starts the sync listener, and returns
     * getLoginType, or −1 when success is false.
     */
    public static Integer fetchBadgeCount(MainActivity activity, Boolean success) throws Exception {
        if (UserAccount.getInstance().getAccountModel() == null || UserAccount.getInstance().getMRUserDataModel() == null) {
            FirebaseUserSync.loadUserData();
        }
        FirebaseUserSync.startListening();
        int current = activity.rockService.getLoginType();
        return !success.booleanValue() ? -1 : current;
    }

    /**
     * Both this and the error variant below resubscribe to the badge count, so success and failure
     * take the same path.
     */
    public static void refreshBadgeView(MainActivity activity, Boolean ignore) {
        activity.subscribeBadgeCount();
    }

    public static void refreshBadgeViewOnError(MainActivity activity, Throwable throwable) {
        activity.subscribeBadgeCount();
    }

    /**
     * Runs the same More-tab refresh as refreshMoreTab.
     */
    public static void refreshMoreAfterResume(MainActivity activity) {
        activity.refreshMoreFragment();
    }

    /**
     * Forwards bottom bar selections to onBottomItemSelected and returns its result.
     */
    public static boolean handleMenuItem(MainActivity activity, MenuItem menuItem) {
        return activity.onBottomItemSelected(menuItem);
    }

    /**
     * Errors passed here are dropped without logging, and the same holds for ignoreErrorQuietly.
     */
    public static void ignoreError(Throwable ignore) {}

    public static void ignoreErrorQuietly(Throwable ignore) {}
}
