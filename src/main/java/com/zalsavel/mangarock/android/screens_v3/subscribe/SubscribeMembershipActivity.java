package com.zalsavel.mangarock.android.screens_v3.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

import io.reactivex.disposables.CompositeDisposable;
import zalsavel.AnalyticsLogger;
import zalsavel.PrefUtils;
import zalsavel.PromotionManager;
import zalsavel.SubscriptionCache;

/**
 * The membership payment screen (fragment_subscribe_membership). It is opened with the class of
 * the screen it came from in the "START_FROM" extra.
 */
public final class SubscribeMembershipActivity extends BaseActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static final class SubscribeLauncher {
        private SubscribeLauncher() {
        }

        /** Opens the payment screen; a non-empty source logs the open event with the coupon. */
        public static void start(Context context, Class<? extends Activity> startFrom, String source) {
            if (source != null && !"".equals(source)) {
                AnalyticsLogger.logSubscriptionPaymentOpen(source, PromotionManager.getCouponId());
            }
            Intent intent = new Intent(context, SubscribeMembershipActivity.class);
            intent.putExtra("START_FROM", (Serializable) startFrom);
            context.startActivity(intent);
        }
    }

    public static void start(Context context, Class<? extends Activity> startFrom, String source) {
        SubscribeLauncher.start(context, startFrom, source);
    }

    @Override
    public void onCreate(Bundle bundle) {
        setTheme(PrefUtils.getInt("app-theme-config-value", 0) == 0 ? R.style.MRLightBlueTheme_NoActionBar : R.style.MRDarkBlueTheme_NoActionBar);
        super.onCreate(bundle);
        setContentView(R.layout.fragment_subscribe_membership);
        // A purchase event finishes this screen (it is one of the subscribe screens).
        disposables.add(SubscriptionCache.Companion.observeEvents(getSupportFragmentManager(), this));
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
