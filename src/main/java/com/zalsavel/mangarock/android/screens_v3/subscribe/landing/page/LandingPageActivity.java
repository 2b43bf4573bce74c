package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

import io.reactivex.disposables.CompositeDisposable;
import zalsavel.AnalyticsLogger;
import zalsavel.AppComponentHolder;
import zalsavel.PrefUtils;
import zalsavel.SubscriptionCache;

/**
 * Hosts the membership landing page (LandingPageFragment, declared in its layout). The fragment
 * reads the class of the screen it was opened from in the "START_FROM" extra.
 */
public final class LandingPageActivity extends BaseActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static final class Companion {
        private Companion() {
        }

        /** The landing page intent; a non-empty source logs the open event. */
        public static Intent buildIntent(Class<? extends Activity> startFrom, String source) {
            if (source != null && !"".equals(source)) {
                AnalyticsLogger.logSubscriptionLandingOpen(source);
            }
            Intent intent = new Intent(AppComponentHolder.instance.appComponent.getContext(), LandingPageActivity.class);
            intent.putExtra("START_FROM", (Serializable) startFrom);
            return intent;
        }
    }

    public static Intent buildIntent(Class<? extends Activity> startFrom, String source) {
        return Companion.buildIntent(startFrom, source);
    }

    public static Intent createIntent(Class<? extends Activity> startFrom, String source) {
        return Companion.buildIntent(startFrom, source);
    }

    public static void start(Context context, Class<? extends Activity> startFrom, String source) {
        context.startActivity(Companion.buildIntent(startFrom, source));
    }

    public static void launch(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate; a pref value of 0 picks light.
        setTheme(PrefUtils.getInt("app-theme-config-value", 0) == 0 ? R.style.MRLightBlueTheme_NoActionBar : R.style.MRDarkBlueTheme_NoActionBar);
        super.onCreate(bundle);
        setContentView(R.layout.activity_landing_page);
        // A purchase event finishes this screen (it is one of the subscribe screens).
        disposables.add(SubscriptionCache.Companion.observeEvents(getSupportFragmentManager(), this));
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
