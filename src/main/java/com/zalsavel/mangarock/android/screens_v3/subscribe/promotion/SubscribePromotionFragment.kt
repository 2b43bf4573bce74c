/*
 * Hosts a subscription promotion card that arrives already laid out at a given height and screen
 * position and then animates into a full-height sheet, or back again. onCreate reads the starting
 * geometry from the activity's intent extras and keeps it current from ScrollConfig events on the
 * shared fs subject. onCreateView converts dp sizes to pixels, sizes the views for phone or
 * tablet/landscape, and hands the first layout pass to one of two layout listeners. The isLocked
 * flag shared by the touch, click and close handlers keeps input out while an animation runs;
 * slideInCard sets it back to true.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.res.Configuration
import android.databinding.DataBindingUtil
import android.graphics.Point
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscribeMembershipActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscriptionMembershipViewModel
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity

import zalsavel.BooleanOptions
import zalsavel.CouponErrorHandler
import io.reactivex.disposables.CompositeDisposable
import zalsavel.Logger
import zalsavel.PrefUtils
import zalsavel.PromotionManager
import zalsavel.RxSubjects
import zalsavel.RxTransformers
import zalsavel.ScrollConfig
import zalsavel.SubscriptionPromptBindingBase
import zalsavel.SubscriptionTextBindings

class SubscribePromotionFragment : BaseFragment() {
    
    companion object {
        private val logger = Logger.createLogger().tag("SubscribePromotionFragment").reset()
    }

    /**
     * Created in onCreate and disposed in onDestroy; it holds both the fs-subject subscription and
     * the offline-price subscription.
     */
    internal var disposables: CompositeDisposable? = null
    internal var headlineWidth: Int = 0
    /**
     * Starts true. While true, scroll-view touches are consumed and the check-it-out button and
     * onCloseRequested do nothing.
     */
    internal var isLocked = true
    /**
     * These pixel sizes are set in onCreateView from dp values rounded to the nearest pixel: at
     * density 2.0, 20dp gives 20*2+0.5 = 40.5, truncated to 40.
     */
    internal var largeMargin: Float = 0F
    internal var mediumMargin: Float = 0F
    internal var smallMargin: Float = 0F
    private var tinyMargin: Float = 0F
    internal var iconOffset: Float = 0F
    private var iconSize: Float = 0F
    internal var sidePadding: Float = 0F
    /**
     * Subtracted from the screen height in animateCardLayout; nothing in this class assigns it
     * beyond its default of 0.
     */
    internal var statusBarHeight: Int = 0
    internal var verticalInset: Float = 0F
    internal var screenHeight: Int = 0
    private var containerWidth: Int = 0
    /**
     * Falls back to 100 when the START_WITH_CARD_HEIGHT extra is absent; slideInCard shrinks the
     * card back to this height.
     */
    internal var startCardHeight: Int = 0
    private var orientation: Int = 0
    /**
     * Set to twice verticalInset, for example 200 px at density 2.0. It sizes the bottom space and
     * the dock's starting bottom margin.
     */
    internal var bottomHeight: Float = 0F
    /**
     * The card's y at the starting point, read from START_AT_Y_POSITION or from a later
     * ScrollConfig alpha.
     */
    internal var startYPosition: Float = 0F
    internal lateinit var binding: SubscriptionPromptBindingBase
    internal lateinit var viewModel: SubscribePromotionViewModel
    private lateinit var uiType: PromotionManager.PromptType
    private lateinit var startFrom: Class<Activity>
    private lateinit var subscriptionViewModel: SubscriptionMembershipViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposables = CompositeDisposable()
        // Both view models are scoped to this fragment, so they are kept across configuration
        // changes while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(SubscribePromotionViewModel::class.java)
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionMembershipViewModel::class.java)

        // uiType and startFrom are lateinit. The intent must carry UI_TYPE and START_FROM because
        // uiType is read in onCreateView and startFrom on clicks.
        val intent = activity?.intent
        intent?.let {
            viewModel.promotionShown = it.getBooleanExtra("IS_FANCY_ANIMATION", false)
            startYPosition = it.getFloatExtra("START_AT_Y_POSITION", 0F)
            startCardHeight = it.getIntExtra("START_WITH_CARD_HEIGHT", 100)
            uiType = it.getSerializableExtra("UI_TYPE") as PromotionManager.PromptType
            startFrom = it.getSerializableExtra("START_FROM") as Class<Activity>
            headlineWidth = it.getIntExtra("HEADLINE_WIDTH", 0)
        }

        // ScrollConfig events carry the start Y as alpha, the card height as height and the headline
        // width as width. They touch the lateinit binding, so they must arrive only after
        // onCreateView has run.
        disposables?.add(RxSubjects.getFsSubject()
            .compose(bindToLifecycle())
            .compose(RxTransformers.getComputationTransformer())
            .subscribe({
                // Only ScrollConfig events are handled here; every other event type on the subject
                // is ignored.
                when (it) {
                    is ScrollConfig -> {
                        startYPosition = it.alpha
                        startCardHeight = it.height
                        headlineWidth = it.width

                        // The headline's width is set to the reported width so its text wraps the
                        // same way as the card it animates from.
                        val boldTextLayoutParams = binding.boldText.layoutParams as LinearLayout.LayoutParams
                        boldTextLayoutParams.width = headlineWidth
                        binding.boldText.layoutParams = boldTextLayoutParams
                    }
                }
            }))
    }

    override fun onDestroy() {
        // Disposes only when not already disposed. This cancels both subscriptions before the
        // fragment is torn down.
        disposables?.takeIf { !it.isDisposed }?.dispose()
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, as the fragment manager adds the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_subscribe_promotion, container, false)

        binding.scrollView.setOnTouchListener { _, _ ->
            //consume events till animation is finished
            isLocked
        }

        with(binding.root.context) {
            // Each value is rounded to a whole pixel so the margins and offsets match the pixel
            // sizes the layout itself produces.
            largeMargin = (20F * resources.displayMetrics.density + 0.5).toInt().toFloat()
            iconOffset = (29F * resources.displayMetrics.density + 0.5).toInt().toFloat()
            iconSize = (27F * resources.displayMetrics.density + 0.5).toInt().toFloat()
            mediumMargin = (10F * resources.displayMetrics.density + 0.5).toInt().toFloat()
            smallMargin = (5F * resources.displayMetrics.density + 0.5).toInt().toFloat()
            tinyMargin = (4F * resources.displayMetrics.density + 0.5).toInt().toFloat()
            sidePadding = (16F * resources.displayMetrics.density + 0.5).toInt().toFloat()
            verticalInset = (50F * resources.displayMetrics.density + 0.5).toInt().toFloat()
        }

        bottomHeight = verticalInset * 2F

        binding.checkItOut.setOnClickListener {
            if (!isLocked) {
                SubscribeMembershipActivity.start(it.context, startFrom, "membership_promotion_details")
            }
        }

        binding.secondary.actionText.setOnClickListener {
            it.context.startActivity(LandingPageActivity.buildIntent(startFrom, "membership_promotion_details"))
        }

        // A stored theme value of 1 selects the dark close icon and illustration background; any
        // other value, including the default 0, selects light.
        binding.actionClose.setBackgroundResource(if (PrefUtils.getInt("app-theme-config-value", 0) == 1) {
            R.drawable.v3_vector_ic_landing_page_close_dark
        } else {
            R.drawable.v3_vector_ic_landing_page_close_light
        })
        binding.illustrationBackground.setBackgroundResource(if (PrefUtils.getInt("app-theme-config-value", 0) == 1) {
            R.drawable.shape_promotion_subscribe_illustration_dark
        } else {
            R.drawable.shape_promotion_subscribe_illustration_light
        })

        binding.actionClose.setOnClickListener {
            onCloseRequested()
        }

        // The top divider is hidden only while the scroll view is at its very top.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollY = binding.scrollView.scrollY
            binding.topDivider.visibility = if (scrollY == 0) View.INVISIBLE else View.VISIBLE
        }

        // Offline price values go to CouponTextUpdater and errors to CouponErrorHandler;
        // bindToLifecycle ends the stream with the fragment's lifecycle.
        disposables?.add(subscriptionViewModel.getOfflinePrice()
            .compose(RxTransformers.getComputationTransformer())
            .compose(bindToLifecycle())
            .subscribe(CouponTextUpdater(this), CouponErrorHandler.INSTANCE))

        // getRealSize reports the full display including system bars, so screenHeight is the
        // physical height, not the app window's.
        val point = Point(0, 0)
        val wm = binding.root.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealSize(point)
        orientation = resources.configuration.orientation
        screenHeight = point.y
        // On tablets or in landscape the container takes 60% of the width and is shifted right by
        // 20%, centring it: at 1000 px wide it is 600 px wide at x = 200.
        val isHorizontal = resources.getBoolean(R.bool.isTablet) || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        containerWidth = if (isHorizontal) resources.displayMetrics.widthPixels * 60 / 100 else resources.displayMetrics.widthPixels
        binding.container.maxWidth = containerWidth
        binding.container.x = if (isHorizontal) resources.displayMetrics.widthPixels * 20F / 100F else 0F

        binding.greenText.text = PromotionManager.getPromptText(uiType, PromotionManager.TextType.SUB_TEXT)
        binding.boldText.text = PromotionManager.getPromptText(uiType, PromotionManager.TextType.HEADLINE)
        binding.summaryText.text = PromotionManager.getPromptText(uiType, PromotionManager.TextType.SUMMARY)
        binding.animatedIllustrationIcon.setBackgroundResource(if (uiType == PromotionManager.PromptType.DETAIL_GENERIC) {
            R.drawable.v3_vector_ic_illustration_generic_type
        } else {
            R.drawable.v3_vector_ic_illustration_sync_focused_type
        })

        // Card animations run only in portrait; in any other orientation the plain slide paths are
        // used.
        val shouldAnimate = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
        val summaryLayoutParams = binding.summaryText.layoutParams as LinearLayout.LayoutParams
        // The summary text is narrower than the container by iconOffset on each side: at density
        // 2.0 and a 1080 px container, 1080 - 58*2 = 964.
        summaryLayoutParams.width = containerWidth - iconOffset.toInt() * 2
        binding.summaryText.layoutParams = summaryLayoutParams
        val promotionContentLayoutParams = binding.secondary.root.layoutParams as LinearLayout.LayoutParams
        promotionContentLayoutParams.width = (containerWidth - largeMargin * 2F).toInt()
        binding.secondary.root.layoutParams = promotionContentLayoutParams
        val termsLayoutParams = binding.scrollViewTermAndCondition.layoutParams as LinearLayout.LayoutParams
        termsLayoutParams.width = (containerWidth - sidePadding * 2F).toInt()
        binding.scrollViewTermAndCondition.layoutParams = termsLayoutParams

        // Without the fancy-animation flag, after a dismissal or outside portrait, the container
        // stays hidden until LayoutReadyListener runs. Otherwise CardHeightLayoutListener takes
        // the first layout.
        if (!viewModel.promotionShown || viewModel.promotionDismissed || !shouldAnimate) {
            binding.container.visibility = View.INVISIBLE
            binding.cardContainer.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(this))
        } else {
            binding.cardContainer.viewTreeObserver.addOnGlobalLayoutListener(CardHeightLayoutListener(this))
        }

        return binding.root
    }

    /**
     * Does nothing while locked. A visible illustration overlay is clicked first, which closes the
     * dock through its listener; otherwise the card is slid back to its start in portrait, or the
     * whole container slides away and the activity finishes.
     */
    fun onCloseRequested() {
        if (!isLocked) {
            if (binding.illustrationOverlay.visibility == View.VISIBLE) {
                binding.illustrationOverlay.performClick()
            } else {
                val shouldAnimate = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
                if (viewModel.promotionShown && shouldAnimate) {
                    slideInCard()
                } else {
                    slideOutAndFinish()
                }
            }
        }
    }

    private fun slideOutAndFinish() {
        // Moves the container from y = 0 down by the full screen height over 400 ms, then finishes
        // the activity at the end.
        ValueAnimator.ofFloat(0F, screenHeight * 1F).setDuration(400L).apply {
            addUpdateListener {
                binding.container.y = it.animatedValue as Float
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (activity?.isFinishing == false || activity?.isDestroyed == false) {
                        activity?.finish()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })

            start()
        }
    }

    private fun slideInCard() {
        // Relocking before animating makes touches, the button and close requests ignored until
        // FadeOutAnimatorListener runs.
        RxSubjects.getFsSubject().onNext(BooleanOptions(false))
        isLocked = true

        // Tracks the last fraction applied so frames whose value does not increase are skipped.
        var lastValue = 0F
        val layoutParams = binding.greenText.layoutParams as LinearLayout.LayoutParams
        val cardLayoutParams = binding.cardContainer.layoutParams as ConstraintLayout.LayoutParams
        // The card's current height and y are taken once before animating, so every frame moves
        // from these values toward startCardHeight and startYPosition. For example, from a height
        // of 1500 to 300, the height is 1500 + (-1200*0.5) = 900 at fraction 0.5.
        val registerHeight = binding.cardContainer.height
        val registerY = binding.cardContainer.y
        ValueAnimator.ofFloat(0F, 1F).apply {
            // The content is scrolled to the top first so the card shrinks from an unscrolled
            // state.
            binding.scrollView.scrollTo(0, 0)

            val dockLayoutParams = binding.dockBottomArea.layoutParams as RelativeLayout.LayoutParams
            this.addUpdateListener {
                val animatedFraction = it.animatedValue as Float
                if (animatedFraction <= lastValue) return@addUpdateListener
                // About 80 ms in, the dock swaps to its collapsed state once. The textLater
                // visibility check stops the swap from repeating on later frames.
                if (it.currentPlayTime > 80L && binding.textLater.visibility != View.VISIBLE) {
                    binding.bottomSpace.visibility = View.VISIBLE
                    binding.textLater.visibility = View.VISIBLE

                    binding.textPrice.visibility = View.INVISIBLE
                    binding.textDetail.visibility = View.INVISIBLE

                    binding.animatedIllustrationIcon.visibility = View.INVISIBLE
                    binding.scrollViewTermAndCondition.visibility = View.INVISIBLE
                }

                lastValue = animatedFraction

                layoutParams.topMargin = (iconSize * animatedFraction).toInt()
                binding.greenText.layoutParams = layoutParams

                cardLayoutParams.leftMargin = (sidePadding * animatedFraction).toInt()
                cardLayoutParams.rightMargin = (sidePadding * animatedFraction).toInt()

                val newCardHeight = registerHeight + ((startCardHeight - registerHeight) * animatedFraction).toInt()
                cardLayoutParams.height = newCardHeight

                binding.cardContainer.layoutParams = cardLayoutParams

                val newY = registerY + (startYPosition - registerY) * animatedFraction
                binding.cardContainer.y = newY

                // The icon scale grows from 0.75287354 at fraction 0 to exactly 1.0 at fraction 1.
                binding.illustrationIconTop.scaleX = 0.75287354F + 0.24712646F * animatedFraction
                binding.illustrationIconTop.scaleY = 0.75287354F + 0.24712646F * animatedFraction

                binding.illustrationIcon.scaleX = 0.75287354F + 0.24712646F * animatedFraction
                binding.illustrationIcon.scaleY = 0.75287354F + 0.24712646F * animatedFraction

                // The background and overlay use different start scales on x and y, but both axes
                // reach 1.0 at the end.
                binding.illustrationBackground.scaleX = 0.64935064F + 0.35064936F * animatedFraction
                binding.illustrationBackground.scaleY = 0.6843222F + 0.31567782F * animatedFraction
                binding.illustrationOverlay.scaleX = 0.64935064F + 0.35064936F * animatedFraction
                binding.illustrationOverlay.scaleY = 0.6843222F + 0.31567782F * animatedFraction

                // Each illustration is centred vertically on the card's top edge by subtracting
                // half its own height from the card's y.
                binding.illustrationBackground.y = newY - binding.illustrationBackground.height / 2F
                binding.illustrationOverlay.y = newY - binding.illustrationOverlay.height / 2F

                // The icons start raised by largeMargin, and the lift falls to zero as the
                // fraction reaches 1.
                binding.illustrationIcon.y = newY - binding.illustrationIcon.height / 2F - (largeMargin * (1F - animatedFraction))
                binding.illustrationIconTop.y = newY - binding.illustrationIconTop.height / 2F - (largeMargin * (1F - animatedFraction))

                // The corner radius goes from smallMargin + mediumMargin down to smallMargin.
                binding.cardContainer.radius = smallMargin + mediumMargin - (mediumMargin * animatedFraction)

                // The dock's bottom margin shrinks from bottomHeight to 0 over the animation.
                dockLayoutParams.bottomMargin = ((1F - animatedFraction) * bottomHeight).toInt()
                binding.dockBottomArea.layoutParams = dockLayoutParams
            }
            // FadeOutAnimatorListener receives the same 550 ms as the animator's duration.
            addListener(FadeOutAnimatorListener(this@SubscribePromotionFragment, 550L))
            interpolator = FastOutSlowInInterpolator()
            duration = 550L
            start()
        }
    }

    // Slides the container up from the bottom of the screen
    internal fun slideUpContainer() {
        // AnimationEndFlagListener is notified when this 400 ms slide from the screen's bottom
        // edge to y = 0 ends.
        ValueAnimator.ofFloat(screenHeight * 1F, 0F).setDuration(400L).apply {
            addUpdateListener {
                binding.container.y = it.animatedValue as Float
            }
            addListener(AnimationEndFlagListener(this@SubscribePromotionFragment))
            start()
        }
    }

    /**
     * Expands the card from its starting geometry. The ratio percentInsidePromotion makes each
     * interpolated value start partway along instead of at zero. For example, with screenHeight
     * 2000, a status bar of 0, startCardHeight 300 and startYPosition 500, boundingHeight is 2000
     * - 800 = 1200 and the ratio is 500/1700 ≈ 0.294.
     */
    internal fun animateCardLayout() {
        var lastValue = 0F
        val layoutParams = binding.greenText.layoutParams as LinearLayout.LayoutParams
        val cardLayoutParams = binding.cardContainer.layoutParams as ConstraintLayout.LayoutParams
        val boundingHeight = screenHeight - statusBarHeight - (startCardHeight + startYPosition)
        val percentInsidePromotion: Float = startYPosition / (boundingHeight + startYPosition)
        // At density 2.0 on a 2000 px screen this is 1900 - 100 - 0 + 200 = 2000.
        val endCardPosition = screenHeight * 0.95F - verticalInset - statusBarHeight + bottomHeight
        val bottomSpaceLayoutParams = binding.bottomSpace.layoutParams as RelativeLayout.LayoutParams
        bottomSpaceLayoutParams.height = bottomHeight.toInt()
        binding.bottomSpace.layoutParams = bottomSpaceLayoutParams

        val animator = ValueAnimator.ofFloat(0F, 1F)
        val dockLayoutParams = binding.dockBottomArea.layoutParams as RelativeLayout.LayoutParams

        // Measured once before the animator starts, so later layout changes of the terms area do
        // not affect the dock margin.
        val availableHeight = binding.scrollViewTermAndCondition.height - computeAvailableHeight()
        animator.addUpdateListener {
            val animatedFraction = it.animatedValue as Float
            if (animatedFraction <= lastValue) return@addUpdateListener

            lastValue = animatedFraction

            binding.greenText.layoutParams = layoutParams.apply {
                topMargin = ((percentInsidePromotion + (1F - percentInsidePromotion) * animatedFraction) * iconSize).toInt()
            }

            cardLayoutParams.leftMargin = ((sidePadding * (percentInsidePromotion + (1F - percentInsidePromotion) * animatedFraction))).toInt()
            cardLayoutParams.rightMargin = (sidePadding * (percentInsidePromotion + (1F - percentInsidePromotion) * animatedFraction)).toInt()

            // Moves from 0.95 at the start to 0.90 at the end.
            val percent = 0.95F - (0.05F * animatedFraction)
            binding.cardContainer.layoutParams = cardLayoutParams

            // With the example numbers, newY is 0.294*500 + 0.706*(1900 - 2000) ≈ 76 at fraction 0
            // and 0.294*500 + 0.706*(1800 - 2000) ≈ 6 at fraction 1. Only percent carries the
            // fraction into this position.
            val newY = percentInsidePromotion * startYPosition + (1F - percentInsidePromotion) * (screenHeight * percent - endCardPosition)
            binding.cardContainer.y = newY
            binding.illustrationIconTop.scaleX = (0.75287354F + 0.24712646F * (percentInsidePromotion + (1F - percentInsidePromotion) * animatedFraction))
            binding.illustrationIconTop.scaleY = (0.75287354F + 0.24712646F * (percentInsidePromotion + (1F - percentInsidePromotion) * animatedFraction))
            binding.illustrationIcon.scaleX = (0.75287354F + 0.24712646F * (percentInsidePromotion + (1F - percentInsidePromotion) * animatedFraction))
            binding.illustrationIcon.scaleY = (0.75287354F + 0.24712646F * (percentInsidePromotion + (1F - percentInsidePromotion) * animatedFraction))
            binding.illustrationBackground.scaleX = (0.64935064F + 0.35064936F * (percentInsidePromotion + (1F - percentInsidePromotion) * animatedFraction))
            binding.illustrationBackground.scaleY = (0.6843222F + 0.31567782F * (percentInsidePromotion + (1F - percentInsidePromotion) * animatedFraction))
            binding.illustrationOverlay.scaleX = (0.64935064F + 0.35064936F * (percentInsidePromotion + (1F - percentInsidePromotion) * animatedFraction))
            binding.illustrationOverlay.scaleY = (0.6843222F + 0.31567782F * (percentInsidePromotion + (1F - percentInsidePromotion) * animatedFraction))
            binding.illustrationBackground.y = newY - binding.illustrationBackground.height / 2F
            binding.illustrationOverlay.y = newY - binding.illustrationOverlay.height / 2F
            binding.illustrationIcon.y = newY - binding.illustrationIcon.height / 2F - (largeMargin * (1F - animatedFraction))
            binding.illustrationIconTop.y = newY - binding.illustrationIconTop.height / 2F - (largeMargin * (1F - animatedFraction))
            binding.cardContainer.radius = (smallMargin + mediumMargin - (mediumMargin * animatedFraction))

            // This is 0 at fraction 0. It grows with the gap between endCardPosition and the
            // shrinking screen fraction, plus a share of availableHeight weighted by
            // percentInsidePromotion.
            dockLayoutParams.bottomMargin = ((animatedFraction * (endCardPosition - screenHeight * percent)).toInt() + (availableHeight * percentInsidePromotion * animatedFraction).toInt())
            binding.dockBottomArea.layoutParams = dockLayoutParams
        }
        // ExpandAnimatorListener receives the same 550 ms as the animator's duration.
        animator.addListener(ExpandAnimatorListener(this, 550L))
        animator.interpolator = FastOutSlowInInterpolator()
        animator.duration = 550L
        animator.start()
    }

    /**
     * Returns the smaller of two values: the bottom of the support text, and 80% of the screen
     * minus the bottom of the later area. On a 2000 px screen with the later area ending at 1500,
     * the second value is 1600 - 1500 = 100.
     */
    internal fun computeAvailableHeight() = Math.min((binding.support.height + binding.support.top).toFloat(),
            (screenHeight * 0.8).toFloat() - (binding.laterArea.top + binding.laterArea.height))

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fills the terms, support and email texts and caps the dock's height. It then wires one
     * shared DockToggleClickListener to four views, three of them through wrapper listeners.
     */
    internal fun bindListeners() {
        SubscriptionTextBindings.SubscriptionTextBinder.setTermsText(binding.term)
        SubscriptionTextBindings.SubscriptionTextBinder.setSupportText(binding.support)
        SubscriptionTextBindings.SubscriptionTextBinder.setEmailText(binding.emailTo)
        binding.topDivider.visibility = if (binding.scrollView.scrollY == 0) View.INVISIBLE else View.VISIBLE

        val context = binding.root.context
        // The dock may grow to 95% of the screen minus two vertical insets: 2000*0.95 - 200 = 1700
        // at density 2.0.
        binding.dockBottomArea.setMaxHeight((screenHeight * 0.95F - verticalInset * 2F).toInt())
        // GlobalLayoutTermsPositioner runs on the terms area's layout passes, after its height is
        // known.
        binding.scrollViewTermAndCondition.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutTermsPositioner(this))

        val clickListener = DockToggleClickListener(this, context)
        binding.textDetail.setOnClickListener(clickListener)
        binding.overlayId.setOnClickListener(ViewAlphaClickListener(clickListener))
        binding.illustrationOverlay.setOnClickListener(VisibleClickListener(clickListener))
        binding.dividerInsideDockArea.setOnClickListener(OverlayClickListener(this, clickListener))
    }
}
