package com.zalsavel.mangarock.android.screens_v3.main;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import zalsavel.AppComponentHolder;
import zalsavel.CategoryFilterManager;
import zalsavel.MangaApiService;
import zalsavel.MangaDatabase;
import zalsavel.MangaPopupMenu;
import zalsavel.MangaRockService;
import zalsavel.Workspace;

/**
 * Library jobs against the local server: mark a favourite through a series' popup menu on the
 * main screen, as the catalog lists show it, and find it stored in the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    private DevServer server;

    @Before
    public void setUp() throws Exception {
        server = DevServer.start(0);
        RuntimeEnvironment.getApplication();
        // The app's query API on this run's port (other runs may hold the default one).
        useServer(server);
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

    /** The app's query API on this server (the API client is a process singleton with its own settings). */
    static void useServer(DevServer server) {
        MangaRockService.getInstance().serviceConfig.putString("service-query-url", server.baseUrl() + "api/query/v1/");
        MangaApiService.getInstance().serviceConfig.putString("service-query-url", server.baseUrl() + "api/query/v1/");
    }

    @After
    public void tearDown() {
        server.stop();
        MangaRockService.getInstance().serviceConfig.remove("service-query-url");
        MangaApiService.getInstance().serviceConfig.remove("service-query-url");
        // Process-wide singletons: later tests in this JVM start without a chosen source.
        CategoryFilterManager.getInstance().setSource(null);
    }

    @Test
    public void favouriteChosenInASeriesPopupMenuIsStored() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MangaDatabase database = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        assertNull(database.getMangaById(102).blockingFirst().favorite);
        // What a catalog list does for a series: the popup menu made with its actions, shown at
        // the series' view; then the user picks "favourite".
        MangaPopupMenu.createWithActions(main).show(main.findViewById(R.id.bottom_bar), 102, "discover_all");
        waitUntil(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_favorite));
        waitUntil(() -> database.getMangaById(102).blockingFirst().favorite != null);

        // Job 18: the Favourites tab, as a tap on the bottom bar opens it, shows the series' cell.
        openTab(main, R.id.bottom_bar_action_favorite, FavoriteFragment.class);
        waitUntil(() -> cell(main, "Wandering Blade") != null);
    }


    @Test
    public void recentTabListsTheSeriesRead() {
        AppRepositoryManager repos = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        // What the reader stores as it shows a page: the series, chapter and page read.
        repos.mangaRepository.getMangaById(105).blockingFirst();
        MangaChapter read105 = repos.purchaseHelperRepository.loadChapters(105, false).blockingFirst().get(1);
        repos.cacheRepository.addRecent(105, read105.getId(), 0, 3).blockingFirst();
        repos.mangaRepository.getMangaById(102).blockingFirst();
        repos.cacheRepository.addRecent(102, 10004, 1, 6).blockingFirst();

        // Job 20: the Recent tab lists both.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, R.id.bottom_bar_action_recent, RecentFragment.class);
        waitUntil(() -> cell(main, "Wandering Blade") != null && cell(main, "Iron Crown") != null);
    }

    /** A tap on a bottom-bar tab, once the main screen shows its first tab. */
    static void openTab(MainActivity main, int tab, Class<?> fragment) {
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MainContainer") != null);
        main.findViewById(tab).performClick();
        waitUntil(() -> fragment.isInstance(main.getSupportFragmentManager().findFragmentByTag("MainContainer")));
    }

    /** The grid cell (or list row) of the current tab that shows this title, laid out as on a phone. */
    static View cell(MainActivity main, String title) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(main.getSupportFragmentManager().findFragmentByTag("MainContainer").getView(), title);
    }

    private static View find(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
