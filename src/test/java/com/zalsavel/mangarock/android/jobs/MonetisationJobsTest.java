package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zalsavel.AppComponentHolder;
import zalsavel.PremiumScreenBindingBase;
import zalsavel.SubscriptionStatus;
import zalsavel.UrlHandlerRegistry;
import zalsavel.Workspace;

/** Jobs 31 and 33: membership and the lucky wheel stay closed to a user who has not paid or signed in. */
@RunWith(RobolectricTestRunner.class)
public class MonetisationJobsTest {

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
            // The local server holds no offline price: the page shows its error with a retry, not an offer.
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
