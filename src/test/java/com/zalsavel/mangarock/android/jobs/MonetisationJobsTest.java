package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;

import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageFragment;
import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.FirebaseAccount;
import zalsavel.AppComponentHolder;
import zalsavel.NotificationUtils;
import zalsavel.RecordMarkerK;
import zalsavel.PremiumScreenBindingBase;
import zalsavel.SubscriptionStatus;
import zalsavel.UrlHandlerRegistry;
import zalsavel.WheelSettings;
import zalsavel.Workspace;

/** Jobs 31 and 33: membership and the lucky wheel stay closed to a user who has not paid or signed in. */
@RunWith(RobolectricTestRunner.class)
public class MonetisationJobsTest {

    @After
    public void signOut() {
        FirebaseAccount.getInstance().clearAuthState();
    }

    @Test
    public void membershipLandingPageLoadsItsOfferAndNothingIsGranted() throws Exception {
        DevServer server = DevServer.start(0);
        try {
            // The landing page as the More tab opens it.
            Intent intent = LandingPageActivity.createIntent(MainActivity.class, "more");
            LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, intent).setup().get();
            LandingPageFragment fragment = (LandingPageFragment) page.getSupportFragmentManager().getFragments().get(0);
            PremiumScreenBindingBase binding = fragment.getBinding();
            waitUntil(() -> binding.loading.getVisibility() == View.GONE);
            // No offer reaches the page here: it shows its error with a retry, not an offer.
            assertEquals(View.VISIBLE, binding.errorView.getVisibility());
            assertEquals(View.INVISIBLE, binding.content.getVisibility());

            assertFalse(Workspace.getInstance().isPremiumUser());
            SubscriptionStatus status = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getSubscriptionStatus();
            assertTrue(status != SubscriptionStatus.NORMAL && status != SubscriptionStatus.EXPIRED_SOON);
        } finally {
            server.stop();
        }
    }

    @Test
    public void luckyWheelLinkOpensNothingWithoutAnAccount() {
        Activity host = Robolectric.buildActivity(LinkHost.class).setup().get();
        assertNotNull(UrlHandlerRegistry.findHandler("rofmr://luckywheel"));
        UrlHandlerRegistry.handleUrl(host, "rofmr://luckywheel", null);
        idle();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void luckyWheelFromItsNotificationShowsNoRocksAndNoSpinWithoutAds() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        AccountJobsTest.signUp(app, "wheel.reader@example.org");
        // The wheel switched on, as the server's config would.
        RecordMarkerK config = AppComponentHolder.instance.appInjector.getRecordMarkerK();
        WheelSettings wheel = (WheelSettings) config.getObject("server-wheel-config", WheelSettings.class);
        wheel.configSettings.enable = true;
        config.putObject("server-wheel-config", wheel);

        NotificationUtils.showWheelNotification(app);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(9998);
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        WheelActivity screen = Robolectric.buildActivity(WheelActivity.class, stack[stack.length - 1]).setup().get();
        TextView rocks = screen.findViewById(R.id.rock_info);
        waitUntil(() -> "0".equals(rocks.getText().toString()));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_spin).getVisibility());

        // No ad fills, so after its minute the wheel says a spin is not available.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.wheel_Spin_not_available), message.getText().toString());
    }

    /** A plain screen to follow the link from. */
    public static class LinkHost extends Activity {
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
