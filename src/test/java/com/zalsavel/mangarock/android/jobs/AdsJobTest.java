package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalsavel.AdPlacements;
import zalsavel.AdSlot;
import zalsavel.AppComponentHolder;
import zalsavel.MRNativeAd;
import zalsavel.RecordMarkerK;

/**
 * Job 35: the app's start fetches the served ads config; the launcher's preload then asks each network
 * of a slot, the ad stand-ins answer no fill, the app's own network answers the server's house ads, and
 * a list asking for an ad hears none. In a JVM of its own:
 * the config manager and the ad handlers are process singletons.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {

    // Up before the app starts, so the app's own start-up sync reaches it.
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The app's settings name the server's fixed port; another build's run may hold it for a while.
        long end = System.currentTimeMillis() + 300_000;
        while (server == null) {
            try {
                server = DevServer.start();
            } catch (java.net.BindException e) {
                assertTrue("port busy", System.currentTimeMillis() < end);
                Thread.sleep(1000);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void eachSlotAsksItsNetworksAndEndsAsTheyAnswer() throws Exception {
        RecordMarkerK config = AppComponentHolder.instance.appInjector.getRecordMarkerK();
        waitUntil(() -> !config.getObject("server-ads-config", AdPlacements.class).catalogNativeAd.placements.isEmpty());
        assertTrue(server.requested.stream().anyMatch(path -> path.startsWith("/api/ads_config/")));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), BootstrapActivity.class.getName());
        Robolectric.buildActivity(BootstrapActivity.class, launch).setup();
        // The launcher builds the catalog handler and preloads the catalog, viewer and bottom slots
        // (after its post-install step): every network answers no fill and the slots come to rest.
        Field built = NativeAdHandler.class.getDeclaredField("commonInstance");
        built.setAccessible(true);
        waitUntil(() -> read(built) != null);
        NativeAdHandler catalog = NativeAdHandler.getCommonHandler();
        assertEquals(3, catalog.getNetworkCount());
        waitUntil(() -> !catalog.isLoading() && !NativeAdHandler.getViewerHandler().isLoading()
                && !NativeAdHandler.getBottomHandler().isLoading());
        assertFalse(catalog.isAdAvailable());
        // The viewer page slot's first network is the app's own: it asks the server's house ads for its
        // section, which holds one, and the slot ends filled with it.
        assertTrue(server.requested.contains("/api/ads/viewer-page-mrads"));
        assertTrue(NativeAdHandler.getViewerHandler().isAdAvailable());
        assertTrue(NativeAdHandler.getViewerHandler().getAd(true, null) instanceof MRNativeAd);

        // A list asking for an ad hears null once the last network has answered no fill.
        List<AdSlot> heard = new ArrayList<>();
        assertNull(catalog.getAd(true, heard::add));
        waitUntil(() -> !heard.isEmpty());
        assertNull(heard.get(0));
        assertFalse(catalog.isLoading());
    }

    private static Object read(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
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
