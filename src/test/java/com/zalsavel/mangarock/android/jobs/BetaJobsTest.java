package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import zalsavel.AppComponentHolder;
import zalsavel.UrlHandlerRegistry;

/** Job 43: the join-beta link opens the beta page; without an account its action is to sign in. */
@RunWith(RobolectricTestRunner.class)
public class BetaJobsTest {

    @Test
    public void joinBetaLinkShowsTheOnboardingPageAndAsksToSignIn() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = UrlHandlerRegistry.findHandler("rofmr://joinBetaProgram").createIntent(app, "rofmr://joinBetaProgram", null);
        CustomWebBetaActivity beta = Robolectric.buildActivity(CustomWebBetaActivity.class, intent).setup().get();
        idle();

        String endpoint = AppComponentHolder.instance.appInjector.getRecordMarkerL().getString("service-share-endpoint");
        WebView page = beta.findViewById(R.id.web_view);
        assertEquals(endpoint + "beta/onboarding?platform=android", shadowOf(page).getLastLoadedUrl());

        Button action = beta.findViewById(R.id.bottom_beta_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(app.getString(R.string.beta_program_login), action.getText().toString());
        action.performClick();
        idle();
        ShadowActivity.IntentForResult signIn = shadowOf(beta).getNextStartedActivityForResult();
        assertEquals(MRCloudReactNativeActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(9, signIn.requestCode);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
