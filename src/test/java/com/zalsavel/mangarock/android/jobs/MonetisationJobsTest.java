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
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableArray;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;

import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.NetworkType;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import com.zalsavel.mangarock.android.screens_v3.react_activity.earnmorerock.EarnMoreRockReactActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscribeMembershipActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageFragment;
import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.AbstractOfferProvider;
import zalsavel.AppConfig2;
import zalsavel.FirebaseAccount;
import zalsavel.GiftAdConfig;
import zalsavel.GiftController;
import zalsavel.GiftNativeConfig;
import zalsavel.ImpressionConfig;
import zalsavel.AppComponentHolder;
import zalsavel.NotificationUtils;
import zalsavel.RecordMarkerK;
import zalsavel.RxSubjects;
import zalsavel.SentinelHolder;
import zalsavel.PremiumScreenBindingBase;
import zalsavel.SubscriptionStatus;
import zalsavel.ThemeConfig;
import zalsavel.UrlHandlerRegistry;
import zalsavel.WheelSettings;
import zalsavel.Workspace;

/** Jobs 31 to 33: membership shows its plan, gifts wait for an ad, rocks stay at none; nothing opens to a user who has not paid or signed in. */
@RunWith(RobolectricTestRunner.class)
public class MonetisationJobsTest {

    @After
    public void signOut() {
        FirebaseAccount.getInstance().clearAuthState();
    }

    @Test
    public void membershipLandingPageShowsTheServedPlanAndNothingIsGranted() throws Exception {
        // The subscription client is made once per process for the settings' port, 8733.
        DevServer server = AccountJobsTest.serverOnItsPort();
        ActivityController<LandingPageActivity> landing = null;
        ActivityController<SubscribeMembershipActivity> payment = null;
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            // The landing page as the More tab opens it.
            Intent intent = LandingPageActivity.createIntent(MainActivity.class, "more");
            landing = Robolectric.buildActivity(LandingPageActivity.class, intent).setup();
            LandingPageActivity page = landing.get();
            LandingPageFragment fragment = (LandingPageFragment) page.getSupportFragmentManager().getFragments().get(0);
            PremiumScreenBindingBase binding = fragment.getBinding();
            waitUntil(() -> binding.loading.getVisibility() == View.GONE);
            // The offer and the monthly plan's price from the local server.
            assertEquals(View.GONE, binding.errorView.getVisibility());
            assertEquals(View.VISIBLE, binding.content.getVisibility());
            String price = AppComponentHolder.instance.appInjector.getAppRepositoryManager().configHelperRepository.getCustomerId();
            assertEquals("4.99 USD", price);
            assertEquals(app.getString(R.string.subscription_without_coupon, price), binding.btnPayNow.getText().toString());

            // Pay now goes on to the payment screen, which shows the plan's price.
            binding.btnPayNow.performClick();
            Intent pay = shadowOf(page).getNextStartedActivity();
            assertEquals(SubscribeMembershipActivity.class.getName(), pay.getComponent().getClassName());
            payment = Robolectric.buildActivity(SubscribeMembershipActivity.class, pay).setup();
            SubscribeMembershipActivity form = payment.get();
            waitUntil(() -> form.findViewById(R.id.loading).getVisibility() == View.GONE);
            assertEquals(price, ((TextView) form.findViewById(R.id.subscription_price)).getText().toString());

            // The card as a user types it; Pay now sends the subscription, which the server refuses.
            ViewGroup card = form.findViewById(R.id.form_card_form);
            String[] entries = {"4242424242424242", "12/40", "123", "", "member@example.org"};
            for (int i = 0; i < entries.length; i++) {
                ((TextView) card.getChildAt(i)).setText(entries[i]);
            }
            form.findViewById(R.id.btn_pay_now).performClick();
            View refusal = form.findViewById(R.id.topMessage);
            waitUntil(() -> refusal.getVisibility() == View.VISIBLE);
            assertTrue(server.requested.contains("/api/subscription/enroll"));
            assertEquals("Access denied", ((TextView) form.findViewById(R.id.title)).getText().toString());
            assertFalse(form.isFinishing());
            assertFalse(Workspace.getInstance().isPremiumUser());
            SubscriptionStatus status = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getSubscriptionStatus();
            assertTrue(status != SubscriptionStatus.NORMAL && status != SubscriptionStatus.EXPIRED_SOON);

            // Only this test's call makes the server accept: the purchase event closes the screen.
            server.subscriber = true;
            form.findViewById(R.id.btn_pay_now).performClick();
            waitUntil(form::isFinishing);
        } finally {
            server.stop();
            // The purchase event is taken back, as the post-purchase sheet's dismiss does.
            RxSubjects.getBehaviorSubject2().onNext(SentinelHolder.getSentinel());
            if (payment != null) {
                payment.pause().stop().destroy();
            }
            if (landing != null) {
                landing.pause().stop().destroy();
            }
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
        // Its interstitial from the app's own ads, whose server can't be reached here.
        AppConfig2 house = new AppConfig2();
        house.network = "mrads";
        house.theme = new ThemeConfig();
        house.theme.defaultTheme = "wheel-mrads";
        wheel.interstitialSettings.placements = new ArrayList<>(Collections.singletonList(house));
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

    @Test
    public void mainScreenGiftWaitsForAnAdAndTheRocksHistoryIsEmpty() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // Gifts on the Discover tab, as the server's config would set them.
        RecordMarkerK config = AppComponentHolder.instance.appInjector.getRecordMarkerK();
        GiftAdConfig gift = (GiftAdConfig) config.getObject("server-gift-config", GiftAdConfig.class);
        GiftAdConfig served = (GiftAdConfig) config.getObject("server-gift-config", GiftAdConfig.class);
        gift.giftConfig.enabled = true;
        gift.giftConfig.giftPositions.discover.enabled = true;
        gift.giftConfig.giftMaxNumberOfItems = 3;
        gift.giftConfig.timeTillNextGift = 60_000;
        gift.giftInterstitial = new ImpressionConfig();
        gift.giftNative = new GiftNativeConfig();
        gift.giftNative.adsBlacklistNetworks = new ArrayList<>();
        config.putObject("server-gift-config", gift);

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        try {
            idle();
            // No interstitial fills, so no gift shows and the next check waits its interval.
            Field field = MainActivity.class.getDeclaredField("giftManager");
            field.setAccessible(true);
            GiftController controller = (GiftController) field.get(main);
            assertTrue(controller.giftEnabled);
            assertTrue(controller.handler.hasMessages(1));
            Toolbar toolbar = main.findViewById(com.zalsavel.mangarock.android.R.id.toolbar);
            MenuItem icon = toolbar.getMenu().findItem(R.id.action_surprised_gift);
            assertTrue(icon == null || !icon.isVisible());

            // The rocks screen as its link opens it: a new account's rock history is empty.
            AccountJobsTest.signUp(app, "rocks.reader@example.org");
            UrlHandlerRegistry.handleUrl(main, "rofmr://earnmorerocks", null);
            Intent rocks = shadowOf(main).getNextStartedActivity();
            assertEquals(EarnMoreRockReactActivity.class.getName(), rocks.getComponent().getClassName());
            Robolectric.buildActivity(EarnMoreRockReactActivity.class, rocks).setup();
            idle();
            AccountJobsTest.Answer history = new AccountJobsTest.Answer();
            AccountJobsTest.module(app, MCLBridgeModuleBridge.class).getRockTransactions(history);
            assertTrue(String.valueOf(history.await()), history.resolved);
            assertEquals(0, ((ReadableArray) history.value).size());
        } finally {
            // Later tests in this JVM start with the served gift config and no main screen.
            config.putObject("server-gift-config", served);
            screen.pause().stop().destroy();
        }
    }

    /** The rocks screen passes its resume and pause on to its offer providers. */
    @Test
    public void earnMoreRocksResumesItsOfferProvidersWhenItResumesAndPausesThemWhenItPauses() {
        App app = (App) RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        ActivityController<EarnMoreRockReactActivity> rocks =
                Robolectric.buildActivity(EarnMoreRockReactActivity.class, EarnMoreRockReactActivity.newIntent(app, "more")).setup();
        try {
            rocks.get().providers.put("heard", new AbstractOfferProvider() {
                @Override protected NetworkType networkType() { return NetworkType.TAPJOY; }
                @Override public boolean isContentReady() { return false; }
                @Override public void show() { }
                @Override public void onPause(Activity activity) { heard.add("pause"); }
                @Override public void onResume(Activity activity) { heard.add("resume"); }
            });
            rocks.pause().resume();
            assertEquals(Arrays.asList("pause", "resume"), heard);
        } finally {
            rocks.pause().stop().destroy();
            idle();
        }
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
