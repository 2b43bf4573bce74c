/*
 * Shows one ad at a time in a bar at the bottom of the viewer, rotating through banner ad slots
 * built from the server ad config or falling back to native ads. loadBannerAds builds an ordered
 * list of slots, each created with its own index, and resetAds starts loading only the first.
 * Slots report back through onLoaded and onFailed, which move mLastSuccess, the index of the slot
 * preferred for display. refreshBottomAds picks the ad to show, swaps it in through showCurrentAd
 * and reschedules itself on mHandler. mActivityRef, adListener and mHandler should be set before
 * loadBannerAds, and isActive must be true for any refresh to run.
 */
package com.zalsavel.mangarock.android.viewer.control.bar

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.zalsavel.mangarock.android.ads.banner.MRAdBannerView
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import zalsavel.AbstractSlot
import zalsavel.AdEventListener
import zalsavel.AdPlacements
import zalsavel.AdUtils
import zalsavel.AdVisibilityListener
import zalsavel.AmazonBannerEntry
import zalsavel.AppComponentHolder
import zalsavel.AppComponentHolder2
import zalsavel.AppConfig2
import zalsavel.BannerConfig
import zalsavel.BannerListener2
import zalsavel.FacebookBannerEntry
import zalsavel.FlurryBannerEntry
import zalsavel.FyberBannerEntry
import zalsavel.IronSourceBannerAd
import zalsavel.Logger
import zalsavel.MillennialBannerAd
import zalsavel.MobfoxBanner
import zalsavel.MopubBanner
import zalsavel.MrBannerAd
import zalsavel.NativeAdViewHolder2
import java.lang.ref.WeakReference

class ViewerAdsBar : RelativeLayout, BannerListener2 {

    /**
     * Listener of the ad now on screen; while it is null, onLoaded and onFailed refresh at once
     * instead of waiting for the timer.
     */
    internal var mCurrentEntry: AdVisibilityListener? = null

    /**
     * Index into mBannerAds of the slot that refreshBannerAd reads next; lower indexes rank
     * higher.
     */
    internal var mLastSuccess = 0

    internal var mBannerAds: MutableList<AbstractSlot>? = null
    /**
     * Delay in milliseconds between automatic refreshes; zero or less turns the timer off.
     */
    internal var mRefreshRate: Long = 0
    var adListener: AdEventListener? = null
    var nativeAdHandler: NativeAdHandler? = null

    internal var mMRAdView: MRAdBannerView? = null
    internal var mFacebookAdContainer: FrameLayout? = null
    internal var mMillennialAdContainer: FrameLayout? = null
    internal var mIronsourceContainer: FrameLayout? = null
    internal var mFyberAdContainer: FrameLayout? = null
    internal var mFlurryAdContainer: FrameLayout? = null

    internal lateinit var mPlacements: List<String>

    var useNativeAds: Boolean = false

    /**
     * refreshBottomAds does nothing while this is false.
     */
    var isActive = false
    /**
     * Set by pauseAds so that resumeAds also refreshes the slots up to mLastSuccess.
     */
    private var pendingRefresh = false

    //Banner ads
    internal var mBannerAdView: View? = null
    //Native ads
    internal var mNativeAdView: View? = null
    var nativeAdRenderer: NativeAdViewHolder2? = null
    //Container for current ads proxy view to be used in typical "add to view container"
    //The view can be either banner view or native ads view
    internal var mCurrentAdView: View? = null

    var mHandler: Handler? = null

    /**
     * While false, newly bound native views stay invisible and refreshBottomAds does not call
     * showCurrentAd.
     */
    private var showAdsImmediately = true

    /**
     * Held weakly so the bar does not keep the viewer activity alive; a cleared or finishing
     * activity stops both slot creation and refresh.
     */
    internal var mActivityRef: WeakReference<ViewerActivity>? = null

    //Animation
    val slideInAnimation = TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
    /**
     * Moves the view from its resting place down by its own full height, since RELATIVE_TO_SELF 1f
     * is 100% of the view's height.
     */
    val slideOutAnimation = TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    /**
     * Inflates the bottom bar layout into this view; it holds the placeholder and container views
     * that loadBannerAds looks up by ID.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        RelativeLayout.inflate(context, R.layout.photoviewer_ads_bottom_new, this)
    }

    fun loadBannerAds(useDefault: Boolean) {
        // The server ad config is read again on every call, so a config updated since the last
        // load takes effect here.
        val bannerConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements::class.java) as AdPlacements
        val defaultBannerConfig = bannerConfig.bannerAd

        if (defaultBannerConfig.enabled) {
            val bannerConfigs = mutableListOf<AppConfig2>()

            for (entry in defaultBannerConfig.placements) {
                val gson = AppComponentHolder2.instance.appInjector.gson()
                // Converts each placement to AppConfig2 by writing it to JSON and parsing it back,
                // so the list can be filtered without touching the stored config.
                val placement = gson.fromJson(gson.toJson(entry), AppConfig2::class.java)
                bannerConfigs.add(placement)
            }

            // The blacklist is applied only when useDefault is true; otherwise every configured
            // network stays in the list.
            if (useDefault) {
                val blacklistNetworks = defaultBannerConfig.blacklistNetworks
                removeBlacklisted(bannerConfigs, blacklistNetworks)
            }

            // Container views are looked up only for networks still present after filtering;
            // otherwise the field keeps its earlier value, which is null on the first load.
            if (containsPlacement(mrAdsPlacement, bannerConfigs)) {
                mMRAdView = findViewById<MRAdBannerView>(R.id.photoviewer_adViewBottom_placeholder)!!
            }
            if (containsPlacement(facebookPlacement, bannerConfigs)) {
                mFacebookAdContainer = findViewById<FrameLayout>(R.id.facebook_banner_container)!!
            }

            if (containsPlacement(mmediaPlacement, bannerConfigs)) {
                mMillennialAdContainer = findViewById<FrameLayout>(R.id.millennial_banner_container)!!
            }

            if (containsPlacement(ironsourcePlacement, bannerConfigs)) {
                mIronsourceContainer = findViewById(R.id.ironsource_banner_container) as FrameLayout?
            }

            if (containsPlacement(fyberPlacement, bannerConfigs)) {
                mFyberAdContainer = findViewById(R.id.fyber_banner_container) as FrameLayout?
            }

            if (containsPlacement(flurryPlacement, bannerConfigs)) {
                mFlurryAdContainer = findViewById<FrameLayout>(R.id.flurry_banner_container)!!
            }

            mPlacements = AdUtils.getIds(bannerConfigs)

            mRefreshRate = defaultBannerConfig.refreshRate
            // Replaces any slot list from a previous load with an empty one.
            mBannerAds = ArrayList(initialListCapacity)

            // The position each slot reports back through onLoaded and onFailed is its index in
            // mBannerAds.
            for (index in mPlacements.indices) {
                val placement = mPlacements[index]
                // The index is the current list size, not the loop index, so skipped placements
                // leave no gaps: for mopub, an unknown name, then facebook, the slot indexes are 0
                // and 1.
                val i = mBannerAds!!.size
                val activity: Activity? = mActivityRef?.get()
                var bannerAd: AbstractSlot? = null
                // If the activity is gone or finishing, no slot is created for this placement.
                if  (activity != null && !activity.isFinishing) {
                    val adPlacements = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements::class.java) as AdPlacements
                    // Placement names that match none of these networks produce no slot.
                    if (placement == mopubPlacement) {
                        val theme = BannerConfig.getDefaultKey()
                        val placementId = findPlacementId(placement, adPlacements)
                        bannerAd = MopubBanner(mopubPlacement, this, theme, placementId, activity, i, adListener)
                    } else if (placement == mrAdsPlacement) {
                        val theme = BannerConfig.getDefaultKey()
                        val placementId = findPlacementId(placement, adPlacements)
                        bannerAd = MrBannerAd(mrAdsPlacement, this, theme, placementId, mMRAdView, activity, i, adListener)
                    } else if (placement == mobfoxPlacement) {
                        val theme = BannerConfig.getDefaultKey()
                        val placementId = findPlacementId(placement, adPlacements)
                        bannerAd = MobfoxBanner(mobfoxPlacement, this, theme, placementId, activity, i, adListener)
                    } else if (placement == amazonPlacement) {
                        val theme = BannerConfig.getDefaultKey()
                        val placementId = findPlacementId(placement, adPlacements)
                        bannerAd = AmazonBannerEntry(amazonPlacement, theme, placementId, this, activity, i, adListener)
                    } else if (placement == facebookPlacement) {
                        val theme = BannerConfig.getDefaultKey()
                        val placementId = findPlacementId(placement, adPlacements)
                        bannerAd = FacebookBannerEntry(facebookPlacement, this, mFacebookAdContainer, theme, placementId, activity, i, adListener)
                    } else if (placement == mmediaPlacement) {
                        val theme = BannerConfig.getDefaultKey()
                        val placementId = findPlacementId(placement, adPlacements)
                        bannerAd = MillennialBannerAd(mmediaPlacement, this, mMillennialAdContainer, theme, placementId, activity, i, adListener)
                    } else if (placement == ironsourcePlacement) {
                        val theme = BannerConfig.getDefaultKey()
                        val placementId = findPlacementId(placement, adPlacements)
                        bannerAd = IronSourceBannerAd(ironsourcePlacement, this, mIronsourceContainer, theme, placementId, activity, i, adListener)
                    } else if (placement == fyberPlacement) {
                        val theme = BannerConfig.getDefaultKey()
                        val placementId = findPlacementId(placement, adPlacements)
                        bannerAd = FyberBannerEntry(fyberPlacement, this, mFyberAdContainer, theme, placementId, activity, i, adListener)
                    } else if (placement == flurryPlacement) {
                        val theme = BannerConfig.getDefaultKey()
                        val placementId = findPlacementId(placement, adPlacements)
                        bannerAd = FlurryBannerEntry(flurryPlacement, this, mFlurryAdContainer, theme, placementId, activity, i, adListener)
                    }
                }

                if (bannerAd != null) {
                    mBannerAds!!.add(bannerAd)
                }
            }
            // Runs only when the banner config is enabled; when it is disabled, the slot list and
            // refresh rate are left as they were.
            resetAds()
        }
    }

    /**
     * Restarts the waterfall from the top: the preferred index goes back to 0, every slot's load
     * count is reset, only slot 0 loads and every other slot is closed.
     */
    private fun resetAds() {
        logger.debug("Reset Bottom Banner Ads")
        mLastSuccess = 0

        if (mBannerAds != null) {
            for (i in mBannerAds!!.indices) {
                mBannerAds!![i].resetLoadCount()

                if (i == 0) {
                    mBannerAds!![i].onLoad()
                } else {
                    mBannerAds!![i].onClose()
                }
            }
        }
    }

    /**
     * Keeps the current ad if the handler returns no entry; otherwise binds it into
     * nativeAdRenderer and makes the renderer's container the current view.
     */
    private fun refreshNativeAd() {
        logger.debug("Refreshing NativeAd")
        val entry = nativeAdHandler?.getAd(false, null)
        if (entry != null) {
            logger.debug("Refreshing NativeAd: ad retrieved")
            //Set nativeAdRenderer as we want to fetch new ad if exist
            nativeAdRenderer?.bindAd(entry)
            mNativeAdView = nativeAdRenderer?.getAdContainer()
            if (!showAdsImmediately) {
                mNativeAdView!!.setVisibility(View.INVISIBLE)
            }
            mCurrentEntry = entry
            mCurrentAdView = mNativeAdView
        }
    }

    private fun refreshBannerAd() {
        if (mBannerAds != null && mBannerAds!!.isNotEmpty()) {
            logger.debug("Refreshing BannerAd")
            // Wraps an index left past the end, for example after the list was rebuilt shorter,
            // back to the first slot.
            if (mLastSuccess >= mBannerAds!!.size) {
                mLastSuccess = 0
            }

            val bannerEntry = mBannerAds!![mLastSuccess]

            //If we haven't show this ads or the previous ads before may be error then we try new ads
            val newBannerReady = bannerEntry.isRequested && !bannerEntry.isShowing

            if (newBannerReady) {
                logger.debug("New banner ads is ready: " + bannerEntry.slotName)
                //Show new ads
                bannerEntry.resetRequested()
                val adProxyView = bannerEntry.slotView
                mBannerAdView = adProxyView
                mCurrentAdView = adProxyView
                mCurrentEntry = bannerEntry

                //Request new ads immediately
                if (!bannerEntry.isReady) {
                    logger.debug("Trigger loading new banner ads: " + bannerEntry.slotName)
                    bannerEntry.onLoad()
                    bannerEntry.onStart()
                }

                //And close all the ads which is currently behind this one
                val size = mBannerAds!!.size
                // Closes every lower-ranked slot: with three slots and mLastSuccess 1, only slot 2
                // is closed, while slot 0 is left alone.
                for (i in mLastSuccess + 1..size - 1) {
                    mBannerAds!![i].onClose()
                }
            } else {
                // No fresh ad, so the preferred slot is started if it is not already loading, and
                // the current view stays for now.
                if (!bannerEntry.isReady) {
                    logger.debug("Trigger loading new banner ads: " + bannerEntry.slotName)
                    bannerEntry.onLoad()
                    bannerEntry.onStart()
                }
            }

            //If there's no new ads then we retrieve new native ads instead
            if (!newBannerReady) {
                val nativeEntry = nativeAdHandler?.getAd(false, null)
                if (nativeEntry != null) {
                    logger.debug("Refreshing BannerAd: native ad retrieved instead")
                    // The banner view is hidden so that only the native view is visible when it
                    // replaces the current ad.
                    mBannerAdView?.setVisibility(View.INVISIBLE)

                    //Set nativeAdRenderer as we want to fetch new ad if exist
                    nativeAdRenderer?.bindAd(nativeEntry)
                    mNativeAdView = nativeAdRenderer?.getAdContainer()
                    if (!showAdsImmediately) {
                        mNativeAdView?.setVisibility(View.INVISIBLE)
                    }
                    mCurrentAdView = mNativeAdView
                    mCurrentEntry = nativeEntry
                } else {
                    logger.debug("Refreshing BannerAd: No banner or native ad retrieved. May re-use current ad")
                }
            } else {
                logger.warn("Refreshing BannerAd: new banner ad retrieved " + bannerEntry.slotName)
            }
        }
    }

    fun refreshBottomAds() {
        val activity: Activity? = mActivityRef?.get()
        if (activity != null && !activity.isFinishing && isActive) {
            logger.debug("Refreshing bottom ads...")
            // Taken before the refresh, so a null here means nothing was showing and the new ad
            // should slide in.
            val oldEntry: AdVisibilityListener? = mCurrentEntry

            if (useNativeAds) {
                refreshNativeAd()
            } else {
                refreshBannerAd()
            }

            //If there was no active ad before, the new ad slides in
            if (showAdsImmediately) {
                showCurrentAd(oldEntry == null)
            }

            if (mRefreshRate > 0) {
                //Schedule the next automatic refresh
                mHandler?.removeMessages(233)
                mHandler?.sendEmptyMessageDelayed(233, mRefreshRate)
            }
        }
    }

    /**
     * Makes the current view the bar's only child, so whatever was shown before, including the
     * inflated layout, is removed.
     */
    private fun showCurrentAd(animate: Boolean) {
        if (mCurrentAdView != null) {
            removeAllViews()
            addView(mCurrentAdView)
            mCurrentAdView?.setVisibility(View.VISIBLE)

            if (animate) {
                // Reset and clearAnimation let the same slide-in animation play again on every
                // swap.
                slideInAnimation.reset()
                mCurrentAdView?.clearAnimation()
                mCurrentAdView?.startAnimation(slideInAnimation)
            }

            mCurrentAdView?.setVisibility(View.VISIBLE)

            // The shown entry gets onHidden and mHandler gets message 234, sent once, with any
            // earlier pending 234 dropped.
            if (mCurrentEntry != null) {
                mCurrentEntry?.onHidden()

                mHandler?.removeMessages(234)
                mHandler?.sendEmptyMessage(234)
            }
        }
    }

    /**
     * Calls onDestroy on every slot; pendingRefresh is set only when slots exist, so resumeAds
     * skips its refresh after pausing an empty bar.
     */
    fun pauseAds() {
        if (mBannerAds != null && mBannerAds!!.isNotEmpty()) {
            for (i in mBannerAds!!.indices) {
                mBannerAds!![i].onDestroy()
            }

            pendingRefresh = true
        }
    }

    /**
     * The refresh rate is re-read from the server config even when there are no slots.
     */
    fun resumeAds() {
        val defaultBannerConfig = AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements::class.java) as AdPlacements
        val bannerConfig = defaultBannerConfig.bannerAd
        mRefreshRate = bannerConfig.refreshRate

        if (mBannerAds != null && mBannerAds!!.isNotEmpty()) {
            for (i in mBannerAds!!.indices) {
                mBannerAds!![i].onLoad()
            }

            if (pendingRefresh) {
                if (mLastSuccess >= 0) {
                    // Refreshes the preferred slot and every slot ranked above it: with
                    // mLastSuccess 2, slots 0, 1 and 2 get onRefresh.
                    for (i in 0..mLastSuccess) {
                        mBannerAds!![i].onRefresh()
                    }
                }
                pendingRefresh = false
            }
        }
    }

    /**
     * A higher-ranked slot that loads takes over as preferred: with mLastSuccess 2, a load at
     * position 0 sets it to 0. That branch does not refresh, even when nothing is shown yet.
     */
    override fun onLoaded(position: Int) {
        if (position < mLastSuccess) {
            mLastSuccess = position
        } else {
            if (mCurrentEntry == null) {
                // There are currently no active ad so we can show new ads now
                refreshBottomAds()
            }
        }
    }

    override fun onFailed(position: Int) {
        logger.info("BannerAd load failed. May need to refresh immediately.")
        // Only a failure of the preferred slot moves to the next rank; failures of other slots
        // leave the index alone. With three slots, a failure at 2 moves the index to 3, which
        // wraps to 0.
        if (position == mLastSuccess) {
            mLastSuccess++
            if (mLastSuccess >= mBannerAds!!.size) {
                mLastSuccess = 0 //Reuse the first ads
            }
        }

        // Runs after any failure, whichever slot failed.
        if (mCurrentEntry == null) {
            // There are currently no active ad so we can show new ads now
            refreshBottomAds()
        }
    }

    companion object {

        /**
         * Network names below are compared exactly, case included, with the network field of each
         * config entry.
         */
        private val logger = Logger.createLogger().tag("AdsBottomViewerBar").reset()

        private val mopubPlacement = "mopub"
        private val mrAdsPlacement = "mrads"
        private val mobfoxPlacement = "mobfox"
        private val amazonPlacement = "amazon"
        private val facebookPlacement = "facebook"
        private val mmediaPlacement = "mmedia"
        private val ironsourcePlacement = "ironsource"
        private val fyberPlacement = "fyber"
        private val flurryPlacement = "flurry"
        /**
         * Only the starting capacity of the slot list; the list grows past it as needed.
         */
        private val initialListCapacity = 10

        /**
         * A null or empty blacklist changes nothing. Matches are removed through the iterator,
         * since removing from the list while looping over it would throw.
         */
        private fun removeBlacklisted(
                bannerConfigs: MutableList<AppConfig2>, blacklistNetworks: List<String>?) {
            //Remove all the ads section that being blacklisted
            if (!blacklistNetworks.isNullOrEmpty()) {
                val iterator = bannerConfigs.iterator()
                while (iterator.hasNext()) {
                    val config = iterator.next()
                    val network = config?.network
                    if (blacklistNetworks.contains(network)) {
                        iterator.remove()
                    }
                }
            }
        }

        /**
         * Returns false for a null list, and true as soon as one entry's network equals the name.
         */
        private fun containsPlacement(placement: String, bannerConfigs: List<AppConfig2>?): Boolean {
            if (bannerConfigs != null) {
                for (config in bannerConfigs) {
                    if (placement == config.network) {
                        return true
                    }
                }
            }

            return false
        }

        /**
         * Uses the first server entry for the network and returns its default theme as the
         * placement ID, or null if none matches. It reads the unfiltered server list, not the
         * blacklist-filtered copy.
         */
        private fun findPlacementId(placement: String, bannerConfig: AdPlacements): String? {
            var placementId: String? = null
            for (entry in bannerConfig.bannerAd.placements) {
                if (entry.network == placement) {
                    placementId = entry.theme.defaultTheme
                    break
                }
            }

            return placementId
        }
    }
}
