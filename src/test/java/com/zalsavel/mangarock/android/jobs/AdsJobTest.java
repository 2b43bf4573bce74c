package com.zalsavel.mangarock.android.jobs;

import static com.zalsavel.mangarock.android.lib.downloads.DownloadJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrilin.baseui.listfragment.BaseMVPCatalogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadJobsTest;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import com.zalsavel.mangarock.android.screens_v3.main.LibraryJobsTest;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.main.discover.MainDiscoverFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.all.AllMangaFragment;
import com.zalsavel.mangarock.android.screens_v3.manga_listing.MangaListingActivity;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.view.AdPageView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import zalsavel.AdPlacements;
import zalsavel.AdSlot;
import zalsavel.AppComponentHolder;
import zalsavel.CategoryFilterManager;
import zalsavel.MRNativeAd;
import zalsavel.ReadingTimer;
import zalsavel.RecordMarkerK;
import zalsavel.Workspace;

/**
 * Job 35: the app's start fetches the served ads config; the launcher's preload then asks each network
 * of a slot, the ad stand-ins answer no fill, the app's own network answers the server's house ads, and
 * a list asking for an ad hears none. The house ad shows in For You's sponsored section, in Discover's
 * All, in a listing screen and on the reader's ad page, and a tap on it opens its link's series page. In
 * a JVM of its own: the config manager and the ad handlers are process singletons.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {

    // Up before the app starts, so the app's own start-up sync reaches it.
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The served data with the test's own ads config: the reader's page slot on (an ad page after
        // every second page), and a For You slot that asks the house ads for a section of the same ad.
        File catalog = new File("../stubs/com/zalsavel/mangarock/android/devserver/catalog.json");
        if (!catalog.exists()) {
            catalog = new File("stubs/com/zalsavel/mangarock/android/devserver/catalog.json");
        }
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(catalog.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject ads = data.getAsJsonObject("ads_config");
        ads.getAsJsonObject("rofmr_android_viewer_native_page").add("positions", new JsonParser().parse(
                "{\"main\":{\"enable\":true,\"display\":{\"show_rate_per_chapter\":1,\"pages_to_show\":2}}}"));
        ads.add("rofmr_android_foryou_native", new JsonParser().parse("{\"fill_up_size\":1,\"positions\":{\"main\":{\"enable\":true}},"
                + "\"placements\":[{\"network\":\"mrads\",\"id\":{\"default\":\"foryou-mrads\"}}]}"));
        data.getAsJsonObject("house_ads").add("foryou-mrads", data.getAsJsonObject("house_ads").get("viewer-page-mrads"));
        // The reader's interstitial on at every close, its placements left empty as served: the reader
        // falls back to its default networks.
        ads.getAsJsonObject("rofmr_android_viewer_interstitial").addProperty("enable", true);
        ads.getAsJsonObject("rofmr_android_viewer_interstitial").addProperty("show_rate_when_close_viewer", 1);
        // The catalog slot asks the house ads first, then a network with no fill and one the app doesn't
        // know; its ads show in All, and in the listing screen, whose ad handler is the same.
        JsonObject catalogSlot = ads.getAsJsonObject("rofmr_android_catalog_native");
        catalogSlot.add("placements", new JsonParser().parse("[{\"network\":\"mrads\",\"id\":{\"default\":\"catalog-mrads\"}},"
                + "{\"network\":\"facebook\",\"id\":{\"default\":\"catalog-facebook\"}},{\"network\":\"unknown\",\"id\":{\"default\":\"catalog-unknown\"}}]"));
        catalogSlot.getAsJsonObject("positions").add("discover_all", new JsonParser().parse(
                "{\"enable\":true,\"display\":{\"type\":\"item\",\"lines_to_show\":\"2-4\",\"first_line_to_show\":1}}"));
        catalogSlot.getAsJsonObject("positions").add("manga_listing", new JsonParser().parse(
                "{\"enable\":true,\"display\":{\"type\":\"item\",\"lines_to_show\":\"2-4\",\"first_line_to_show\":0}}"));
        JsonArray catalogAds = data.getAsJsonObject("house_ads").getAsJsonArray("viewer-page-mrads").deepCopy();
        catalogAds.get(0).getAsJsonObject().getAsJsonObject("ad_data").addProperty("app_link", "rofmr://mangaInfo?mid=116");
        data.getAsJsonObject("house_ads").add("catalog-mrads", catalogAds);
        File served = File.createTempFile("catalog", ".json");
        served.deleteOnExit();
        Files.write(served.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("devserver.data", served.getPath());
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
        System.clearProperty("devserver.data");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void eachSlotAsksItsNetworksAndTheHouseAdShowsOnForYouAndTheReaderPage() throws Exception {
        RecordMarkerK config = AppComponentHolder.instance.appInjector.getRecordMarkerK();
        waitUntil(() -> !config.getObject("server-ads-config", AdPlacements.class).catalogNativeAd.placements.isEmpty());
        assertTrue(server.requested.stream().anyMatch(path -> path.startsWith("/api/ads_config/")));

        // What the source picker does (source 71 chosen) and the start-up sync (its catalog stored).
        for (MangaSource source : AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository
                .getSourcesByLanguage(Workspace.getInstance().config.getString("app-country")).blockingFirst()) {
            if (source.getId() == 71) {
                CategoryFilterManager.getInstance().setSource(source);
            }
        }
        AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.isMangaSaved(71).blockingFirst();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), BootstrapActivity.class.getName());
        ActivityController<BootstrapActivity> launcher = Robolectric.buildActivity(BootstrapActivity.class, launch).setup();
        Activity bootstrap = launcher.get();
        // The launcher builds the catalog handler and preloads the catalog, viewer, bottom and For You
        // slots (after its post-install step): every network answers no fill and the slots come to rest.
        Field built = NativeAdHandler.class.getDeclaredField("commonInstance");
        built.setAccessible(true);
        waitUntil(() -> read(built) != null);
        NativeAdHandler catalog = NativeAdHandler.getCommonHandler();
        assertEquals(3, catalog.getNetworkCount());
        waitUntil(() -> !catalog.isLoading() && !NativeAdHandler.getViewerHandler().isLoading()
                && !NativeAdHandler.getBottomHandler().isLoading());
        assertTrue(server.requested.contains("/api/ads/catalog-mrads"));
        assertTrue(catalog.isAdAvailable());
        // The viewer page slot's first network is the app's own: it asks the server's house ads for its
        // section, which holds one, and the slot ends filled with it.
        assertTrue(server.requested.contains("/api/ads/viewer-page-mrads"));
        assertTrue(NativeAdHandler.getViewerHandler().isAdAvailable());
        assertTrue(NativeAdHandler.getViewerHandler().getAd(true, null) instanceof MRNativeAd);

        // A list asking for an ad hears null once the last network has answered no fill.
        NativeAdHandler generic = NativeAdHandler.getGenericHandler();
        List<AdSlot> heard = new ArrayList<>();
        assertNull(generic.getAd(true, heard::add));
        waitUntil(() -> !heard.isEmpty());
        assertNull(heard.get(0));
        assertFalse(generic.isLoading());

        // The main screen opens on For You, whose sponsored section shows the house ad its slot holds.
        waitUntil(() -> NativeAdHandler.getForYouHandler().isAdAvailable());
        // In a device's order: the launcher pauses, the main screen starts, then the launcher stops.
        Intent mainIntent = LibraryJobsTest.started(bootstrap, MainActivity.class);
        launcher.pause();
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        launcher.stop().destroy();
        MainActivity main = mainScreen.get();
        waitUntil(() -> adShown(main.getWindow().getDecorView()) != null);
        View forYouAd = adShown(main.getWindow().getDecorView());
        // A tap on it follows its link: the series page of Iron Crown (105).
        find(forYouAd, "Read now").performClick();
        Intent info = LibraryJobsTest.started(main, MangaInfoActivity.class);
        assertEquals(105, info.getIntExtra("manga_id", 0));

        // Discover's All shows the catalog slot's house ad among its series; a tap opens its link's series.
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitUntil(() -> listAd(allPage(main)) != null);
        find(listAd(allPage(main)), "Read now").performClick();
        assertEquals(116, LibraryJobsTest.started(main, MangaInfoActivity.class).getIntExtra("manga_id", 0));
        // Again once a listing screen that a link opened over the main screen has closed: its pause
        // detaches the catalog handler.
        Robolectric.buildActivity(BootstrapActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("rofmr://mangaListing?mids=103;105&title=Picks"))).setup();
        Intent listingIntent = LibraryJobsTest.started(main, MangaListingActivity.class);
        mainScreen.pause();
        ActivityController<MangaListingActivity> listing = Robolectric.buildActivity(MangaListingActivity.class, listingIntent).setup();
        // The listing's own list shows the same handler's ad, which opens its link from there.
        BaseMVPCatalogFragment listed = (BaseMVPCatalogFragment) listing.get().getSupportFragmentManager().findFragmentByTag("LISTING_FRAGMENT");
        waitUntil(() -> listAd(listed) != null);
        find(listAd(listed), "Read now").performClick();
        assertEquals(116, LibraryJobsTest.started(listing.get(), MangaInfoActivity.class).getIntExtra("manga_id", 0));
        listing.pause();
        mainScreen.resume();
        listing.stop().destroy();
        find(listAd(allPage(main)), "Read now").performClick();
        assertEquals(116, LibraryJobsTest.started(main, MangaInfoActivity.class).getIntExtra("manga_id", 0));

        // There the read button opens the reader; its ad page shows the house ad, which links the same.
        DownloadHandler.getInstance().start();
        Activity page = Robolectric.buildActivity(MangaInfoActivity.class, info).setup().get();
        // (The reader places ad pages in a chapter only while its slot holds an ad; the read button
        // opens the reader once the page shows its series, before that a tap does nothing.)
        waitUntil(() -> NativeAdHandler.getViewerHandler().isAdAvailable() && find(page.getWindow().getDecorView(), "Iron Crown") != null
                && DownloadJobsTest.clickable(page.getWindow().getDecorView(), R.id.btn_read) != null);
        DownloadJobsTest.clickable(page.getWindow().getDecorView(), R.id.btn_read).performClick();
        ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, LibraryJobsTest.started(page, ViewerActivity.class)).setup().get();
        // Its interstitial, with no placement served, is built for the default networks, mopub and mrads.
        assertEquals(2, ReadingTimer.instance.session.interstitialHandler.ads.size());
        waitUntil(() -> viewer.reader != null && viewer.reader.isAdded() && viewer.reader.getRecyclerView() != null
                && viewer.reader.getRecyclerView().getAdapter() != null && viewer.reader.getRecyclerView().getAdapter().getItemCount() > 2);
        RecyclerView list = viewer.reader.getRecyclerView();
        // The pages are paged through until the ad page is laid out.
        int[] next = {0};
        waitUntil(() -> {
            list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            return adPage(list) != null && adShown(adPage(list)) != null;
        });
        View readerAd = adShown(adPage(list));
        find(readerAd, "Read now").performClick();
        assertEquals(105, LibraryJobsTest.started(viewer, MangaInfoActivity.class).getIntExtra("manga_id", 0));
    }

    /** The house ad's view under root once its title, text and button show, laid out with a size; else null. */
    private static View adShown(View root) {
        View button = find(root, "Read now");
        View ad = button != null ? (View) button.getParent() : null;
        for (String text : new String[] {"Iron Crown", "Read it in the app", "Read now"}) {
            View view = ad != null ? find(ad, text) : null;
            if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                return null;
            }
        }
        return ad;
    }

    /** Discover's All page. */
    private static BaseMVPCatalogFragment allPage(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab instanceof MainDiscoverFragment ? tab.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (page instanceof AllMangaFragment) {
                    return (AllMangaFragment) page;
                }
            }
        }
        return null;
    }

    /** The house ad in a catalog list, the list scrolled down to it; null until it shows. */
    private static View listAd(BaseMVPCatalogFragment page) {
        RecyclerView grid = page != null && page.getView() != null ? page.recyclerView : null;
        for (int i = 0; grid != null && grid.getAdapter() != null && adShown(grid) == null && i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid != null ? adShown(grid) : null;
    }

    /** The reader's ad page among the pages it has laid out. */
    private static AdPageView adPage(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof AdPageView) {
                return (AdPageView) list.getChildAt(i);
            }
        }
        return null;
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
