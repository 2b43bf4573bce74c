package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.webkit.WebView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.list_artwork.ArtworkListActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeFirebaseAnalyticsBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeLinkHandlerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeZenDeskBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.ReviewModeBridge;
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zalsavel.MangaReactPackage;

/** Job 2: links opened from a React screen's JS (NativeLinkHandler.openURL) open their screens; job 50: the utility bridges. */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {

    @Test
    public void customWebAndArtworkLinksFromJsOpenTheirScreens() {
        App app = (App) RuntimeEnvironment.getApplication();
        // A React screen in front (the account screen); its JS asks the native side to open a link.
        MRCloudReactNativeActivity screen = Robolectric.buildActivity(MRCloudReactNativeActivity.class,
                new Intent(app, MRCloudReactNativeActivity.class)).setup().get();
        idle();
        NativeLinkHandlerBridge links = bridge(app, NativeLinkHandlerBridge.class);
        AtomicReference<Object> done = new AtomicReference<>();
        links.openURL("", "rofmr://customWeb?url=help.example%2Fguide", promise(done));
        idle();
        assertEquals(Boolean.TRUE, done.get());

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CustomWebSupportActivity.class.getName(), next.getComponent().getClassName());
        CustomWebSupportActivity page = Robolectric.buildActivity(CustomWebSupportActivity.class, next).setup().get();
        idle();
        assertEquals("http://help.example/guide", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // An artwork collection link (job 11) opens the artwork list: a grid of its artworks.
        String art = "http%3A%2F%2F127.0.0.1%3A8733%2Fartwork%2Fmrs-serie-102%2F";
        links.openURL("", "rofmr://artworkCollection?artworkUrls=" + art + "1.png;" + art + "2.png&reportIssueName=Wandering%20Blade&oid=mrs-serie-102", promise(done));
        idle();
        Intent artworks = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArtworkListActivity.class.getName(), artworks.getComponent().getClassName());
        ActivityController<ArtworkListActivity> list = Robolectric.buildActivity(ArtworkListActivity.class, artworks).setup();
        idle();
        assertEquals("Wandering Blade", list.get().getSupportActionBar().getTitle());
        RecyclerView grid = list.get().findViewById(R.id.recycler_view);
        assertEquals(2, grid.getChildCount());
        assertNotNull(grid.getChildAt(1).findViewById(R.id.artwork_holder));
        list.pause().stop().destroy();
    }

    /** A React module link whose last prop has an empty value opens the module with that prop empty. */
    @Test
    public void reactModuleLinkWithEmptyLastPropOpensTheModule() {
        App app = (App) RuntimeEnvironment.getApplication();
        MRCloudReactNativeActivity screen = Robolectric.buildActivity(MRCloudReactNativeActivity.class,
                new Intent(app, MRCloudReactNativeActivity.class)).setup().get();
        idle();
        AtomicReference<Object> done = new AtomicReference<>();
        bridge(app, NativeLinkHandlerBridge.class).openURL("",
                "rofmr://reactModule?name=Genre&embedInNavigation=0&initialProps=genre;action;sort;", promise(done));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("action", next.getStringExtra("genre"));
        assertEquals("", next.getStringExtra("sort"));
    }

    /** A React module link without embedInNavigation opens the module without the navigation bar. */
    @Test
    public void reactModuleLinkWithoutNavigationFlagOpensTheModule() {
        App app = (App) RuntimeEnvironment.getApplication();
        MRCloudReactNativeActivity screen = Robolectric.buildActivity(MRCloudReactNativeActivity.class,
                new Intent(app, MRCloudReactNativeActivity.class)).setup().get();
        idle();
        bridge(app, NativeLinkHandlerBridge.class).openURL("", "rofmr://reactModule?name=Genre", promise(new AtomicReference<>()));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("Genre", next.getStringExtra("moduleName"));
        assertEquals(false, next.getBooleanExtra("action_bar", true));
    }

    /** Job 50: with a React screen open, the utility bridges answer JS with the app's data. */
    @Test
    public void utilityBridgesAnswerWithTheAppsData() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MRCloudReactNativeActivity.class, new Intent(app, MRCloudReactNativeActivity.class)).setup();
        idle();
        AtomicReference<Object> review = new AtomicReference<>();
        bridge(app, ReviewModeBridge.class).isReviewMode(promise(review));
        NativeMangaDataManagerBridge data = bridge(app, NativeMangaDataManagerBridge.class);
        AtomicReference<Object> favorites = new AtomicReference<>();
        data.retrieveFavorites("", promise(favorites));
        AtomicReference<Object> recent = new AtomicReference<>();
        data.retrieveRecent("", promise(recent));
        AtomicReference<Object> source = new AtomicReference<>();
        data.getCurrentSourceID("", promise(source));
        long end = System.currentTimeMillis() + 30_000;
        while ((review.get() == null || favorites.get() == null || recent.get() == null) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        // Not in review mode; the stored favourites and reading history as rows; no source chosen (-1).
        assertEquals(Boolean.FALSE, review.get());
        assertTrue(favorites.get() instanceof ReadableArray);
        assertTrue(recent.get() instanceof ReadableArray);
        assertEquals(-1, source.get());
    }

    /** An analytics event from JS keeps its numbers: a rating of 4.5 stays 4.5, a count stays whole. */
    @Test
    public void analyticsEventFromJsKeepsFractionalNumbers() {
        App app = (App) RuntimeEnvironment.getApplication();
        JavaOnlyMap data = new JavaOnlyMap();
        data.putDouble("rating", 4.5);
        data.putInt("chapters", 3);
        AtomicReference<Object> done = new AtomicReference<>();
        bridge(app, NativeFirebaseAnalyticsBridge.class).logEvent("", "series_rated", data, promise(done));
        assertEquals(Boolean.TRUE, done.get());
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).loggedEvents;
        Bundle params = events.get(events.size() - 1).second;
        assertEquals(4.5, params.getDouble("rating"), 0);
        assertEquals(3, params.getInt("chapters"));
    }

    /** Job 42: a support ticket from JS goes to the support service (unreachable here); the contact link writes an e-mail. */
    @Test
    public void supportTicketReachesTheSupportServiceAndContactLinkWritesTheSupportEmail() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        MRCloudReactNativeActivity screen = Robolectric.buildActivity(MRCloudReactNativeActivity.class,
                new Intent(app, MRCloudReactNativeActivity.class)).setup().get();
        idle();
        AtomicReference<Object> ticket = new AtomicReference<>();
        bridge(app, NativeZenDeskBridge.class).submitTicket("android", "Pages missing", "Chapter 2 shows no pages", null, promise(ticket));
        long end = System.currentTimeMillis() + 30_000;
        while (ticket.get() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertEquals("The Zendesk server can't be reached.", ((Throwable) ticket.get()).getMessage());

        AtomicReference<Object> done = new AtomicReference<>();
        bridge(app, NativeLinkHandlerBridge.class).openURL("", "rofmr://contactSupport", promise(done));
        idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.email_support), mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("4.0.1"));
    }

    /** The bridge module as the app's React package makes it on the app's React context. */
    private static <T> T bridge(App app, Class<T> type) {
        ReactInstanceManager react = app.getReactNativeHost().getReactInstanceManager();
        react.createReactContextInBackground();
        for (NativeModule module : new MangaReactPackage().createNativeModules(
                (ReactApplicationContext) react.getCurrentReactContext())) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        throw new AssertionError("no module " + type.getName());
    }

    private static Promise promise(AtomicReference<Object> result) {
        return new Promise() {
            @Override
            public void resolve(Object value) {
                result.set(value);
            }

            @Override
            public void reject(String code, String message) {
                result.set(code + ": " + message);
            }

            @Override
            public void reject(Throwable throwable) {
                result.set(throwable);
            }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
