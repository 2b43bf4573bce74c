/*
 * Hosts the subscription promotion screen, opened through one of two static entry points: launch
 * builds the intent itself, while startWithTransition starts an intent the caller built. Both
 * check a static flag, clear it, start the activity with a fade and post a task that sets the flag
 * again 500 ms later, so a second request inside that window is dropped instead of stacking
 * another screen. createIntent packs the entry geometry, prompt type and calling class as extras
 * and logs an analytics open when a source is given. While alive, the activity holds a
 * subscription to subscription cache events, and it hands back presses to its fragment.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

import zalsavel.AnalyticsLogger;
import zalsavel.AppComponentHolder;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.PrefUtils;
import zalsavel.PromotionManager;
import zalsavel.SubscriptionCache;

public final class SubscribePromotionActivity extends BaseActivity {
    /**
     * Single shared navigator; the byte constructor argument is ignored and only reaches the
     * private constructor.
     */
    public static final Navigator navigator = new Navigator((byte) 0);
    /**
     * False while the 500 ms guard after a launch is running; launch and startWithTransition do
     * nothing while it is false.
     */
    private static boolean animationEnabled = true;
    /**
     * Holds the cache event subscription made in onCreate so that onDestroy can dispose it.
     */
    private final CompositeDisposable presenter = new CompositeDisposable();

    public static final class Navigator {
        private Navigator() {
        }

        public Navigator(byte marker) {
            this();
        }

        /**
         * Example: a second tap 200 ms after the first finds the flag false and is ignored; once
         * the reset task runs at 500 ms, the next tap opens the screen again.
         */
        public final void launch(Activity activity, String source, boolean fancyAnimation, PromotionManager.PromptType promuType, float startY, int cardHeight, int headlineWidth) {
            Intrinsics.checkParameterIsNotNull((Object) activity, "activity");
            Intrinsics.checkParameterIsNotNull((Object) promuType, "uiType");
            if (SubscribePromotionActivity.animationEnabled) {
                // The caller's class, from activity.getClass(), is stored as the START_FROM extra.
                activity.startActivity(createIntent(activity.getClass(), source, fancyAnimation, promuType, startY, cardHeight, headlineWidth));
                // The transition has to follow startActivity so that it applies to this launch.
                activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                SubscribePromotionActivity.animationEnabled = false;
                // new Handler() binds to the calling thread's looper, so launch must run on a
                // thread that has one, normally the main thread.
                new Handler().postDelayed(SubscribePromotionActivity$Navigator$ResetTask.instance, 500);
            }
        }

        public static Intent createIntent(Class<? extends Activity> cls, String source, boolean fancyAnimation, PromotionManager.PromptType promuType, float startY, int cardHeight, int headlineWidth) {
            Intrinsics.checkParameterIsNotNull(cls, "clazz");
            Intrinsics.checkParameterIsNotNull((Object) promuType, "uiType");
            // Analytics is logged only for a non-null, non-empty source; the intent is built in
            // every case.
            if (source != null && !"".equals(source)) {
                PromotionManager promotionManager = PromotionManager.instance;
                AnalyticsLogger.logSubscriptionPromotionOpen(source, PromotionManager.getCouponId());
            }
            // The intent is built from the context held by the app component rather than from cls,
            // which travels only as an extra.
            Intent intent = new Intent(AppComponentHolder.instance.appComponent.getContext(), SubscribePromotionActivity.class);
            intent.putExtra("IS_FANCY_ANIMATION", fancyAnimation);
            intent.putExtra("START_AT_Y_POSITION", startY);
            intent.putExtra("START_WITH_CARD_HEIGHT", cardHeight);
            // The prompt type and class go in as Serializable extras; the receiver must read them
            // back under these same keys.
            intent.putExtra("UI_TYPE", (Serializable) promuType);
            intent.putExtra("START_FROM", (Serializable) cls);
            intent.putExtra("HEADLINE_WIDTH", headlineWidth);
            return intent;
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so only the fragment's close handling can react to
        // back; with no SubscribePromotionFragment in the container, back does nothing.
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.promotionFragmentId);
        if (!(findFragmentById instanceof SubscribePromotionFragment)) {
            findFragmentById = null;
        }
        SubscribePromotionFragment subscribePromotionFragment = (SubscribePromotionFragment) findFragmentById;
        if (subscribePromotionFragment != null) {
            subscribePromotionFragment.onCloseRequested();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate and setContentView to take effect; a pref
        // value of 0 selects MRLightBlueTheme and any other value selects MRDarkBlueTheme.
        setTheme(PrefUtils.getInt("app-theme-config-value", 0) == 0 ? R.style.MRLightBlueTheme_NoActionBar_Translucent : R.style.MRDarkBlueTheme_NoActionBar_Translucent);
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_subscribe_promotion);
        CompositeDisposable compositeDisposable = this.presenter;
        SubscriptionCache.Companion companion = SubscriptionCache.companion;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // Adding the subscription to the composite ties its lifetime to this activity instance.
        compositeDisposable.add(SubscriptionCache.Companion.observeEvents(supportFragmentManager, (Activity) this));
    }

    @Override
    public final void onDestroy() {
        // Disposing before super.onDestroy stops cache events before teardown continues.
        if (!this.presenter.isDisposed()) {
            this.presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish; the 0 means the screen shown underneath gets no enter
        // animation, and this screen fades out.
        overridePendingTransition(0, R.anim.fadeout);
    }

    /**
     * Same 500 ms guard as Navigator.launch, but for an intent the caller built, and reset through
     * AnimationResetTask.
     */
    public static final void startWithTransition(Activity activity, Intent intent) {
        Intrinsics.checkParameterIsNotNull((Object) activity, "activity");
        Intrinsics.checkParameterIsNotNull((Object) intent, "intent");
        if (animationEnabled) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            animationEnabled = false;
            new Handler().postDelayed(AnimationResetTask.instance, 500);
        }
    }

    public static final boolean getAnimationEnabled() {
        return animationEnabled;
    }

    public static final void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    /**
     * Static shortcut to the shared navigator, so the same animation guard applies.
     */
    public static final void launch(Activity activity, String source, boolean fancyAnimation, PromotionManager.PromptType promuType, float startY, int cardHeight, int headlineWidth) {
        navigator.launch(activity, source, fancyAnimation, promuType, startY, cardHeight, headlineWidth);
    }

    // Ignores the animation and layout arguments and always builds a plain intent.
    public static final Intent createDefaultIntent(Class<? extends Activity> cls, String source, boolean fancyAnimation, PromotionManager.PromptType promuType, float startY, int cardHeight, int headlineWidth) {
        // source and promuType still pass through, so the analytics open is still logged for a
        // non-empty source.
        return Navigator.createIntent(cls, source, false, promuType, 0.0f, 0, 0);
    }
}
