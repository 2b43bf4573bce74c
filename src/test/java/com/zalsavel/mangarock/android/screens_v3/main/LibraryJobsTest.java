package com.zalsavel.mangarock.android.screens_v3.main;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.devserver.DevServer;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import zalsavel.AppComponentHolder;
import zalsavel.CategoryFilterManager;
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
    }

    @Test
    public void favouriteChosenInASeriesPopupMenuIsStored() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        MangaDatabase database = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        assertNull(database.getMangaById(102).blockingFirst().favorite);
        // What a catalog list does for a series: the popup menu made with its actions, shown at
        // the series' view; then the user picks "favourite".
        MangaPopupMenu.createWithActions(main).show(main.findViewById(R.id.bottom_bar), 102, "discover_all");
        waitUntil(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_favorite));
        waitUntil(() -> database.getMangaById(102).blockingFirst().favorite != null);
        // The main screen leaves the app's event bus, so later tests' links reach their own main screen.
        screen.pause().stop().destroy();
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
