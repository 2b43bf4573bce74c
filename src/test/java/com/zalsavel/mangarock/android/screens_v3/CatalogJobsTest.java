package com.zalsavel.mangarock.android.screens_v3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.screens_v3.search.across.CrossSearchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalsavel.AppComponentHolder;
import zalsavel.CategoryFilterManager;
import zalsavel.MangaRockService;
import zalsavel.PrefUtils;
import zalsavel.SearchHistory;
import zalsavel.Workspace;

/**
 * Catalog jobs against the local server: search across sources. The screen opens with the intent
 * the search screen sends, and the test reads the series names it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {

    private DevServer server;
    private App app;

    @Before
    public void setUp() throws Exception {
        server = DevServer.start(0);
        app = (App) RuntimeEnvironment.getApplication();
        // The app's query API on this run's port (other runs may hold the default one).
        MangaRockService.getInstance().serviceConfig.putString("service-query-url", server.baseUrl() + "api/query/v1/");
        // What the source picker does (source 71 chosen), then what the start-up worker does
        // (SyncMangaWorker: the source's catalog is stored).
        String country = Workspace.getInstance().config.getString("app-country");
        for (MangaSource source : AppComponentHolder.instance.appInjector.getAppRepositoryManager()
                .mangaSourceRepository.getSourcesByLanguage(country).blockingFirst()) {
            if (source.getId() == 71) {
                CategoryFilterManager.getInstance().setSource(source);
            }
        }
        AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.isMangaSaved(71).blockingFirst();
    }

    @After
    public void tearDown() {
        server.stop();
        MangaRockService.getInstance().serviceConfig.remove("service-query-url");
        // Process-wide singletons: later tests in this JVM start without a chosen source.
        CategoryFilterManager.getInstance().setSource(null);
        PrefUtils.putString(SearchHistory.SOURCES_PREF_KEY, "");
        SearchHistory.getInstance().sourceIds = null;
    }

    @Test
    public void crossSearchFindsSeriesOfEveryChosenSource() {
        // What the searching-sources screen stores when sources 71 and 2 are checked.
        PrefUtils.putString(SearchHistory.SOURCES_PREF_KEY, "71,2");
        // What SearchFragment.openCrossSearch sends with the typed text.
        Intent intent = new Intent(app, CrossSearchActivity.class).putExtra("search_text", "wandering");
        FragmentActivity across = Robolectric.buildActivity(CrossSearchActivity.class, intent).setup().get();
        waitUntil(() -> texts(across.getWindow().getDecorView()).contains("Wandering Tower"));
        List<String> shown = texts(across.getWindow().getDecorView());
        assertTrue(shown.contains("Wandering Blade"));
        assertFalse(shown.contains("Wandering River"));
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static void waitUntil(Supplier<Boolean> condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.get()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
