/*
 * Drives a toolbar gift icon backed by a pool of interstitial ads configured from the
 * "server-gift-config" object. The constructor sizes an InterstitialPool from that config and
 * starts with the icon hidden. checkGiftAd either shows the animated icon when the pool has an ad,
 * or posts message 1 to retry after timeTillNextGift. mGiftItemAvailable counts down the gifts
 * left, and message 1 refills it from giftMaxNumberOfItems before checking again. The gift
 * runnables in this package read toolbar, handler, listener, giftView and activity directly, so
 * those fields are shared state.
 */
package zalsavel;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.List;

public final class GiftController {
    public static final Logger LOGGER = Logger.createLogger().tag("HandlerGift").reset();
    /**
     * Read by both updateGiftIcon and checkGiftAd. While false, the icon stays hidden and
     * checkGiftAd returns without scheduling a retry.
     */
    public boolean giftEnabled;
    /**
     * If no menu item has this id, updateGiftIcon only clears pending messages.
     */
    public int giftMenuItemId;
    RewardWheelController listener;
    /**
     * Wall-clock milliseconds, written each time GiftRequestRunnable runs.
     */
    public long lastCheckTime = 0;
    public RecordMarkerK configStore = AppComponentHolder.instance.appInjector.getConfigStore();
    public InterstitialPool adPool;
    /**
     * Gifts left before a wait; checkGiftAd decrements it after passing its early returns. With a
     * max of 0 the zero check never blocks, so checks continue and the counter drops below zero.
     */
    private int mGiftItemAvailable;
    public BaseActivity activity;
    Toolbar toolbar;
    View giftView;
    /**
     * Uses the Looper of the thread that builds the controller. Only message 1 is handled: it
     * resets the counter to giftMaxNumberOfItems and runs checkGiftAd again.
     */
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mGiftItemAvailable = ((GiftAdConfig) configStore.getObject("server-gift-config", GiftAdConfig.class)).giftConfig.giftMaxNumberOfItems;
                    checkGiftAd();
                    break;
                default:
                    break;
            }
        }
    };
    WallpaperStore rockService = AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseRepository;

    public GiftController(BaseActivity activity, Toolbar toolbar, RewardWheelController listener, View giftView) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.giftView = giftView;
        this.listener = listener;
        // getObject is called afresh for each config value here rather than once.
        List<AppConfig2> placements = ((GiftAdConfig) configStore.getObject("server-gift-config", GiftAdConfig.class)).giftInterstitial.placements;
        int poolSize = ((GiftAdConfig) configStore.getObject("server-gift-config", GiftAdConfig.class)).giftConfig.giftMaxNumberOfItems;
        // A non-positive max still gets a pool of one; for example, max 0 gives poolSize 1, while
        // mGiftItemAvailable below stays at 0.
        if (poolSize <= 0) {
            poolSize = 1;
        }
        this.adPool = new InterstitialPool(activity, poolSize, ((GiftAdConfig) configStore.getObject("server-gift-config", GiftAdConfig.class)).giftConfig.timeTillNextGift, placements);
        LOGGER.debug("Number of placements: %s - poolSize = %d", placements.size(), poolSize);
        // Starts hidden; this also cancels any pending message 1.
        updateGiftIcon(false);
        mGiftItemAvailable = ((GiftAdConfig) configStore.getObject("server-gift-config", GiftAdConfig.class)).giftConfig.giftMaxNumberOfItems;
    }

    public interface GiftListener {
        void onGiftVisibilityChanged(boolean visible);

        void onGiftCountChanged(int count);

        void onGiftClosed();
    }

    /**
     * Showing requires both the argument and giftEnabled. Pending message 1 is cancelled first, so
     * any call, even one that hides the icon, stops a scheduled retry.
     */
    public void updateGiftIcon(boolean visible) {
        handler.removeMessages(1);
        MenuItem menuItem = this.toolbar.getMenu().findItem(this.giftMenuItemId);
        if (menuItem != null) {
            visible = visible && giftEnabled;
            menuItem.setVisible(visible);
            if (visible) {
                // The pop animation plays first; after 288 ms, GiftIconAnimationRunnable swaps in
                // the looping animation if the item is still visible.
                menuItem.setIcon(R.drawable.v3_animation_list_surprised_pop);
                ((AnimationDrawable) menuItem.getIcon()).start();
                this.toolbar.postDelayed(new GiftIconAnimationRunnable(this, menuItem), 288L);
            }
        }
    }


    /**
     * Only a disabled gift or an exhausted counter makes it return early; otherwise it shows the
     * icon or schedules a retry, then uses up one gift.
     */
    final void checkGiftAd() {
        if (!giftEnabled) {
            LOGGER.debug("Gift is not enabled");
            return;
        }

        LOGGER.debug("check Ad: mGiftItemAvailable = " + mGiftItemAvailable);

        // For example, with the counter at 0 and max 3, the check is put off by timeTillNextGift
        // ms, and message 1 later restores the counter to 3. This path returns before the
        // decrement.
        if (mGiftItemAvailable == 0 && ((GiftAdConfig) configStore.getObject("server-gift-config", GiftAdConfig.class)).giftConfig.giftMaxNumberOfItems != 0) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, ((GiftAdConfig) configStore.getObject("server-gift-config", GiftAdConfig.class)).giftConfig.timeTillNextGift);
            return;
        }
        boolean hasInterstitial = adPool.hasAd();
        LOGGER.debug("check ad: interstitial : %s", hasInterstitial);

        if (hasInterstitial) {
            // The activity is registered with the native ad handler only when an interstitial is
            // ready.
            NativeAdHandler.getInstance().register(activity);
        } else {
            LOGGER.debug("No full screen ad");
        }

        if (hasInterstitial) {
            updateGiftIcon(true);
        } else {
            // No ad yet, so the check is retried after timeTillNextGift ms by reposting message 1,
            // which also refills the counter.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, ((GiftAdConfig) configStore.getObject("server-gift-config", GiftAdConfig.class)).giftConfig.timeTillNextGift);
        }

        // Reached on both the ad and the no-ad path, so every check that gets this far uses up one
        // gift.
        mGiftItemAvailable--;
    }
}
