/*
 * Drives the For You discover screen, which has a subscription promotion card, an onboarding
 * welcome and pager, and a list of manga sections described by a server response. onCreateView
 * inflates and binds the layout, sizes the onboarding pager, and starts loadUserSections. It also
 * subscribes to two shared Rx subjects. The static methods take the fragment as their first
 * argument and hold callback logic, such as choosing the admin or default section loader and
 * dispatching to renderSection or handleLoadError. renderSection builds a fresh SectionContainer
 * and starts one load per section type; results return through onSectionLoaded and
 * onSectionFailed. Every subscription goes into one CompositeDisposable, which is cleared whenever
 * the view is torn down or rebuilt.
 */
package com.zalsavel.mangarock.android.screens_v3.main.discover.foryou;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.lotus.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.on_boarding.ForYouOnBoardingChildFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.on_boarding.ForYouOnBoardingLastFragment;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;
import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation;

import java.util.List;

import zalsavel.AdPlacements;
import zalsavel.AdSlot;
import zalsavel.AppComponentHolder2;
import zalsavel.BooleanOptions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import zalsavel.EmptyOptions;
import zalsavel.ErrorViewPresenter;
import io.reactivex.internal.functions.Functions;
import zalsavel.FirebaseAccount;
import zalsavel.FsEvent;
import zalsavel.Logger;
import zalsavel.ItemBase;
import io.reactivex.subjects.BehaviorSubject;
import zalsavel.MangaComponent;
import zalsavel.MangaSection2;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.PrefUtils;
import zalsavel.PromotionManager;
import io.reactivex.subjects.PublishSubject;
import zalsavel.RequestThrottler;
import zalsavel.RxSubjects;
import zalsavel.RxTransformers;
import zalsavel.ScrollConfig;
import zalsavel.SectionContainer;
import zalsavel.SectionsResponse;
import zalsavel.ValueStore;
import zalsavel.ViewAnimations;
import zalsavel.Workspace;
import zalsavel.ForYouBooleanConsumer;
import zalsavel.ForYouActionClickListener;
import zalsavel.ForYouCountdownListener;
import zalsavel.ForYouDataConsumer;
import zalsavel.ForYouErrorConsumer3;
import zalsavel.ForYouFlagErrorConsumer;
import zalsavel.ForYouItemConsumer;
import zalsavel.ForYouListConsumer2;
import zalsavel.ForYouOnBoardingPagerAdapter;
import zalsavel.ForYouOptionClickListener;
import zalsavel.ForYouRecommendErrorConsumer;
import zalsavel.ForYouRefreshConsumer;
import zalsavel.ForYouRefreshListener;
import zalsavel.ForYouReloadRunnable;
import zalsavel.ForYouResultConsumer;
import zalsavel.ForYouResultFunction;
import zalsavel.ForYouSectionHelper;
import zalsavel.ForYouThrowableConsumer2;
import zalsavel.ForYouThrowableHandler;
import zalsavel.ForYouThrowableLogger;
import zalsavel.ForYouUpdateRunnable;
import zalsavel.ForYouViewClickListener;
import zalsavel.SectionRemovalRunnable;
import zalsavel.AppComponentHolder;

/**
 * The repositories, sourceId, bindToLifecycle and the per-type load helpers used below are not
 * declared here and come from the superclass chain.
 */
public class ForYouFragment extends BaseForYouFragment {
    private static final Logger log = Logger.createLogger().tag("ForYouFragment").reset();

    /**
     * Static, so its state is shared by every instance and survives view rebuilds. onCreateView
     * uses tryAcquire to choose loadFromCache true or false for the first load. The second
     * argument here is 30 * 60 = 1800.
     */
    private static final RequestThrottler jsonCache = new RequestThrottler("update_for_you_json", 30 * 60);

    @Bind(com.zalsavel.mangarock.android.app.R.id.illustrationIcon) View illustrationIcon;
    @Bind(com.zalsavel.mangarock.android.app.R.id.for_you_section_on_boarding) public View mOnBoardingSection;
    @Bind(com.zalsavel.mangarock.android.app.R.id.error_view) ErrorView mErrorView;
    @Bind(com.zalsavel.mangarock.android.app.R.id.loading) ProgressBar mProgressBar;
    @Bind(com.zalsavel.mangarock.android.app.R.id.swipe_refresh_layout) SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.btnCheckItOut) Button btnCheckItOut;
    @Bind(com.zalsavel.mangarock.android.app.R.id.btnLater) Button btnLater;
    @Bind(com.zalsavel.mangarock.android.app.R.id.pager_container) View mPageContainer;
    @Bind(com.zalsavel.mangarock.android.app.R.id.welcome_container) View mWelcomeContainer;
    @Bind(com.zalsavel.mangarock.android.app.R.id.section_container) LinearLayout mSectionContainer;
    @Bind(com.zalsavel.mangarock.android.app.R.id.view_pager) ViewPager mViewPager;
    @Bind(com.zalsavel.mangarock.android.app.R.id.tab_layout) TabLayout mTabLayout;
    @Bind(R.id.tvHeadline) TextView tvHeadline;
    @Bind(R.id.tvSubText) TextView tvSubText;
    @Bind(com.zalsavel.mangarock.android.app.R.id.tvCountdown) PromotionCountdownTextView tvCountdown;
    @Bind(com.zalsavel.mangarock.android.app.R.id.for_you_section_promotion) View mPromotionSection;
    @Bind(com.zalsavel.mangarock.android.app.R.id.cardContainer) View promotionCardContainer;
    @Bind(com.zalsavel.mangarock.android.R.id.scrollView) NestedScrollView scrollView;

    /**
     * Rebuilt on every renderSection with a context. onSectionLoaded and onSectionFailed
     * dereference it, so they must not run before the first render.
     */
    private SectionContainer sectionAdapter;
    // Active Rx subscriptions of this view.
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * An empty public constructor lets the framework re-create the fragment.
     */
    public ForYouFragment() {
    }

    /**
     * Reloads without the spinner (showResults false) and with loadFromCache true.
     */
    public static void refreshSections(ForYouFragment fragment) {
        fragment.loadUserSections(false, true);
    }

    /**
     * Only a CouponEvent with no error re-runs setupPromotionSection; every other event is
     * ignored.
     */
    public static void onPromotionStateChanged(ForYouFragment fragment, Object event) {
        if (event instanceof PromotionManager.CouponEvent) {
            PromotionManager.CouponEvent couponEvent = (PromotionManager.CouponEvent) event;
            if (couponEvent.error == null)
                fragment.setupPromotionSection();
        }
    }

    public static void onPromotionEventError(Throwable throwable) {
        String msg = "Error when receive promotion event";
        log.error(throwable, msg);
    }

    /**
     * A BooleanOptions event toggles the card, and INVISIBLE keeps its layout space where GONE
     * would not. An EmptyOptions event answers on the same fs subject with the card's on-screen
     * top, its height and the headline width.
     */
    public static void onPromotionEventReceived(ForYouFragment fragment, FsEvent fsEvent) {
        if (fsEvent instanceof BooleanOptions)
            fragment.mPromotionSection.setVisibility(((BooleanOptions) fsEvent).flag ? View.VISIBLE : View.INVISIBLE);
        if (fsEvent instanceof EmptyOptions) {
            // getLocationOnScreen fills [x, y], so location[1] is the card's top edge on screen.
            int[] location = new int[2];
            fragment.promotionCardContainer.getLocationOnScreen(location);
            RxSubjects.INSTANCE.getFsSubject()
                    .onNext(new ScrollConfig(location[1], fragment.promotionCardContainer.getHeight(), fragment.tvHeadline.getWidth()));
        }
    }

    /**
     * Logs with the same message as onPromotionEventError.
     */
    public static void onPromotionSubscribeError(Throwable throwable) {
        String msg = "Error when receive promotion event";
        log.error(throwable, msg);
    }

    public static void disableCheckItOutButton(ForYouFragment fragment) {
        fragment.btnCheckItOut.setEnabled(false);
    }

    /**
     * Scroll duration is scaled by how far the list is scrolled relative to the promotion card
     * height. For example, scrollY 200 and a card height of 400 give 400 * 200 / 400 = 200 ms, and
     * scrollY 0 gives 0 ms. With a card height of 0 the float division gives Infinity, or NaN when
     * scrollY is also 0, and the int cast turns these into Integer.MAX_VALUE or 0.
     */
    public static void animateScrollToTop(ForYouFragment fragment, View view) {

        int currentScrollY = fragment.scrollView.getScrollY();
        int promotionCardHeight = fragment.mPromotionSection.getHeight();
        int duration = (int) (400f * (float) currentScrollY / promotionCardHeight);
        ObjectAnimator scrollAnimation =
                ObjectAnimator.ofInt(fragment.scrollView, "scrollY", 0);
        scrollAnimation.setDuration(duration);
        // The subscription screen is launched only after the scroll ends, so the card position
        // measured here is the one at scroll 0.
        scrollAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Show subscription screen
                if (fragment.getActivity() instanceof BaseActivity) {
                    BaseActivity a = (BaseActivity) fragment.getActivity();
                    int[] location = new int[2];
                    fragment.promotionCardContainer.getLocationOnScreen(location);
                    SubscribePromotionActivity.launch(a, "discover_for_you", true, PromotionManager.PromptType.DETAIL_GENERIC,
                            location[1], fragment.promotionCardContainer.getHeight(), fragment.tvHeadline.getWidth());
                }
            }
        });

        scrollAnimation.start();
    }

    /**
     * Fades the card out over 400 ms, then runs ForYouUpdateRunnable.
     */
    public static void hidePromotionSection(ForYouFragment fragment, View view) {
        ViewAnimations.fadeOut(fragment.mPromotionSection, new ForYouUpdateRunnable(fragment), 400L);
    }

    /**
     * The admin path is taken only when admin is true and an admin oid is non-empty; otherwise the
     * default loader runs, and the admin value is passed on as its loadFromCache. The Boolean is
     * unboxed by !admin, so a null value throws. On the admin path, zip waits for both the manga
     * detail and the app config and combines them with ForYouResultFunction.
     */
    public static void loadSectionsWithAdmin(ForYouFragment fragment, boolean forceRefresh, Boolean admin) {
        String oid = ItemBase.getForYouAdminOid();
        if (!admin || (oid == null || oid.length() <= 0)) {
            log.info("default loader");
            fragment.loadFeaturedSections(forceRefresh, admin);
        } else {
            log.warn("admin loader : " + oid);
            Observable getFeatured =
                    Observable.zip(fragment.mFeaturedRepository.getMangaDetailByName(oid), fragment.mAppConfigRepository.getAppConfig(),
                            ForYouResultFunction.INSTANCE);
            // The lifecycle binding is applied first, and the computation transformer then wraps
            // the bound stream.
            Observable boundFeatured = Observable.wrap(ObjectHelper.requireNonNull(fragment.bindToLifecycle(), "composer is null")
                    .apply(getFeatured));
            Disposable subscription = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(),
                    "composer is null").apply(boundFeatured))
                    .subscribe(new ForYouItemConsumer(fragment),
                            new ForYouThrowableConsumer2(fragment), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            fragment.subscriptions.add(subscription);
        }
    }

    /**
     * Falls back to the default loader with loadFromCache false.
     */
    public static void onAdminLoadError(ForYouFragment fragment,
                                        boolean forceRefresh, Throwable e) {
        log.error(e, "check admin error. used default loader");
        fragment.loadFeaturedSections(forceRefresh, false);
    }

    /**
     * Renders with forceRefresh true; the flag variant below passes its own value.
     */
    public static void onSectionLoaded(ForYouFragment fragment, ForYouSection section) {
        fragment.renderSection(section, true);
    }

    /**
     * Passing false makes handleLoadError show the error view instead of retrying.
     */
    public static void onSectionLoadError(ForYouFragment fragment, Throwable throwable) {
        fragment.handleLoadError(throwable, false);
    }

    public static void onSectionLoadedWithFlag(ForYouFragment fragment, boolean flag, ForYouSection section) {
        fragment.renderSection(section, flag);
    }

    public static void onSectionLoadErrorWithFlag(ForYouFragment fragment, boolean flag, Throwable throwable) {
        fragment.handleLoadError(throwable, flag);
    }

    /**
     * The error view's retry shows the spinner and reloads with loadFromCache true.
     */
    public static void onRetryClick(ForYouFragment fragment, View view) {
        fragment.loadUserSections(true, true);
    }

    /**
     * Passing false to refreshCollectionsSection makes it skip the welcome, so when onboarding
     * still applies the pager is shown.
     */
    public static void hideWelcomeAndShowPages(ForYouFragment fragment) {
        fragment.mWelcomeContainer.setVisibility(View.GONE);
        fragment.refreshCollectionsSection(false);
    }

    /**
     * refreshCollectionsSection reads this preference with a default of true. After it is stored
     * as false, the onboarding section stays hidden on later refreshes.
     */
    public static void dismissOnBoardingSection(ForYouFragment fragment) {
        fragment.mOnBoardingSection.setVisibility(View.GONE);
        PrefUtils.putBoolean("for-you-maybe-later", false);
    }

    /**
     * Records the skip for the FOR_YOU location and hides the card.
     */
    public static void dismissPromotion(ForYouFragment fragment) {
        PromotionManager.instance
                .markPromotionPromptSkipped(PromotionLocation.FOR_YOU);
        fragment.mPromotionSection.setVisibility(View.GONE);
    }

    /**
     * Also rerun by refreshAllSections to rebuild the view in place. It sets up the promotion card,
     * onboarding pager and sections, and subscribes to the shared Rx subjects.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching; ButterKnife.bind must run before any bound
        // field is touched below.
        View view = inflater.inflate(com.zalsavel.mangarock.android.app.R.layout.v3_fragment_for_you, container, false);
        ButterKnife.bind(this, view);
        if (mRefreshLayout != null) {
            mRefreshLayout.setDistanceToTriggerSync((int) (getResources()
                    .getDimension(com.zalsavel.mangarock.android.app.R.dimen.swipe_refresh_distance)));
            mRefreshLayout.setOnRefreshListener(new ForYouRefreshListener(this));
        }

        // Runs before refreshCollectionsSection, which also checks shouldShowPromotion to decide
        // whether onboarding is hidden.
        setupPromotionSection();

        // Setup viewPager
        Context c = mViewPager.getContext();
        // Sizes depend on the real display, so they are set after the first layout pass. The
        // listener removes itself so the sizing runs only once per created view.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Resources r = c.getResources();

                //get real display size
                WindowManager w = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
                Point realDisplaySize = new Point(0, 0);
                // getRealSize includes the system bars, so orientation is judged from the full
                // physical display rather than from the configuration.
                w.getDefaultDisplay().getRealSize(realDisplaySize);

                boolean isPortrait;
                isPortrait = (realDisplaySize.y > realDisplaySize.x);
                boolean isTablet = r.getBoolean(com.zalsavel.mangarock.android.app.R.bool.isTablet);

                int illustrationHeight;
                int illustrationWidth;
                // Converts dp to pixels with rounding; for example, at density 2.0, 36 * 2.0 + 0.5
                // = 72.5 truncates to 72.
                int dp36 = (int) (c.getResources().getDisplayMetrics().density * 36 + 0.5);
                int dp68 = (int) (c.getResources().getDisplayMetrics().density * 68 + 0.5);
                int dp48 = (int) (c.getResources().getDisplayMetrics().density * 48 + 0.5);
                int dp40 = (int) (c.getResources().getDisplayMetrics().density * 40 + 0.5);
                int dp318 = (int) (c.getResources().getDisplayMetrics().density * 318 + 0.5);

                int viewPagerHeight;
                // The illustration keeps a 292:227 width-to-height ratio. For example, a portrait
                // phone 1080 px wide at density 3 gets dp68 = 204 and dp318 = 954, so width =
                // max(876, 954) = 954 and height = 954 * 227 / 292 = 741 with integer division.
                if (isPortrait) {//portrait
                    // On tablets the pager must fit the taller of the two card kinds plus 36 dp of
                    // padding.
                    if (isTablet) {
                        illustrationWidth = realDisplaySize.x / 2 - dp48;
                        illustrationHeight = illustrationWidth * 227 / 292;
                        viewPagerHeight = ForYouOnBoardingChildFragment
                                .measureCardHeight(c);
                        int paddingVertical = Math.max(viewPagerHeight, ForYouOnBoardingLastFragment
                                .measureCardHeight(c)) + dp36;
                        viewPagerHeight = paddingVertical;
                    } else {//phone
                        illustrationWidth = Math.max(realDisplaySize.x - dp68, dp318);
                        illustrationHeight = illustrationWidth * 227 / 292;
                        viewPagerHeight = ForYouOnBoardingChildFragment
                                .measureCardHeight(c);
                    }
                } else {//landscape
                    // For example, a landscape display 1920 px wide at density 2 gives
                    // illustration width 960 - 96 = 864 and height 864 * 227 / 292 = 671, and the
                    // pager is 671 + 80 = 751.
                    illustrationWidth = realDisplaySize.x / 2 - dp48;
                    illustrationHeight = illustrationWidth * 227 / 292;
                    viewPagerHeight = illustrationHeight + dp40;
                }

                //set view pager height and icon image height
                if (mViewPager != null && mViewPager.getLayoutParams() != null) {
                    ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
                    layoutParams.height = viewPagerHeight;
                    mViewPager.setLayoutParams(layoutParams);
                }
                if (illustrationIcon != null && illustrationIcon.getLayoutParams() != null) {
                    ViewGroup.LayoutParams layoutParams = illustrationIcon.getLayoutParams();
                    layoutParams.height = illustrationHeight;
                    layoutParams.width = illustrationWidth;
                    illustrationIcon.setLayoutParams(layoutParams);
                }
            }
        });
        // setupWithViewPager creates one tab per adapter page, so the adapter must be set first.
        mViewPager.setAdapter(
                new ForYouOnBoardingPagerAdapter(
                        getChildFragmentManager()));
        // Give the TabLayout the ViewPager
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // No action on page change.
            }
        });

        // Passing true lets the welcome show when the stored flag allows it.
        refreshCollectionsSection(true);

        // A successful tryAcquire makes the first load use loadFromCache true; otherwise the load
        // uses false.
        if (jsonCache.tryAcquire()) {
            loadUserSections(true, true);
        } else {
            loadUserSections(true, false);
        }
        CompositeDisposable s = subscriptions;
        RxSubjects r = RxSubjects.INSTANCE;
        // A BehaviorSubject replays its latest value to a new subscriber, so a rebuilt view
        // receives the last state at once.
        BehaviorSubject<Object> subject = r.getBehaviorSubject();
        s.add(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
                .apply(subject))
                .subscribe(new ForYouDataConsumer(this), ForYouThrowableLogger.INSTANCE, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()));

        CompositeDisposable disposables = subscriptions;
        RxSubjects rxSubjects = RxSubjects.INSTANCE;
        // A PublishSubject delivers only events emitted after subscribing.
        PublishSubject<FsEvent> eventPublishSubject = rxSubjects.getFsSubject();
        disposables.add(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.<FsEvent>getComputationTransformer(), "composer is null")
                .apply(eventPublishSubject))
                .subscribe(new ForYouListConsumer2(this), ForYouThrowableHandler.INSTANCE, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()));
        return view;
    }

    @Override
    public void onDestroyView() {
        // The current page is saved under key 1 and welcome visibility under key 2 in the host
        // activity, so refreshCollectionsSection can restore them. Nothing is saved when the
        // activity is not a ValueStore.
        Integer currentPage = Integer.valueOf(mViewPager.getCurrentItem());
        if (getActivity() instanceof ValueStore) {
            ValueStore valueStore = (ValueStore) getActivity();
            valueStore.setValue(1, currentPage);
        }
        Boolean welcomeEnable = mWelcomeContainer.getVisibility() == View.VISIBLE;
        if (getActivity() instanceof ValueStore) {
            ValueStore valueStore = (ValueStore) getActivity();
            valueStore.setValue(2, welcomeEnable);
        }
        // clear() disposes the subscriptions but leaves the composite usable, which
        // refreshAllSections relies on when it reuses it.
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Saves the same state as onDestroyView, then replaces the root's children with a newly built
     * layout. The original root stays as the outer container. When there is no view or context,
     * the state is still saved and the subscriptions still cleared, but nothing is rebuilt.
     */
    @Override
    protected final void refreshAllSections() {
        Integer currentPage = Integer.valueOf(mViewPager.getCurrentItem());
        if (getActivity() instanceof ValueStore) {
            ((ValueStore) getActivity()).setValue(1, currentPage);
        }
        Boolean welcomeEnable = mWelcomeContainer.getVisibility() == View.VISIBLE;
        if (getActivity() instanceof ValueStore) {
            ((ValueStore) getActivity()).setValue(2, welcomeEnable);
        }
        subscriptions.clear();
        ViewGroup parent = (ViewGroup) getView();
        if (parent != null && getContext() != null) {
            parent.removeAllViews();
            parent.addView(onCreateView(LayoutInflater.from(getContext()), parent, null));
        }
    }

    /**
     * The refresh spinner is stopped whenever the progress bar is hidden, so both indicators never
     * spin after a load ends.
     */
    private void setLoadingState(boolean showResults,
                                 boolean showError,
                                 boolean showProgress) {
        mProgressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(showError ? View.VISIBLE : View.GONE);
        mRefreshLayout.setVisibility(showResults ? View.VISIBLE : View.GONE);
        if (!showProgress) mRefreshLayout.setRefreshing(false);
    }

    private void setupPromotionSection() {
        // When the promotion is not due the card is only hidden; its texts and listeners are left
        // as they were.
        if (!PromotionManager.instance.shouldShowPromotion(PromotionLocation.FOR_YOU)) {
            mPromotionSection.setVisibility(View.GONE);
        } else {
            mPromotionSection.setVisibility(View.VISIBLE);
            tvHeadline.setText(PromotionManager.getPromptText(PromotionManager.PromptType.BIG_PROMPT, PromotionManager.TextType.HEADLINE));
            tvSubText.setText(PromotionManager.getPromptText(PromotionManager.PromptType.BIG_PROMPT, PromotionManager.TextType.SUB_TEXT));
            tvCountdown.setListener(new ForYouCountdownListener(this));
            btnCheckItOut.setText(PromotionManager.getCtaLabel());
            // Check it out is enabled only while some coupon time remains (more than 0 ms).
            btnCheckItOut.setEnabled(PromotionManager.getRemainingCouponMillis() > 0);
            btnCheckItOut.setOnClickListener(new ForYouOptionClickListener(this));
            btnLater.setOnClickListener(new ForYouActionClickListener(this));
        }
    }

    /**
     * A shown promotion takes precedence and hides onboarding. Otherwise onboarding shows when the
     * maybe-later preference (default true) holds and the user is not a guest. Keys 1 and 2 must
     * hold an Integer and a Boolean, because they are cast without checks below.
     */
    @Override
    protected final void refreshCollectionsSection(boolean shouldShowWelcome) {
        if (PromotionManager.instance.shouldShowPromotion(PromotionLocation.FOR_YOU))
            mOnBoardingSection.setVisibility(View.GONE);
        else if (PrefUtils.getBoolean("for-you-maybe-later", true)
                && !mAccountRepository.isGuest()) {
            mOnBoardingSection.setVisibility(View.VISIBLE);
            Boolean welcomeEnableValue = true;
            if (getActivity() instanceof ValueStore) {
                ValueStore valueStore = (ValueStore) getActivity();
                Object welcomeEnable = valueStore.getValue(2);
                if (welcomeEnable != null) {
                    welcomeEnableValue = (Boolean) welcomeEnable;
                }
            }
            // The welcome needs both the stored flag (default true) and the caller's permission.
            // Showing it resets the saved page to 0, so the pager later starts at its first page.
            if (welcomeEnableValue && shouldShowWelcome) {
                mWelcomeContainer.setVisibility(View.VISIBLE);
                mPageContainer.setVisibility(View.GONE);
                if (getActivity() instanceof ValueStore) {
                    ValueStore valueStore = (ValueStore) getActivity();
                    Integer currentPageValue = 0;
                    valueStore.setValue(1, currentPageValue);
                }
            } else {
                mWelcomeContainer.setVisibility(View.GONE);
                mPageContainer.setVisibility(View.VISIBLE);

                int selectedPage = 0;
                if (getActivity() instanceof ValueStore) {
                    ValueStore valueStore = (ValueStore) getActivity();
                    Object currentPage = valueStore.getValue(1);
                    if (currentPage != null) {
                        selectedPage = (Integer) currentPage;
                    }
                }
                mViewPager.setCurrentItem(selectedPage);
            }
        } else {
            // Resets the stored welcome flag to true, so the next time onboarding appears it
            // begins with the welcome.
            Boolean welcomeEnable = true;
            if (getActivity() instanceof ValueStore) {
                ValueStore valueStore = (ValueStore) getActivity();
                valueStore.setValue(2, welcomeEnable);
            }
            mOnBoardingSection.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores forceRefresh and always loads with the spinner and loadFromCache false.
     */
    @Override
    protected final void refreshMangaSection(boolean forceRefresh) {
        loadUserSections(true, false);
    }

    /**
     * Shows the spinner only when showResults is set. It then reads review eligibility off the
     * calling thread and hands both the result and any error to consumers that carry
     * loadFromCache.
     */
    private void loadUserSections(boolean showResults, boolean loadFromCache) {
        if (showResults) setLoadingState(false, false, true);

        // Load user sections.
        Observable<Boolean> o =
                Observable.fromCallable(() -> FirebaseAccount.getInstance().isReviewEligible());
        Observable boundLoggedIn = Observable.wrap(ObjectHelper.requireNonNull(this.<Boolean>bindToLifecycle(), "composer is null").apply(o));
        Disposable ss = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(),
                "composer is null").apply(boundLoggedIn))
                .subscribe(new ForYouBooleanConsumer(this, loadFromCache),
                        new ForYouFlagErrorConsumer(this, loadFromCache), Functions.EMPTY_ACTION, Functions.emptyConsumer());

        subscriptions.add(ss);
    }

    /**
     * zip emits only when both the manga detail for sourceId and the app config arrive, and a
     * failure in either goes to the error consumer. That consumer receives forceRefresh, while the
     * success consumer receives loadFromCache.
     */
    private void loadFeaturedSections(boolean forceRefresh, boolean loadFromCache) {
        Observable oo =
                Observable.zip(mFeaturedRepository.getMangaDetail(sourceId,
                        forceRefresh),
                        mAppConfigRepository.getAppConfig(),
                        ForYouResultFunction.INSTANCE);

        Observable boundFeatured = Observable.wrap(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(oo));
        Disposable ss = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(),
                "composer is null").apply(boundFeatured))
                .subscribe(new ForYouResultConsumer(this, loadFromCache),
                        new ForYouErrorConsumer3(this, forceRefresh), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        subscriptions.add(ss);
    }

    private void renderSection(ForYouSection forYouSection, boolean forceRefresh) {
        // Hides the spinner and error view and shows the results as soon as rendering starts,
        // before any section data has loaded.
        setLoadingState(true, false, false);
        // The expanded flag becomes the container's compact argument.
        boolean compact = forYouSection.expanded;
        String key = forYouSection.section.trackingId;
        // Without a context the previous sectionAdapter and its views are kept, or it stays null
        // when nothing was rendered before.
        if (getContext() != null) {
            mSectionContainer.removeAllViews();
            sectionAdapter = new SectionContainer(getContext(), mSectionContainer, compact, key);
        }

        for (MangaSection2 section : forYouSection.section.sections) {
            String type = section.type;
            // Sections with an empty type are skipped. An expanded response lets through only
            // read_right_now, popular_this_week and because_you_read.
            if (!TextUtils.isEmpty(type) && (!forYouSection.expanded || type.equals("read_right_now") || type.equals("popular_this_week") || type.equals("because_you_read"))) {
                // This switch starts each section's data load and keeps its disposable. Cases that
                // break go on to build a placeholder view below, so promotion and custom get a
                // placeholder with no load. sponsored_ads and unknown types use continue and get
                // no placeholder.
                switch (type) {
                    case "read_right_now":
                        subscriptions.add(loadReadRightNow());
                        break;
                    case "because_you_read":
                        subscriptions.add(loadRecommendations(3));
                        break;
                    case "popular_this_week":
                        subscriptions.add(loadPopularThisWeek());
                        break;
                    case "indie_title":
                        subscriptions.add(loadIndieTitles());
                        break;
                    case "promotion":
                    case "custom":
                        break;
                    case "campaign_promotion":
                        subscriptions.add(loadTargetedManga(forceRefresh));
                        break;
                    case "campaign_series":
                        subscriptions.add(loadTargetedCollections(forceRefresh));
                        break;
                    case "campaign_collection":
                        // campaign_collection subscribes inline. Results go to
                        // ForYouRefreshConsumer and errors to ForYouRecommendErrorConsumer, both
                        // bound to the lifecycle.
                        Observable<List<TargetedCollection>> collections = mTargetedRepository.getTargetedCollections(forceRefresh);
                        Observable boundCollections = Observable.wrap(ObjectHelper.requireNonNull(this.<List<TargetedCollection>>bindToLifecycle(),
                                "composer is null").apply(collections));
                        Disposable ss = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(),
                                "composer is null").apply(boundCollections))
                                .subscribe(new ForYouRefreshConsumer(this),
                                        new ForYouRecommendErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        subscriptions.add(ss);
                        break;
                    case "recommendation":
                        subscriptions.add(loadBanners());
                        break;
                    case "hot_update":
                        subscriptions.add(loadHotUpdates(19));
                        break;
                    case "sponsored_ads":
                        // The ad defaults to enabled. Any exception while reading the server ads
                        // config, including a missing config, is logged and leaves it enabled.
                        boolean adSupportInCountry = true;
                        try {
                            AdPlacements adsConfigData = (AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class);
                            adSupportInCountry = adsConfigData.foryouNativeAd.positions.mainConfig.enabled;
                        } catch (Exception e) {
                            log.error(e, "AdsConfigData get enable");
                        }
                        // An ad is placed only for non-premium builds and users, when ads are
                        // enabled, and when the For You handler exists and reports an ad
                        // available.
                        if (!Workspace.getInstance().isPremiumVersion() && !Workspace.getInstance().isPremiumUser()
                                && adSupportInCountry && NativeAdHandler.getForYouHandler() != null && NativeAdHandler.getForYouHandler().isAdAvailable()) {
                            // This local SectionContainer shadows the bound LinearLayout field of
                            // the same name; its container is the section list view.
                            SectionContainer mSectionContainer = sectionAdapter;
                            // The ad's link opens from this screen's activity.
                            NativeAdHandler.getForYouHandler().attach(getActivity());
                            AdSlot adSlot = NativeAdHandler.getForYouHandler().nextAd(false);

                            if (adSlot != null) {
                                // The second argument is 2 in portrait on displays narrower than
                                // common_600dp, and 3 otherwise.
                                View adView = adSlot.getViewForOrientation(true, mSectionContainer.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                                        && mSectionContainer.context.getResources().getDisplayMetrics().widthPixels <
                                        mSectionContainer.context.getResources().getDimensionPixelSize(com.zalsavel.mangarock.android.app.R.dimen.common_600dp) ? 2 : 3);
                                int marginAd = mSectionContainer.context.getResources().getDimensionPixelSize(com.zalsavel.mangarock.android.app.R.dimen.common_16dp);
                                TextView item = (TextView) LayoutInflater.from(mSectionContainer.context).inflate(com.zalsavel.mangarock.android.app.R.layout.v3_item_download_detail_section, mSectionContainer.container, false);
                                String translatedText = section.getTitleJson(ForYouSectionHelper.getAppLanguage());
                                item.setText(translatedText);
                                // The translated section title is added before the ad, so the
                                // title sits directly above it. The ad gets full width with
                                // common_16dp margins on each side.
                                mSectionContainer.container.addView(item);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(marginAd, 0, marginAd, 0);
                                mSectionContainer.container.addView(adView, params);
                                adSlot.resume();
                            }
                        }
                        // Skips the placeholder code below, so ad sections are never registered in
                        // entries.
                        continue;
                    default:
                        continue;
                }
                SectionContainer mSectionContainer = sectionAdapter;
                // An empty MangaComponent ensures the binder never sees null items for a section
                // that has not loaded yet.
                if (section.items == null)
                    section.items = new MangaComponent();

                Context context = mSectionContainer.context;
                ViewGroup container = mSectionContainer.container;

                View item = null;
                switch (section.type) {
                    case "because_you_read":
                        item = LayoutInflater.from(context).inflate(com.zalsavel.mangarock.android.app.R.layout.v3_item_for_you_because_you_read, container, false);
                        break;
                    default:
                        item = LayoutInflater.from(context).inflate(com.zalsavel.mangarock.android.app.R.layout.v3_item_for_you_holder, container, false);
                        break;
                }
                mSectionContainer.container.addView(item);
                // Entries are keyed by sectionId. They are created here before data arrives, so
                // the later load results can reach the matching view.
                mSectionContainer.entries.put(section.sectionId, new SectionContainer.SectionEntry(section, item));
                // The SectionRemovalRunnable carries this exact item and section, so the binder
                // can remove this one view from the container.
                ForYouSectionHelper.bindSection(mSectionContainer.context, item, section, mSectionContainer.compact, mSectionContainer.key, new SectionRemovalRunnable(mSectionContainer, item, section));
            }
        }
    }

    /**
     * When the load was using the cache, it retries once with the spinner and loadFromCache false.
     * Otherwise it shows the error view with a try-again listener, which is attached only when a
     * context exists.
     */
    private void handleLoadError(Throwable throwable, boolean isLoadCache) {
        if (isLoadCache) {
            log.error(throwable, "onLoadJSonDataError reload cache instead");
            loadUserSections(true, false);
        } else {
            setLoadingState(false, true, false);
            log.error(throwable, "onLoadJSonDataError");
            if(getContext() != null) {
                ErrorViewPresenter.Builder presenter = new ErrorViewPresenter.Builder(getContext(), mErrorView, throwable);
                ForYouViewClickListener viewOnClickListener = new ForYouViewClickListener(this);
                ErrorViewPresenter.setTryAgainListener(presenter.presenter, viewOnClickListener);
                presenter.presenter.showError();
            }
        }
    }

    @Override
    protected final <T> void onSectionLoaded(List<T> items, String key) {
        // Null items are logged and still forwarded, the same as onSectionFailed does.
        if (items == null) log.warn("onRetrieveListMangaSuccess " + key + " -- no data.");
        else log.info("onRetrieveListMangaSuccess " + key + " -- size = "
                + items.size());

        // Items and key are passed to the adapter built by the latest renderSection, even when
        // items is null.
        sectionAdapter.refreshEntries(items, key);
    }

    @Override
    protected final void onSectionFailed(String key) {
        // Null items tell the adapter that this key's section failed.
        sectionAdapter.refreshEntries(null, key);
    }

    @OnClick(com.zalsavel.mangarock.android.app.R.id.for_you_tell_me_more)
    public void onWelComeTellMeMoreClick() {
        // Fades the welcome out over 400 ms, then runs ForYouReloadRunnable.
        ViewAnimations.fadeOut(mWelcomeContainer, new ForYouReloadRunnable(this), 400L);
    }

    /**
     * Pairs a sections response with its expanded flag. When expanded is true, renderSection keeps
     * only three section types and passes the flag on as the compact argument.
     */
    public static final class ForYouSection {
        SectionsResponse section;
        boolean expanded;

        public ForYouSection(SectionsResponse section, boolean expanded) {
            this.section = section;
            this.expanded = expanded;
        }
    }
}
