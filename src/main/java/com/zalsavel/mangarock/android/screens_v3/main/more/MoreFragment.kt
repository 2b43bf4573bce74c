/*
 * Builds the "More" tab, made of an account header, a promotion prompt, a toolbar menu and a list
 * of MoreItem rows shown through MoreAdapter. onCreate injects the repositories and subscribes to
 * two ModelRegistry streams. onCreateView creates the binding and adapter, and onResume fetches
 * the wallpaper pack and subscription info; each of these paths ends in updateViews. updateViews
 * refreshes the header and has updatePromotionItems rebuild `items` from scratch. onWallpaperPack
 * and the sync stream later edit single rows of `items` in place. Every subscription goes into
 * `disposables`, which is only disposed in onDestroy, and binding, adapter and the cached views
 * must exist before any update method runs.
 */
package com.zalsavel.mangarock.android.screens_v3.main.more

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common_ui.R as CommonR
import com.zalsavel.mangarock.android.lib.parse.WallpaperPack
import com.zalsavel.mangarock.android.screens.settings.AboutUsActivity
import com.zalsavel.mangarock.android.screens.settings.SettingsActivity
import com.zalsavel.mangarock.android.screens.settings.TermsAndPoliciesActivity
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebActivity
import com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageActivity
import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity
import com.zalsavel.mangarock.android.screens_v3.news.NewsActivity
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewActivity
import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import zalsavel.UserAccountManager
import zalsavel.ClassHolder
import zalsavel.SyncErrorItem
import zalsavel.AppPrefs
import zalsavel.PreferenceFlagsApi
import zalsavel.AccountSettings
import zalsavel.AnalyticsLogger
import zalsavel.FirebaseAccount
import zalsavel.Logger
import zalsavel.RxSubjects
import zalsavel.InitialSyncHelper
import zalsavel.AutoClearedValue
import zalsavel.BundleUtils
import io.reactivex.disposables.CompositeDisposable
import zalsavel.DividerItem2
import zalsavel.SubscriptionExpireItem
import zalsavel.FragmentHolder
import zalsavel.HeaderItem
import zalsavel.ZendeskHelper2
import zalsavel.RecordMarkerG
import zalsavel.AppVersionItem
import zalsavel.AppComponentHolder
import zalsavel.EmailRequiredItem
import zalsavel.MoreAdapter
import zalsavel.MoreItem
import zalsavel.NetworkUtils
import zalsavel.NormalItem
import zalsavel.PrefUtils
import zalsavel.PromotionManager
import zalsavel.WallpaperStore
import zalsavel.RxTransformers
import zalsavel.SettingStore
import zalsavel.PromoItem
import zalsavel.SubscriptionInfo
import zalsavel.SubscriptionDetailDeepLinkHandler
import zalsavel.BillingService
import zalsavel.SubscriptionStatus
import zalsavel.GiftController
import zalsavel.SyncItem
import zalsavel.SyncEvent
import zalsavel.SyncStatus
import zalsavel.ModelRegistry
import zalsavel.UpdateHelper
import zalsavel.DrawerBinding
import zalsavel.AddonsConfig
import zalsavel.WallpaperPrefs
import zalsavel.Workspace

/**
 * Fragment for the More tab; it depends on being hosted by MainActivity, since the menu and news
 * code cast `activity` to it.
 */
class MoreFragment : BaseFragment() {
    /**
     * Tagged logger, used for sync event traces and the promotion error handler.
     */
    private val logger = Logger.createLogger().tag("MoreFragment").reset()

    /**
     * Maps view ids to views looked up by getCachedView; created on first lookup and emptied in
     * onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Both values are assigned in onCreateView; every method that reads binding or adapter assumes
     * that has already happened.
     */
    private var binding by AutoClearedValue<DrawerBinding>(this)
    private var adapter by AutoClearedValue<MoreAdapter>(this)

    /**
     * Holds every Rx subscription made here, including ones added again on each resume or list
     * rebuild, until onDestroy disposes them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Rows shown by the adapter. updatePromotionItems swaps in a new list, while onWallpaperPack
     * and the sync stream replace single rows by index in whatever list is current.
     */
    private var items = arrayListOf<MoreItem>()

    /**
     * Set in onCreateOptionsMenu and null before the menu exists, so every access goes through
     * `?.`.
     */
    private var actionNewItem: MenuItem? = null

    @Inject
    lateinit var mSubscriptionRepository: BillingService

    @Inject
    lateinit var mAccountRepository: UserAccountManager

    @Inject
    lateinit var mPurchaseRepository: WallpaperStore

    @Inject
    lateinit var mAppConfigRepository: PreferenceFlagsApi

    @Inject
    lateinit var mAppConfig: AppPrefs

    @Inject
    lateinit var mIapSettings: RecordMarkerG

    /**
     * Starts as white and is replaced in onCreate by the themed color; it colors every NormalItem
     * and SyncItem and tints the news icon.
     */
    private var textColor: Int = Color.WHITE

    /**
     * Assigned only in addGeneralItems when sync is eligible; the sync event handler reads
     * whichever instance was assigned most recently.
     */
    private lateinit var syncItem: SyncItem

    /**
     * Injection runs before the bus subscriptions because updateViews, triggered by any bus event,
     * reads the injected repositories.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
        textColor = context!!.obtainStyledAttributes(CommonR.styleable.MRStyle).let {
            // Reads index 34 of the MRStyle styleable array and falls back to text_primary_light
            // when the theme leaves it unset.
            val color = it.getColor(34, ContextCompat.getColor(context!!, R.color.text_primary_light))
            // The TypedArray is recycled before returning, and the color survives as the value of
            // the let block.
            it.recycle()
            return@let color
        }
        AppComponentHolder.instance.appInjector.inject(this)

        // The bus instance is created lazily wherever it is used, so each access is preceded by
        // the same null check. Both streams refresh the whole screen on any event while the view exists.
        if (ModelRegistry.INSTANCE_HOLDER == null) {
            ModelRegistry.INSTANCE_HOLDER = ModelRegistry()
        }
        // Events can arrive before onCreateView or after onDestroyView; the `view != null` check
        // keeps updateViews from touching a binding that is not there.
        ModelRegistry.INSTANCE_HOLDER.objectSet.compose(RxTransformers.getComputationTransformer()).subscribe { if (view != null) updateViews() }.apply(disposables::add)
        if (ModelRegistry.INSTANCE_HOLDER == null) {
            ModelRegistry.INSTANCE_HOLDER = ModelRegistry()
        }
        ModelRegistry.INSTANCE_HOLDER.classSet.compose(RxTransformers.getComputationTransformer()).subscribe { if (view != null) updateViews() }.apply(disposables::add)
    }

    override fun onResume() {
        super.onResume()

        if (isWallpaperEnabled()) {
            // Only requested when the wallpaper row will be shown; errors are swallowed, so on
            // failure the badge keeps its previous value.
            mPurchaseRepository.getPackByRange(0, 35)
                    .compose(bindToLifecycle())
                    .compose(RxTransformers.getComputationTransformer())
                    .subscribe(::onWallpaperPack, {})
                    .apply(disposables::add)
        }
        // The status is captured before the pull so the callback can detect a change, e.g.
        // EXPIRED_SOON before and NORMAL after posts an event, while NORMAL to NORMAL posts
        // nothing.
        val subscriptionStatus: SubscriptionStatus = mAccountRepository.subscriptionStatus
        SubscriptionInfo.pullSubscriptionInfo(Runnable {
            val newSubStatus = mAccountRepository.subscriptionStatus
            if (subscriptionStatus != SubscriptionStatus.NORMAL && newSubStatus == SubscriptionStatus.NORMAL) {
                if (ModelRegistry.INSTANCE_HOLDER == null) {
                    ModelRegistry.INSTANCE_HOLDER = ModelRegistry()
                }
                // Posting on classSet goes through the subscription made in onCreate, which
                // refreshes this screen via updateViews.
                ModelRegistry.INSTANCE_HOLDER.classSet.onNext(ClassHolder(MainActivity::class.java))
            }
        }).apply(disposables::add)
        // Runs on every resume, so the header and list reflect account changes made in other
        // screens.
        updateViews()
    }

    // Shows a badge on the wallpaper item when the pack holds wallpapers not seen yet.
    private fun onWallpaperPack(pack: WallpaperPack) {
        val total = pack.total
        val size = items.size
        var index = 0
        var item: MoreItem? = null
        // Linear search for the first NormalItem carrying the wallpaper title; when none exists,
        // item ends as null and the pack is ignored.
        while (true) {
            if (index >= size) {
                index = 0
                item = null
                break
            }
            item = items[index]
            if (item is NormalItem && item.titleRes == R.string.actionbar_title_Wallpapers) {
                break
            }
            index++
        }
        if (item != null) {
            val wallpaperItem = item as NormalItem
            // The badge is 1 unless the stored id set is non-empty and contains every id in the
            // pack. For example, stored {a,b,c} with pack ids [a,b] gives 0, and pack ids [a,d]
            // gives 1.
            if (total > 0) {
                val wallpapers = pack.wallpapers
                val lastNewWallpapers = AppComponentHolder.instance.appComponent.getContext()
                        .getSharedPreferences("WallpaperPref", Context.MODE_PRIVATE)
                        .getStringSet("list-last-new-wallpaper", null)
                if (lastNewWallpapers == null || lastNewWallpapers.size == 0 ||
                        !lastNewWallpapers.containsAll(WallpaperPrefs.extractWallpaperIds(wallpapers))) {
                    wallpaperItem.badgeCount = 1
                } else {
                    wallpaperItem.badgeCount = 0
                }
            } else {
                wallpaperItem.badgeCount = 0
            }
            // The same mutated object is put back at its index, and notifyItemChanged makes the
            // adapter rebind that one row.
            items.removeAt(index)
            items.add(index, wallpaperItem)
            adapter.notifyItemChanged(index)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding and adapter must be created before updateViews, which writes to both.
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_frag_more, container, false)

        adapter = MoreAdapter(FragmentHolder(this))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Shows the current rows right away; updateViews then rebuilds them and submits a new
        // list.
        adapter.submitList(items)

        updateViews()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only when sync is eligible: a SyncEvent shows the no-internet banner while offline and
        // hides it while online. Other event types and errors are ignored.
        if (InitialSyncHelper.isSyncEligible()) {
            RxSubjects.getSourceSubject()
                    .compose(bindToLifecycle())
                    .compose(RxTransformers.getComputationTransformer())
                    .subscribe({ receivedEvent ->
                        when (receivedEvent) {
                            is SyncEvent -> {
                                logger.debug("SyncDataReceiver --- received SyncNetworkChangeEvent")
                                binding.syncNoInternetBinding.root.visibility = if (NetworkUtils.isOnline()) View.GONE else View.VISIBLE
                            }
                        }
                    }, {}).apply(disposables::add)
        }

        (getCachedView(R.id.imgClose) as ImageView).setImageResource(when (PrefUtils.getInt("app-theme-config-value", 0)) {
            1 -> R.drawable.v3_vector_ic_landing_page_close_dark
            else -> R.drawable.v3_vector_ic_landing_page_close_light
        })

        (getCachedView(R.id.imgClose) as ImageView).setOnClickListener {
            // Records the skip for the MORE location, then hides the prompt with a 200 ms
            // transition. The transition must begin before the visibility change for the change to
            // be animated.
            PromotionManager.markPromotionPromptSkipped(PromotionLocation.MORE)
            val transition = AutoTransition()
            transition.duration = 200
            TransitionManager.beginDelayedTransition(binding.accountContainer, transition)
            (getCachedView(R.id.promotionPrompt) as LinearLayout).visibility = View.GONE
        }

        (getCachedView(R.id.tvCountDown) as PromotionCountdownTextView).setListener(object: PromotionCountdownTextView.CountdownListener {
            // Once the countdown ends the call-to-action is disabled; updatePromotionPrompt
            // enables it again only while coupon time remains.
            override fun onCountdownFinished() {
                (getCachedView(R.id.btnCheckItOut) as Button).isEnabled = false
            }
        })

        (getCachedView(R.id.btnCheckItOut) as Button).setOnClickListener {
            SubscribePromotionActivity.navigator.launch(activity!!, "more", false, PromotionManager.PromptType.DETAIL_GENERIC,
                    100f, 100, 0)
        }
        // Sets the initial prompt state; it needs the view, because every lookup is cast without a
        // null check.
        updatePromotionPrompt()

        // This stream is bound to the view lifecycle and ends when the view is destroyed.
        // Coupon events that carry an error are ignored.
        RxSubjects.getBehaviorSubject().compose(bindToLifecycle()).compose(RxTransformers.getComputationTransformer())
                .subscribe({ receivedEvent ->
                    when (receivedEvent) {
                        is PromotionManager.CouponEvent -> {
                            // A valid coupon event refreshes both the prompt and the list, because
                            // the list's subscription rows depend on whether the prompt is shown.
                            if (receivedEvent.error == null) {
                                updatePromotionPrompt()
                                updatePromotionItems()
                            }
                        }
                    } },{PromotionErrorLogger(it)}).apply { disposables.add(this) }
    }

    /**
     * Error handler for the coupon stream; it logs at wtf level with the throwable's message, or
     * null when there is none.
     */
    private fun PromotionErrorLogger(e: Throwable?): Unit {
        logger.wtf("Error when receive promotion publish event ${e?.message}")
    }

    /**
     * The button is enabled only while getRemainingCouponMillis() is above 0, and the texts come
     * from the MEDIUM_PROMPT variant.
     */
    private fun updatePromotionPrompt() {
        (getCachedView(R.id.btnCheckItOut) as Button).isEnabled = PromotionManager.getRemainingCouponMillis() > 0
        (getCachedView(R.id.btnCheckItOut) as Button).text = PromotionManager.getCtaLabel()
        (getCachedView(R.id.tvHeadline) as TextView).text = PromotionManager.getPromptText(PromotionManager.PromptType.MEDIUM_PROMPT, PromotionManager.TextType.HEADLINE)
        (getCachedView(R.id.tvSubText) as TextView).text = PromotionManager.getPromptText(PromotionManager.PromptType.MEDIUM_PROMPT, PromotionManager.TextType.SUB_TEXT)
        // Same check that updatePromotionItems uses to leave out the subscription rows, so a
        // visible prompt and those rows do not appear together.
        val shouldShow = PromotionManager.instance.shouldShowPromotion(PromotionLocation.MORE)
        (getCachedView(R.id.promotionPrompt) as LinearLayout).visibility = if (shouldShow)  View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // Ends every subscription collected in any method, including the onCreate ones that
        // outlive each view.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.v3_menu_more, menu)
        super.onCreateOptionsMenu(menu, inflater)

        // The search action from the menu resource is both hidden and disabled on this tab.
        menu?.findItem(R.id.action_search_main)?.apply {
            isEnabled = false
            isVisible = false
        }

        actionNewItem = menu?.findItem(R.id.actionNew)

        // A true restrict-mode result hides the News action, a false result shows it, and an error
        // hides it.
        mAppConfigRepository.checkRestrictMode()
                .compose(bindToLifecycle())
                .compose(RxTransformers.getComputationTransformer())
                .subscribe({ checked ->
                    if (checked!!) setNewMenuEnabled(false) else setNewMenuEnabled(true)
                }, { setNewMenuEnabled(false) })
                .apply(disposables::add)

        (activity as MainActivity).viewModel.position.observe(this, Observer<Int> { count -> actionNewItem?.icon = getNewsIcon(count ?: 0)})

        // The gift callbacks run only when the host is still alive and implements the listener;
        // the gift action is reported and then hidden.
        if (!activity!!.isDestroyed && activity is GiftController.GiftListener) {
            val listener = activity as GiftController.GiftListener
            listener.onGiftCountChanged(R.id.action_surprised_gift)
            listener.onGiftVisibilityChanged(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item ?: return super.onOptionsItemSelected(item)

        // News opens through the host's startActivityWithArgs with 15. The gift action is consumed
        // only when the host is a GiftListener, and otherwise falls back to super.
        return when (item.itemId) {
            R.id.actionNew -> {
                (activity as MainActivity).startActivityWithArgs(15, NewsActivity::class.java)
                true
            }
            R.id.action_surprised_gift -> {
                if (activity is GiftController.GiftListener) {
                    val listener : GiftController.GiftListener = activity as GiftController.GiftListener
                    listener.onGiftClosed()
                    return true
                }
                return super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun updateViews() {
        // The banner is shown only when sync is eligible and the current status is
        // NO_INTERNET_CONNECTION.
        binding.syncNoInternetBinding.root.visibility = if(InitialSyncHelper.isSyncEligible() &&
                SyncStatus.NO_INTERNET_CONNECTION == InitialSyncHelper.getSyncStatus()) View.VISIBLE else View.GONE

        // Header updates run before the list rebuild. pullSettings comes last and its result is
        // not awaited here.
        updateAccountInfo()
        updateRockCount()
        updateAccountButton()
        updatePromotionItems()
        SettingStore.pullSettings()
    }

    private fun updateAccountButton(){
        // Logged-in accounts with sync enabled open through startActivityWithArgs(14, ...). Every
        // other case starts the activity directly with an empty bundle.
        if(mAccountRepository.isGuest){
            binding.manageAccountButton.text = getString(R.string.more_manage_account)
            binding.manageAccountButton.setOnClickListener {
                if(!mAccountRepository.isEmailVerified){
                    startActivity(Intent(activity, MRCloudReactNativeActivity::class.java).apply { putExtras(BundleUtils.toBundle())})
                }else{
                    startActivityWithArgs(14, MRCloudReactNativeActivity::class.java)
                }
            }
        }else{
            binding.manageAccountButton.text = getString(R.string.more_add_account)
            binding.manageAccountButton.setOnClickListener {
                startActivity(Intent(activity, MRCloudReactNativeActivity::class.java).apply { putExtras(BundleUtils.toBundle())})
            }
        }
    }

    fun updateRockCount() {
        // Only when both isGuest and isEmailVerified hold does this subscribe to rockChange and
        // show the count as a locale-formatted integer. Every call adds a new subscription; errors
        // leave the text unchanged.
        if(mAccountRepository.isGuest && mAccountRepository.isEmailVerified){
            mPurchaseRepository.rockChange
                    .compose(bindToLifecycle())
                    .compose(RxTransformers.getComputationTransformer())
                    .subscribe({ rockCount ->
                        binding.rockText.text = String.format(Locale.getDefault(), "%d", rockCount)
                        binding.rockText.visibility = View.VISIBLE
                    }, { })
                    .apply(disposables::add)
        } else {
            binding.rockText.visibility = View.GONE
        }
    }

    private fun updateAccountInfo() {
        // Account fields come from the FirebaseAccount singleton cast to AccountSettings.
        val logic = FirebaseAccount.getInstance() as AccountSettings
        val fbId: String?
        val name: String?

        if (!logic.isLoggedIn) {
            // Direct display applies only when not logged in and isGuest; every other case goes
            // through showLoginState.
            if (mAccountRepository.isGuest) {
                fbId = logic.userEmail
                name = logic.refreshToken

                // Avatar fallback order: userEmail, then the "facebook-avatar" pref, then the
                // "twitter-avatar" pref. Each empty value moves to the next, and updateAvatar
                // shows the placeholder when the last one is null or empty.
                updateAvatar(
                        fbId?.takeUnless { it.isEmpty() }
                                ?: PrefUtils.getString("facebook-avatar", null)?.takeUnless { it.isEmpty() }
                                ?: PrefUtils.getString("twitter-avatar", null)
                )

                // Name order: refreshToken (the display name), locale, userId, sessionId. Each empty
                // value falls through to the next, and sessionId is used as is.
                val userNameDisplay = name
                        ?.takeUnless { it.isEmpty() }
                        ?: logic.locale
                        ?.takeUnless { it.isEmpty() }
                        ?: logic.userId
                        ?.takeUnless { it.isEmpty() }
                        ?: logic.sessionId

                binding.usernameText.text = userNameDisplay
            } else {
                showLoginState()
            }
        } else {
            showLoginState()
        }
        // Applied after either branch, so an unverified email hides the rock count whatever the
        // login state.
        if (!mAccountRepository.isEmailVerified) {
            binding.rockText.visibility = View.GONE
        }
    }

    /**
     * Subscriptions here are not stored in disposables and rely on bindToLifecycle alone, which is
     * what the suppression covers.
     */
    @SuppressLint("CheckResult")
    private fun showLoginState() {
        // When not isGuest, the header shows a placeholder avatar and the no-account title with no
        // rock count.
        if (!mAccountRepository.isGuest) {
            updateAvatar(null)
            binding.usernameText.text = getString(R.string.download_error_No_account_title)
            binding.rockText.visibility = View.GONE
        } else {
            val logic = FirebaseAccount.getInstance() as AccountSettings
            if (logic.isVerified) {
                // Only the emission matters, not its value: each emission reloads the avatar and
                // name from the facebook prefs, with "Undefined" as the default name.
                mAccountRepository.observePremium()
                        .compose(bindToLifecycle())
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe({
                            updateAvatar(PrefUtils.getString("facebook-avatar", null))
                            binding.usernameText.text = PrefUtils.getString("facebook-username", "Undefined")
                        }, {})
            } else if (logic.isAdult) {
                // Same pattern on isTrialEligible, reading the twitter prefs; a missing name sets
                // the text to null.
                mAccountRepository.isTrialEligible()
                        .compose(bindToLifecycle())
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe({
                            updateAvatar(PrefUtils.getString("twitter-avatar", null))
                            binding.usernameText.text = PrefUtils.getString("twitter-name", null)
                        }, {})
            } else {
                // deviceId is used when non-empty, otherwise sessionId as is; userEmail is passed
                // as the avatar.
                val sessionId = logic.deviceId?.takeUnless { it.isEmpty() }
                        ?: logic.sessionId
                updateAvatar(logic.userEmail)
                binding.usernameText.text = sessionId
            }
        }
    }

    private fun updateAvatar(avatar: String?) {
        val status = mAccountRepository.subscriptionStatus
        // The member badge needs isGuest and a status of NORMAL or EXPIRED_SOON; other statuses
        // hide it.
        val showMember = mAccountRepository.isGuest && (status == SubscriptionStatus.NORMAL || status == SubscriptionStatus.EXPIRED_SOON)

        // Null or empty input shows the placeholder; both branches set the member flag.
        if (avatar.isNullOrEmpty()) {
            binding.avatar.setOnNoAvatar()
            binding.avatar.setShowExtra(showMember)
        } else {
            binding.avatar.setImageUrl(avatar)
            binding.avatar.setShowExtra(showMember)
        }
    }

    private fun updatePromotionItems() {
        // Carries the wallpaper badge across the rebuild. It reads the badgeCount of the first row
        // with the wallpaper title, using 0 when there is no such row or it is not a NormalItem. A
        // badge of 1 therefore stays 1 in the new list.
        val currentWallpaperRockCount = if (items.isNotEmpty()) {
            items.filter { it.titleRes == R.string.actionbar_title_Wallpapers }
                    .let { if (it.isNotEmpty()) (it[0] as? NormalItem)?.badgeCount ?: 0 else 0 }
        } else {
            0
        }
        // A fresh list is filled in a fixed order: email notice, subscription rows, general,
        // wallpaper, support, configuration. It is then submitted as a new instance.
        items = arrayListOf()
        addEmailRequiredItem()
        // Subscription rows need subscriptions enabled and the promotion prompt hidden for MORE.
        if (SubscriptionInfo.isSubscriptionEnabled() && !PromotionManager.instance.shouldShowPromotion(PromotionLocation.MORE)) {
            addSubscriptionItems()
        }
        addGeneralItems()
        addWallpaperItem(currentWallpaperRockCount)
        addSupportItems()
        addConfigurationItems()
        adapter.submitList(items)
    }

    private fun addEmailRequiredItem() {
        // Added only for isGuest with unverified email, and skipped when the status is POTENTIAL,
        // which gets its own promo row instead.
        if (mAccountRepository.isGuest && !mAccountRepository.isEmailVerified) {
            if (mAccountRepository.subscriptionStatus != SubscriptionStatus.POTENTIAL) {
                items.add(EmailRequiredItem(R.string.more_email_required_title, R.string.more_email_required_msg,
                        View.OnClickListener {
                            startActivity(Intent(activity, MRCloudReactNativeActivity::class.java).apply { putExtras(BundleUtils.toBundle()) })
                        }))
            }
        }
    }

    private fun addSubscriptionItems() {
        // A null status adds nothing. NORMAL and any other unlisted status fall to the empty else
        // branch.
        val status = mAccountRepository.subscriptionStatus ?: return

        when (status) {
            SubscriptionStatus.POTENTIAL -> {
                items.add(PromoItem(View.OnClickListener {
                    it.context.startActivity(LandingPageActivity.createIntent(MainActivity::class.java, "more"))
                }))
            }
            // ENDED and BILL_ERROR build the same error row, differing only in message, and both
            // open subscription details with source "more".
            SubscriptionStatus.ENDED -> {
                val expiredMessage = getString(R.string.data_is_not_synced_stop_expire)
                items.add(SyncErrorItem(R.string.data_is_not_synced_title, expiredMessage,
                        R.string.subscription_backup_review_member, R.drawable.v3_vector_ic_sync_error,
                        View.OnClickListener {
                            SubscriptionDetailDeepLinkHandler.openSubscriptionDetail(context, "more")
                        }))
                items.add(DividerItem2())
            }
            SubscriptionStatus.BILL_ERROR -> {
                val billErrorMessage = getString(R.string.data_is_not_synced_stop_billing_error)
                items.add(SyncErrorItem(R.string.data_is_not_synced_title, billErrorMessage,
                        R.string.subscription_backup_review_member, R.drawable.v3_vector_ic_sync_error,
                        View.OnClickListener {
                            SubscriptionDetailDeepLinkHandler.openSubscriptionDetail(context, "more")
                        }))
                items.add(DividerItem2())
            }
            SubscriptionStatus.EXPIRED_SOON -> {
                // The expiry date uses the device locale with pattern "MMM dd, yyyy" and is
                // followed by a divider like the error rows.
                val expiredDate = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                        .format(mSubscriptionRepository.expiryDate)
                items.add(SubscriptionExpireItem(expiredDate, View.OnClickListener {
                    SubscriptionDetailDeepLinkHandler.openSubscriptionDetail(context, "more")
                }))
                items.add(DividerItem2())
            }
            else -> {}
        }
    }

    private fun addGeneralItems() {
        items.add(HeaderItem(R.string.more_configuration))
        if (InitialSyncHelper.isSyncEligible()) {
            // Every rebuild subscribes again. Any event updates the current syncItem's status,
            // puts it back at its index and resubmits the list, so the row follows the live sync
            // status.
            RxSubjects.getSourceSubject()
                    .compose(RxTransformers.getComputationTransformer())
                    .compose(bindToLifecycle())
                    .subscribe({
                        val index = items.indexOf(syncItem)
                        syncItem.status = InitialSyncHelper.getSyncStatus()
                        items.removeAt(index)
                        items.add(index, syncItem)
                        adapter.submitList(items)
                    }, {})
                    .apply(disposables::add)
            // The status captured here is the value at rebuild time; later changes arrive through
            // the handler above.
            syncItem = SyncItem(R.string.more_sync, textColor, InitialSyncHelper.getSyncStatus(), View.OnClickListener {
                startActivity(Intent(activity, SyncViewActivity::class.java).apply { putExtras(BundleUtils.toBundle()) })
            })
            this.items.add(syncItem)
        } else {
            // Without sync eligibility, the backup and web import/export rows take the sync row's
            // place.
            this.items.add(NormalItem(R.string.actionbar_title_Backup_Restore, R.drawable.vector_ic_drawer_backup_restore, 0, textColor, View.OnClickListener {
                startActivity(Intent(activity, BackupRestoreNewActivity::class.java).apply { putExtras(BundleUtils.toBundle()) })
            }))
            this.items.add(NormalItem(R.string.actionbar_title_import_export_data_for_web, R.drawable.v3_vector_ic_more_import_export, 0, textColor, View.OnClickListener {
                startActivity(Intent(activity, ImportExportDataForWebActivity::class.java).apply { putExtras(BundleUtils.toBundle()) })
            }))
        }
        this.items.add(NormalItem(R.string.viewer_Advanced_Settings, R.drawable.v3_vector_more_settings, 0, textColor, View.OnClickListener {
            // Settings opens through startActivityWithArgs with 11; the other rows start their
            // activity directly with an empty bundle.
            startActivityWithArgs(11, SettingsActivity::class.java)
        }))
        this.items.add(NormalItem(R.string.actionbar_title_Language, R.drawable.v3_vector_ic_more_languages, 0, textColor, View.OnClickListener {
            startActivity(Intent(activity, SettingsLanguageActivity::class.java).apply { putExtras(BundleUtils.toBundle()) })
        }))
    }

    private fun isWallpaperEnabled(): Boolean {
        // The stored "server-wallpaper-config" object is cast to AddonsConfig without a null
        // check.
        val wallpaperConfigData = AppComponentHolder.instance.appInjector.getRecordMarkerK()
                .getObject("server-wallpaper-config", AddonsConfig::class.java) as AddonsConfig
        val configData = wallpaperConfigData.wallpaperConfig

        // True only when the enabled flag is non-null and true and the workspace is not in
        // restrict mode; a null flag counts as disabled.
        return configData.enabled != null && configData.enabled!! && !(Workspace.getInstance().isRestrictMode)
    }

    private fun addWallpaperItem(wallpaperRockCount: Int) {
        if (isWallpaperEnabled()) {
            // The wallpaper row starts with the badge carried over from the previous list; a click
            // logs the store-open event before opening the store with 77.
            items.add(DividerItem2())
            items.add(HeaderItem(R.string.drawer_add_ons))
            items.add(NormalItem(R.string.actionbar_title_Wallpapers, R.drawable.vector_ic_wallpaper,
                    wallpaperRockCount, textColor, View.OnClickListener {
                AnalyticsLogger.logWppOpenStore()
                startActivityWithArgs(77, WallpaperBootstrapActivity::class.java)
            }))
        }
    }

    private fun addSupportItems() {
        items.add(DividerItem2())
        items.add(HeaderItem(R.string.drawer_support))
        // Help center opens with the "android" argument on the current context.
        items.add(NormalItem(R.string.drawer_support_center, -1, 0, textColor, View.OnClickListener {
            ZendeskHelper2.getInstance().openHelpCenter(context, "android")
        }))
    }

    private fun addConfigurationItems() {
        this.items.add(DividerItem2())
        this.items.add(HeaderItem(R.string.settings_section_General))
        // The version text is read from app config under "app-version", and the row gets a null
        // listener.
        val version: String = mAppConfig.getString("app-version")
        this.items.add(AppVersionItem(R.string.more_app_version, version, null))
        this.items.add(NormalItem(R.string.settings_section_General__Check_Update, -1, 0, textColor, View.OnClickListener {
            // Casts the host to BaseActivity for the update check.
            UpdateHelper.checkForUpdate(activity as BaseActivity)
        }))
        this.items.add(NormalItem(R.string.actionbar_title_about_us, -1, 0, textColor, View.OnClickListener {
            startActivity(Intent(activity, AboutUsActivity::class.java).apply { putExtras(BundleUtils.toBundle()) })
        }))
        this.items.add(NormalItem(R.string.terms_and_policies, -1, 0, textColor, View.OnClickListener {
            startActivity(Intent(activity, TermsAndPoliciesActivity::class.java).apply { putExtras(BundleUtils.toBundle())})
        }))
    }

    private fun getNewsIcon(newsCount: Int) : Drawable? {
        // Renders the news icon by laying out a small view offscreen and drawing it into a bitmap,
        // since a menu item takes a Drawable, not a View.
        val layoutInflater = LayoutInflater.from(context)!!
        val view = layoutInflater.inflate(R.layout.layout_more_news, null)

        val rawDrawable = ContextCompat.getDrawable(context!!, R.drawable.v3_vector_ic_more_notification)
        // SRC_IN keeps the vector's shape and replaces its color with textColor.
        rawDrawable?.setColorFilter(PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN))

        view.findViewById<View>(R.id.newIcon)!!.background = rawDrawable

        val badgeView = view.findViewById<TextView>(R.id.newBadgeId)!!

        // A count of 0 makes the badge INVISIBLE, not GONE, so it still takes layout space and the
        // icon keeps the same size.
        if (newsCount != 0) {
            badgeView.visibility = View.VISIBLE
            badgeView.text = newsCount.toString()
        } else {
            badgeView.visibility = View.INVISIBLE
        }
        // Measuring with UNSPECIFIED and laying out at the measured size gives the view real width
        // and height before the bitmap is created.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        var drawable: Drawable? = null
        try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val c = Canvas(bitmap)

            // The view's background is drawn before the view itself; with no background, the
            // canvas is cleared to transparent.
            val bgDrawable = view.background
            if (bgDrawable != null)
                bgDrawable.draw(c)
            else
                c.drawColor(Color.TRANSPARENT)
            view.draw(c)
            drawable = BitmapDrawable(resources, bitmap)
        } catch (th: Throwable) { }

        return drawable
    }

    private fun setNewMenuEnabled(isVisible: Boolean) {
        // Visibility and enabled state always change together.
        actionNewItem?.isVisible = isVisible
        actionNewItem?.isEnabled = isVisible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing keeps views from a destroyed hierarchy from being returned after a new view is
        // created.
        viewCache?.clear()
    }

    fun getCachedView(id: Int): View? {
        // Created lazily on first lookup, also after a clear.
        if (viewCache == null) viewCache = hashMapOf()
        var v: View? = viewCache!![id]

        // A miss, or a cached null, triggers a fresh findViewById, so an id that was not found
        // before is looked up again each time.
        if (v == null) {
            // Without a view, null is returned and nothing is cached.
            val root = view ?: return null
            v = root.findViewById(id)
            viewCache!![id] = v
        }

        return v
    }
}
