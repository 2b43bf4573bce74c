/*
 * Runs the lucky-wheel screen. onCreate checks the server wheel config and the account sync, then
 * loads the rock balance and an interstitial pool while the spin button stays hidden behind a
 * loading view. A spin tap sets the wheel turning freely and requests a result, which onSpinResult
 * uses to steer the wheel onto a slot matching the prize. After an ad, a sticky ShowAdEvent
 * carries the stored spinResult to onFinishShowAd, which fetches and shows the reward. Most state
 * changes go through static helpers that take the activity as an argument and share readyCount,
 * spinResult, adPool and the wheel's state field.
 */
package com.zalsavel.mangarock.android.screens_v3.wheel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import com.zalsavel.mangarock.android.views.wheel.AnimationReceiveRockView;
import com.zalsavel.mangarock.android.views.wheel.GLWheelView;
import com.zalsavel.mangarock.android.worker.WheelSlotCheckingWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import zalsavel.AdSlot;
import zalsavel.AnimationCallbacks;
import zalsavel.AppComponentHolder;
import zalsavel.ConfigManager;
import zalsavel.DialogHelper;
import zalsavel.IntegerEventBus;
import zalsavel.InterstitialPool;
import zalsavel.Logger;
import zalsavel.Logs;
import zalsavel.MiscUtils;
import zalsavel.PaymentTransaction;
import zalsavel.PreferenceFlagsApi;
import zalsavel.PrefUtils;
import zalsavel.RecordMarkerK;
import zalsavel.RxTransformers;
import zalsavel.TypedRating;
import zalsavel.UserAccountManager;
import zalsavel.WallpaperStore;
import zalsavel.WheelCancelClickListener;
import zalsavel.WheelCloseRunnable;
import zalsavel.WheelCountConsumer;
import zalsavel.WheelDialogClickListener;
import zalsavel.WheelErrorConsumer;
import zalsavel.WheelErrorHandler;
import zalsavel.WheelFailureConsumer;
import zalsavel.WheelInitRunnable;
import zalsavel.WheelLoadRunnable;
import zalsavel.WheelNegativeClickListener;
import zalsavel.WheelPostRunnable;
import zalsavel.WheelPurchaseConsumer;
import zalsavel.WheelRefreshRunnable;
import zalsavel.WheelResetRunnable;
import zalsavel.WheelResultConsumer;
import zalsavel.WheelResumeRunnable;
import zalsavel.WheelSaveRunnable;
import zalsavel.WheelSettings;
import zalsavel.WheelShowRunnable;
import zalsavel.WheelToggleListener;
import zalsavel.WheelUpdateRunnable;
import zalsavel.Workspace;
import zalsavel.WorkScheduler;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v7.app.AlertDialog;

/**
 * Lucky-wheel screen. Spinning is enabled only after readyCount reaches 2. One count comes from
 * the onWheelReady callback and one from onAdPoolStateChanged when an interstitial is available.
 */
public class WheelActivity extends BaseActivity implements AnimationCallbacks
{
    private static final Logger logger = Logger.createLogger().tag("WHEEL").reset();

    @Inject public UserAccountManager mAccountRepository;
    @Inject public WallpaperStore mPurchaseRepository;
    @Inject public PreferenceFlagsApi    mAppConfigRepository;
    @Inject public RecordMarkerK mServerConfig;

    @Bind(R.id.btn_spin)        TextView  mBtnSpin;
    @Bind(R.id.wheel)           GLWheelView mWheelView;
    @Bind(R.id.rock_info)       TextView  mTxtNumberRocks;
    @Bind(R.id.loading_container) View    mLoadingContainer;
    @Bind(R.id.loadingProgressBar) ProgressBar mProgressBar;
    @Bind(R.id.receive_rock)    AnimationReceiveRockView mReceiveRockView;

    private NativeAdHandler adHandler;
    InterstitialPool adPool;
    /**
     * While false, every pool report that has an ad adds one to readyCount.
     */
    boolean adShown = false;
    /**
     * showSpinUnavailable can set this to -10000, after which later increments can no longer reach
     * 2.
     */
    AtomicInteger readyCount = new AtomicInteger(0);

    private Handler handler = new Handler();
    /**
     * Set in onSpinResult and cleared in onSpinError. Read by showRewardLater, postRewardEvent and
     * onFinishShowAd to fetch the reward after an ad.
     */
    private PaymentTransaction spinResult;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must come before the first use of mServerConfig on the next lines.
        AppComponentHolder.instance.appInjector.inject(this);
        setContentView(R.layout.activity_wheel);

        // With the wheel disabled the screen closes before any view binding or ad setup. onDestroy
        // repeats this check for that reason.
        WheelSettings settings = (WheelSettings) mServerConfig.getObject("server-wheel-config", WheelSettings.class);
        if (!settings.configSettings.enable)
        {
            finish();
            return;
        }

        // The debug button is hidden outside debug builds, and onDebugClick checks the build
        // again.
        if (!ConfigManager.getInstance().isDebugBuild())
        {
            findViewById(R.id.debug).setVisibility(View.GONE);
        }

        // Binding needs the layout set above and must run before any @Bind field is touched.
        ButterKnife.bind(this);

        // Without a synced account, a non-cancelable dialog forces a button choice. Returning here
        // leaves adHandler and adPool null, which onResume, onPause and onDestroy guard against.
        if (!mAccountRepository.isSyncReady())
        {
            // show dialog
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
            builder.setTitle(builder.getContext().getText(R.string.download_error_No_account_title));
            builder.setMessage(builder.getContext().getText(R.string.no_account_earn_rock_error_message));
            builder.setCancelable(false);
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Continue), new WheelCancelClickListener(this));
            builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), new WheelDialogClickListener(this));
            builder.show();
            return;
        }

        adHandler = NativeAdHandler.getInstance();
        // Registered with the shared NativeAdHandler; onDestroy calls onStop on it.
        adHandler.register(this);

        // Registering as the listener gives the first of the two readiness counts through
        // onWheelReady.
        mWheelView.setWheelListener(this);
        loadRockCount();

        adPool = new InterstitialPool(this, 10, 10000L, settings.interstitialSettings.placements);
        adPool.listener = new WheelToggleListener(this);

        // Until enableSpinIfReady runs, the wheel is disabled, the button hidden and the loading
        // view shown. onAdPoolStateChanged leaves the button alone while that view is visible.
        mWheelView.setEnabled(false);
        mBtnSpin.setVisibility(View.GONE);
        mLoadingContainer.setVisibility(View.VISIBLE);
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        PrefUtils.putBoolean("earn-rock-has-spin", false);

        // Runs WheelSaveRunnable on the wheel view 60000 ms after creation.
        mWheelView.postDelayed(new WheelSaveRunnable(this), 60000L);
    }

    @Override
    public final void onWheelReady()
    {
        // The counter is atomic, and enableSpinIfReady moves its UI work onto the UI thread
        // itself.
        readyCount.addAndGet(1);
        enableSpinIfReady();
    }

    @Override
    public final void onWheelStopped()
    {
        runOnUiThread(new WheelCloseRunnable(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adPool != null)
        {
            adPool.onResume();
        }
    }

    @Override
    public void onPause()
    {
        if (adPool != null)
        {
            // Drops queued messages with what = 1 from the pool's handler, which the log line
            // calls pending load requests.
            adPool.handler.removeMessages(1, null);
            InterstitialPool.log.warn("activity pause. delete loading request");
        }

        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // If the wheel is disabled, onCreate finished before creating ad objects, so only the base
        // teardown runs.
        WheelSettings settings = (WheelSettings) mServerConfig.getObject("server-wheel-config", WheelSettings.class);
        if (!settings.configSettings.enable)
        {
            super.onDestroy();
            return;
        }

        if (adPool != null)
        {
            adPool.cancelRequests();
        }
        if (adHandler != null)
        {
            adHandler.onStop();
        }
        // Cancels the scheduled WheelSlotCheckingWorker job when the screen goes away.
        WorkScheduler.cancel(WheelSlotCheckingWorker.class, WheelSlotCheckingWorker.checkInterval);
        super.onDestroy();
    }
    /**
     * Spin button has been clicked, request a spin result
     */
    @OnClick(R.id.btn_spin)
    public void onSpinButtonClick()
    {
        // The button is disabled at once so a second tap cannot start another request.
        mBtnSpin.setEnabled(false);
        mBtnSpin.setActivated(true);
        mBtnSpin.setText(R.string.wheel_Spinning);

        // start spinning at full speed while waiting for the result
        GLWheelView wheelView = mWheelView;
        // Only an enabled, idle wheel (state 0) is moved to state 1, spinning freely at speed 0.8.
        // onSpinResult steers the wheel only while it is in state 1.
        if (wheelView.isEnabled() && wheelView.state == 0)
        {
            wheelView.speed = 0.8F;
            wheelView.reversed = false;
            wheelView.state = 1;
            wheelView.startTime = System.currentTimeMillis();
        }

        // Results go to WheelPurchaseConsumer and failures to WheelFailureConsumer; the completion
        // and subscription hooks do nothing.
        Observable<PaymentTransaction> spin = mPurchaseRepository.getWallpaperGroupDefault();
        Observable bound = spin.compose(bindToLifecycle());
        bound.compose(RxTransformers.getComputationTransformer())
                .subscribe(new WheelPurchaseConsumer(this), new WheelFailureConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void onBackPressed()
    {
        logger.debug("con heo con");
        // Back first closes a shown reward view. Otherwise the screen closes only when the wheel
        // is idle, so back is ignored mid-spin.
        if (mReceiveRockView.settled)
        {
            mReceiveRockView.hide();
        }
        else if (mWheelView.state == 0)
        {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_close)
    public void onCloseButtonClick()
    {
        // The close button follows the same rules as back.
        onBackPressed();
    }

    @OnClick(R.id.btn_help)
    public void onHelpButtonClick()
    {
        Workspace workspace = Workspace.getInstance();
        // With the "build-debug" flag set, help runs WheelResetRunnable on the pool's first ad
        // instead of showing the help dialog.
        if (workspace.network.getBoolean("build-debug"))
        {
            adPool.runOnFirstAd(WheelResetRunnable.instance);
        }
        else
        {
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
            builder.setTitle(builder.getContext().getText(R.string.wheel_What_is_the_lucky_title));
            builder.setMessage(builder.getContext().getText(R.string.wheel_What_is_the_lucky_message));
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), null);
            builder.setCancelable(true);
            builder.show();
        }
    }

    @OnClick(R.id.debug)
    public void onDebugClick()
    {
        if (ConfigManager.getInstance().isDebugBuild())
        {
            final Intent i = new Intent(this, WheelDebugActivity.class);
            i.putExtras(MiscUtils.toBundle(new Serializable[0]));
            startActivity(i);
        }
    }
    private void loadRockCount()
    {
        // The balance arrives through WheelCountConsumer and errors go to WheelErrorConsumer.
        // Called from onCreate and again after each reward.
        Observable<Integer> count = mPurchaseRepository.getSyncVersion();
        Observable bound = count.compose(bindToLifecycle());
        bound.compose(RxTransformers.getComputationTransformer())
                .subscribe(new WheelCountConsumer(this), WheelErrorConsumer.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    private void enableSpinIfReady()
    {
        // Both counts must be in; isFinishing keeps UI work off a closing screen. After
        // showSpinUnavailable sets -10000 this never passes.
        if (readyCount.get() >= 2 && !isFinishing())
        {
            runOnUiThread(new WheelRefreshRunnable(this));
        }
    }

    @Subscribe(sticky = true)
    public void onFinishShowAd(ShowAdEvent event)
    {
        // Removing the sticky event means it is handled once and is not redelivered when a
        // subscriber registers again.
        EventBus.getDefault().removeStickyEvent(event);

        // A null result, posted when no spin result was stored, is ignored.
        if (event.result != null)
        {
            TypedRating slot = event.result.slot;
            showLoadingDialog(0, R.string.wheel_received_rock_Loading_reward_from_ad);
            // The reward is fetched by the stored spin's transaction id. The won slot goes to
            // WheelResultConsumer together with the loaded transaction.
            Observable<PaymentTransaction> reward = mPurchaseRepository.getWallpaperGroup(spinResult.transactionId);
            Observable bound = reward.compose(bindToLifecycle());
            bound.compose(RxTransformers.getComputationTransformer())
                    .subscribe(new WheelResultConsumer(this, slot), new WheelErrorHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Takes a dialog and button index in click-listener form but uses neither. It opens the
     * account screen and closes the wheel.
     */
    public static void openAccountScreen(WheelActivity activity, DialogInterface dialog, int which)
    {
        final Intent i = new Intent(activity, MRCloudReactNativeActivity.class);
        i.putExtras(MiscUtils.toBundle(new Serializable[0]));
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * The dialog and button index are unused; the screen just closes.
     */
    public static void finishOnClick(WheelActivity activity, DialogInterface dialog, int which)
    {
        activity.finish();
    }

    public static void finishOnDismiss(WheelActivity activity, DialogInterface dialog, int which)
    {
        activity.finish();
    }

    /**
     * Carries spinResult through the sticky EventBus post to onFinishShowAd; result may be null.
     */
    static class ShowAdEvent
    {
        PaymentTransaction result;

        public ShowAdEvent(PaymentTransaction result)
        {
            this.result = result;
        }
    }

    public static void onAdPoolStateChanged(WheelActivity activity, boolean hasAd)
    {
        logger.debug("ad pool state changed: hasAd = %s", activity.adPool.hasAd());
        // The button is refreshed only when the wheel is idle, no reward is showing and loading is
        // over, so a spin or reward view is never disturbed.
        if (activity.mWheelView.state == 0 && !activity.mReceiveRockView.settled
                && (activity.mLoadingContainer.getVisibility() == View.GONE))
        {
            // update spin button state
            if (activity.adPool.hasAd())
            {
                activity.runOnUiThread(new WheelPostRunnable(activity));
            }
            else
            {
                activity.runOnUiThread(new WheelInitRunnable(activity));
            }

        }

        // With the wheel already ready (count 1), the first report with an ad makes the count 2
        // and enables spinning.
        if (!activity.adShown && activity.adPool.hasAd())
        {
            activity.readyCount.addAndGet(1);
            activity.enableSpinIfReady();
        }
    }

    public static void showSpinUnavailable(WheelActivity activity)
    {
        // Acts only while spinning has not yet been enabled.
        if (!activity.isFinishing() && !activity.isDestroyed()
                && activity.readyCount.get() < 2)
        {
            // Example: a count of 1 becomes -10000, and a later ad report only lifts it to -9999.
            activity.readyCount.set(-10000);
            activity.runOnUiThread(new WheelInitRunnable(activity));
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
            builder.setMessage(builder.getContext().getText(R.string.wheel_Spin_not_available));
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), new WheelNegativeClickListener(activity));
            builder.show();
        }
    }

    public static void onSpinResult(WheelActivity activity, PaymentTransaction result)
    {
        // Kept for the reward lookup that follows the ad.
        activity.spinResult = result;
        TypedRating slot = result.slot;
        logger.warn("Result: %s %s", slot.type, slot.value);

        GLWheelView wheelView = activity.mWheelView;

        // index the wheel slots by key on first use
        ConfigManager configManager = ConfigManager.getInstance();
        // The slot-position map is built once, lazily. Each slot's placement key maps to every
        // position with that key, so slots with keys [a, b, a] give a → [0, 2] and b → [1].
        if (configManager.placementIds.isEmpty())
        {
            List<TypedRating> slots = ((WheelSettings) configManager.configStore.getObject("server-wheel-config",
                    WheelSettings.class)).configSettings.wheelSlots;
            if (slots != null)
            {
                configManager.placementIds.clear();
                for (int i = 0; i < slots.size(); i++)
                {
                    String key = ConfigManager.getPlacementKey(slots.get(i));
                    if (!configManager.placementIds.containsKey(key))
                    {
                        configManager.placementIds.put(key, new ArrayList<>());
                    }
                    configManager.placementIds.get(key).add(i);
                }
            }
        }
        String key = ConfigManager.getPlacementKey(slot);
        // One matching position is picked at random, and each position spans 36 degrees, jittered
        // by up to ±15. Example: a pick of position 2 lands between 57 and 87 degrees.
        List<Integer> indexes = configManager.placementIds.get(key);

        // pick one of the matching slots and jitter the angle inside it
        float targetAngle = (float) (indexes.get((int) (Math.random() * 5654.0) % indexes.size()) * 36.0F
                + (Math.random() - 0.5) * 30.0);

        // For a wheel not in free spin (state 1), the result is only stored and the wheel is left
        // alone.
        if (wheelView.isEnabled() && wheelView.state == 1)
        {
            wheelView.speed = 0.8F;
            wheelView.reversed = false;
            wheelView.targetAngle = targetAngle;
            wheelView.baseAngle = wheelView.currentAngle;
            // The slow-down phase is fixed at 8000.
            wheelView.settleDuration = 8000L;

            // angle at which the slow-down phase has to begin to stop on the target
            float stopAngle = (targetAngle + -((float) ((8000L
                    + Math.cos((float) 8000L / 8000L * 1.5707963267948966) * 8000L / 1.5707963267948966) * 0.8F)
                    - (float) ((0L + 8000L * Math.cos((float) 0L / 8000L * 1.5707963267948966) / 1.5707963267948966)
                    * 0.8F))) % 360.0F;
            // Java's % keeps the sign of the dividend, so adding 360 moves −57.6 to 302.4, inside
            // [0, 360).
            wheelView.stopAngle = stopAngle < 0.0F ? stopAngle + 360.0F : stopAngle;

            float current = wheelView.baseAngle;
            float target = wheelView.stopAngle;
            float delta;
            // Forward distance with wraparound. Equal angles give a full 360 turn.
            if (current < target)
            {
                delta = target - current;
            }
            else
            {
                delta = 360.0F - current + target;
            }
            Logs.debug("current = %s  target = %s v = %s delta = %s, duration = %s", current, target,
                    0.8F, delta, delta / 0.8F);
            // Example: a current angle of 350 and a stop angle of 302.4 give delta 312.4 and a
            // duration of 390 after truncation to long.
            wheelView.spinDuration = (long) (delta / 0.8F);
            // State 3 starts timing the run to the stop angle from now.
            wheelView.state = 3;
            wheelView.startTime = System.currentTimeMillis();
        }
    }

    public static void onSpinError(WheelActivity activity, Throwable e)
    {
        logger.error(e, "spin failed");
        DialogHelper.showAlertDialog(activity, activity.getString(R.string.common_Error), e.getMessage());
        // Resets the wheel to idle and clears spinResult, so showRewardLater and postRewardEvent
        // have nothing to act on.
        activity.mWheelView.state = 0;
        activity.spinResult = null;
        activity.runOnUiThread(new WheelCloseRunnable(activity));
    }

    public static void onRockDialogDismissed(WheelActivity activity)
    {
        logger.debug("onReceived rock dialog dismiss");
        // After the reward view closes, the spin button again follows the pool's ad availability.
        if (activity.adPool.hasAd())
        {
            activity.runOnUiThread(new WheelPostRunnable(activity));
        }
        else
        {
            activity.runOnUiThread(new WheelInitRunnable(activity));
        }
    }

    public static void logInterstitialDismissed()
    {
        logger.debug("interstitial dismissed");
    }

    public static void showRewardLater(WheelActivity activity)
    {
        if (activity.spinResult != null)
        {
            // Waits 300 ms on the activity's handler before WheelResumeRunnable runs, only if a
            // spin result exists.
            activity.handler.postDelayed(new WheelResumeRunnable(activity), 300L);
        }
    }

    public static void showRockCount(WheelActivity activity, Integer rock)
    {
        // Integer.toString needs the boxed value to be non-null.
        activity.mTxtNumberRocks.setText(Integer.toString(rock));
    }

    public static void logError(Throwable e)
    {
        logger.info(e.getMessage());
    }

    public static void enableSpin(WheelActivity activity)
    {
        activity.mBtnSpin.setVisibility(View.VISIBLE);
        activity.mBtnSpin.setEnabled(true);
        activity.mBtnSpin.setActivated(true);
        activity.mWheelView.setEnabled(true);
        // setTextSize(float) is in scaled pixels; 23 here against 16 in disableSpin.
        activity.mBtnSpin.setTextSize(23);
        activity.mBtnSpin.setText(R.string.wheel_Spin_the_wheel);
    }

    public static void disableSpin(WheelActivity activity)
    {
        activity.mBtnSpin.setVisibility(View.VISIBLE);
        activity.mBtnSpin.setEnabled(false);
        activity.mBtnSpin.setActivated(false);
        activity.mWheelView.setEnabled(false);
        activity.mBtnSpin.setTextSize(16);
        activity.mBtnSpin.setText(R.string.wheel_Spin_not_available);
    }

    public static void hideLoading(WheelActivity activity)
    {
        activity.mLoadingContainer.setVisibility(View.GONE);
    }

    public static void showReward(WheelActivity activity, TypedRating slot, PaymentTransaction result)
    {
        activity.dismissLoadingDialog();
        // The slot's value is both the rock amount shown and the number formatted into the
        // headline.
        int rockAward = slot.value;
        String headline = activity.getString(R.string.rock_award_win_d_rock, rockAward);

        activity.mReceiveRockView.setIcon(R.drawable.v3_ic_rock_wheel_reward);
        activity.mReceiveRockView.setPrimaryText("" + slot.value);
        activity.mReceiveRockView.setSecondaryText(headline);
        // Attaches an ad slot from NativeAdHandler to the reward view.
        AdSlot ad = activity.adHandler.getAdSlot(false);
        activity.mReceiveRockView.setAd(ad);
        activity.mReceiveRockView.show(new WheelShowRunnable(activity));
        // Reloads the balance and emits the award negated on IntegerEventBus.
        activity.loadRockCount();
        IntegerEventBus.getInstance().emit(-rockAward);
    }

    public static void onRewardLoadError(WheelActivity activity, Throwable e)
    {
        logger.error(e, "Failed to load reward");
        activity.dismissLoadingDialog();
        // A failed reward load only shows an error; spinResult stays stored.
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
        builder.setTitle(builder.getContext().getText(R.string.common_Error));
        builder.setMessage(builder.getContext().getText(R.string.wheel_error_Cannot_load_reward));
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), null);
        builder.show();
    }

    public static void loadAd(WheelActivity activity)
    {
        // WheelLoadRunnable runs against the pool's first available ad.
        activity.adPool.runOnFirstAd(new WheelLoadRunnable(activity));
    }

    public static void onInterstitialDismissed(WheelActivity activity)
    {
        // The follow-up is posted to the UI thread.
        activity.runOnUiThread(new WheelUpdateRunnable(activity));
        logger.debug("On interstitial dismissed");
    }

    public static void postRewardEvent(WheelActivity activity)
    {
        // Sticky, so onFinishShowAd gets the event even if it subscribes after the post; the
        // carried result may be null.
        EventBus.getDefault().postSticky(new ShowAdEvent(activity.spinResult));
    }
}
