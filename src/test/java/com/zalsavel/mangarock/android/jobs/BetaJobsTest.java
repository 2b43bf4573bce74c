package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBetaProgramBridge;
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import zalsavel.AppComponentHolder;
import zalsavel.FirebaseAccount;
import zalsavel.UrlHandlerRegistry;

/**
 * Job 43: the join-beta link opens the beta page; without an account its action is to sign in, and once
 * signed up there the page asks the server for the beta status and goes on to the register page.
 */
@RunWith(RobolectricTestRunner.class)
public class BetaJobsTest {

    @Test
    public void joinBetaLinkAsksToSignInThenOpensTheRegisterPage() throws Exception {
        DevServer server = AccountJobsTest.serverOnItsPort();
        ActivityController<CustomWebBetaActivity> screen = null;
        ActivityController<MRCloudReactNativeActivity> account = null;
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            Intent intent = UrlHandlerRegistry.findHandler("rofmr://joinBetaProgram").createIntent(app, "rofmr://joinBetaProgram", null);
            screen = Robolectric.buildActivity(CustomWebBetaActivity.class, intent).setup();
            CustomWebBetaActivity beta = screen.get();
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

            // Signed up with an e-mail address on the account screen, back on the beta page: the server
            // has no beta status for the account, so the page opens the register page.
            account = Robolectric.buildActivity(MRCloudReactNativeActivity.class, signIn.intent).setup();
            idle();
            AccountJobsTest.Answer signUp = new AccountJobsTest.Answer();
            AccountJobsTest.module(app, MCLBridgeModuleBridge.class).signUpUserWithUsernameAndPassword("beta.reader@example.org", "secret-12", signUp);
            assertTrue(String.valueOf(signUp.await()), signUp.resolved);
            shadowOf(beta).receiveResult(signIn.intent, Activity.RESULT_OK, null);
            String register = endpoint + "beta/register?platform=android&id=";
            long end = System.currentTimeMillis() + 30_000;
            while (!String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(register)) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            assertTrue(server.requested.toString(), server.requested.stream().anyMatch(
                    path -> path.endsWith("beta/fb-user-" + FirebaseAuth.getInstance().getUid() + "/status")));

            // The beta bridge's leave call reaches the server; the status then reads "left".
            NativeBetaProgramBridge bridge = AccountJobsTest.module(app, NativeBetaProgramBridge.class);
            AccountJobsTest.Answer leave = new AccountJobsTest.Answer();
            bridge.leaveBetaProgram("", leave);
            assertEquals("left", leave.await());
            AccountJobsTest.Answer status = new AccountJobsTest.Answer();
            bridge.getBetaUserStatus("", status);
            assertEquals("left", status.await());
        } finally {
            if (account != null) {
                account.pause().stop().destroy();
            }
            if (screen != null) {
                screen.pause().stop().destroy();
            }
            FirebaseAccount.getInstance().clearAuthState();
            server.stop();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
