package com.zalsavel.mangarock.android.screens_v3.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;


import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common_ui.manga.MangaListItem;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesActivity;
import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import zalsavel.AppComponentHolder;
import zalsavel.CategoryFilterManager;
import zalsavel.EmptyFlagN;
import zalsavel.MangaApiService;
import zalsavel.MangaDatabase;
import zalsavel.MangaPopupMenu;
import zalsavel.MangaRockService;
import zalsavel.RxSubjects;
import zalsavel.ServiceFacade;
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

        // Job 18: the Favourites tab, as a tap on the bottom bar opens it, shows the series' cell.
        openTab(main, R.id.bottom_bar_action_favorite, FavoriteFragment.class);
        waitUntil(() -> scrolledTo(main, "Wandering Blade"));

        // Edit shows the favourites with their selection control.
        shadowOf(main).clickMenuItem(R.id.action_edit);
        waitUntil(() -> dialogShows(main, "EditFavoriteDialogFragment", "Wandering Blade"));
        View edit = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("EditFavoriteDialogFragment")).getView();
        assertTrue(find(edit, ImageView.class, R.id.img_cell_control) != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("EditFavoriteDialogFragment")).dismiss();

        // Search: the search action's dialog lists the favourite whose name holds the query typed.
        search(main, "Wander", "Wandering Blade");

        // Group by source: with the account's synced setting on (as ApplySettingsCallable stores
        // it), the grid heads the source's series when the tab is shown again.
        CategoryFilterManager.getInstance().prefs.putBoolean("favorites-group-by-sources", true);
        try {
            openTab(main, R.id.bottom_bar_action_recent, RecentFragment.class);
            openTab(main, R.id.bottom_bar_action_favorite, FavoriteFragment.class);
            // (Earlier tests of this JVM may have left more favourites of the source.)
            waitUntil(() -> IntStream.rangeClosed(1, 30).anyMatch(n -> cell(main, main.getString(R.string.manga_list_MangaSource_has_d_manga, "Local Library", n)) != null)
                    || scrolledTo(main, main.getString(R.string.manga_list_MangaSource_has_d_manga, "Local Library", 1)));
        } finally {
            CategoryFilterManager.getInstance().prefs.putBoolean("favorites-group-by-sources", false);
        }

        // Edit's select all and Delete, confirmed, empty the tab, which then shows its empty text.
        shadowOf(main).clickMenuItem(R.id.action_edit);
        waitUntil(() -> dialogShows(main, "EditFavoriteDialogFragment", "Wandering Blade"));
        Toolbar toolbar = find(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("EditFavoriteDialogFragment")).getView(), Toolbar.class, View.NO_ID);
        toolbar.getMenu().performIdentifierAction(R.id.action_select, 0);
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> cell(main, main.getString(R.string.favorites_empty_message)) != null);
        // The main screen leaves the app's event bus, so later tests' links reach their own main screen.
        screen.pause().stop().destroy();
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
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        openTab(main, R.id.bottom_bar_action_recent, RecentFragment.class);
        waitUntil(() -> cell(main, "Wandering Blade") != null && cell(main, "Iron Crown") != null);

        // Search finds the series by its name.
        search(main, "Iron", "Iron Crown");

        // Edit: a tap ticks Iron Crown's row; Delete, confirmed, takes it off the tab.
        shadowOf(main).clickMenuItem(R.id.action_edit);
        waitUntil(() -> dialogShows(main, "EditFavoriteDialogFragment", "Iron Crown"));
        DialogFragment edit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("EditFavoriteDialogFragment");
        View ticked = find(edit.getView(), "Iron Crown");
        while (!(ticked instanceof MangaListItem)) {
            ticked = (View) ticked.getParent();
        }
        ticked.performClick();
        Toolbar toolbar = find(edit.getView(), Toolbar.class, View.NO_ID);
        assertTrue(toolbar.getMenu().findItem(R.id.action_delete).isEnabled());
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("EditFavoriteDialogFragment") == null
                && cell(main, "Wandering Blade") != null && cell(main, "Iron Crown") == null);

        // Resume: a tap on the row opens the reader at the chapter stored for the series.
        View row = cell(main, "Wandering Blade");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent reader = started(main, ViewerActivity.class);
        ActivityController<ViewerActivity> viewerScreen = Robolectric.buildActivity(ViewerActivity.class, reader).setup();
        ViewerActivity viewer = viewerScreen.get();
        waitUntil(() -> viewer.getPresenter().currentChapter != null);
        assertEquals(10004, viewer.getPresenter().currentChapter.id);
        viewerScreen.pause().stop().destroy();
        // The reader helper takes a new open request a second after the last one (a process-wide flag).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.pause().stop().destroy();
    }

    @Test
    public void storedSeriesAreFoundByTheirOids() {
        AppRepositoryManager repos = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        repos.mangaRepository.getMangaById(102).blockingFirst();
        repos.mangaRepository.getMangaById(105).blockingFirst();
        // What the repository's oid lookup asks the library first: the stored ids of several oids.
        Map<String, Integer> ids = ServiceFacade.getInstance().getLibraryDao().getCountsByKey(Arrays.asList("mrs-serie-102", "mrs-serie-105"));
        assertEquals(Integer.valueOf(102), ids.get("mrs-serie-102"));
        assertEquals(Integer.valueOf(105), ids.get("mrs-serie-105"));
    }

    @Test
    public void newChapterOfAFavouriteIsNotifiedAndListedUnderNewUpdates() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        MangaDatabase database = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
        // A favourite whose chapters the series page has loaded.
        database.getMangaById(105).blockingFirst();
        AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseHelperRepository.loadChapters(105, false).blockingFirst();
        MangaPopupMenu.createWithActions(main).show(main.findViewById(R.id.bottom_bar), 105, "discover_all");
        waitUntil(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_favorite));
        waitUntil(() -> database.getMangaById(105).blockingFirst().favorite != null);

        // Job 23: the server gets a new chapter of the favourite; its push message (series, new
        // chapter, push id), delivered to the app's push service, enqueues the update work.
        server.stop();
        server = serverWithNewChapter(105, 20001, "Chapter 6");
        useServer(server);
        Map<String, String> push = new HashMap<>();
        push.put("mid", "105");
        push.put("cid", "20001");
        push.put("psid", "push-1");
        // The update work signals once it has stored the new chapter (its notification comes earlier,
        // inside the store's transaction): the tab is opened after that, as a user would.
        AtomicBoolean stored = new AtomicBoolean();
        Disposable storedSignal = RxSubjects.getFsSubject().subscribe(event -> stored.set(event instanceof EmptyFlagN));
        assertTrue(FirebaseMessaging.deliver(RuntimeEnvironment.getApplication(), new RemoteMessage("push", push)));
        // The app's update notification (stacked, as set by default) names the series.
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        CharSequence[] lines = shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertTrue(lines[0].toString().contains("Iron Crown"));
        waitUntil(stored::get);
        storedSignal.dispose();

        // The Favourites grid heads the favourites with an update card; a tap on it opens the new
        // updates screen (request code 20).
        openTab(main, R.id.bottom_bar_action_favorite, FavoriteFragment.class);
        waitUntil(() -> cell(main, main.getString(R.string.favorites_New_Favorite_Updates)) != null);
        View card = cell(main, main.getString(R.string.favorites_New_Favorite_Updates));
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        started(main, FavoriteNewUpdatesActivity.class);

        // Job 19: a tap on the notification opens the main screen, which opens the new updates
        // screen (request code 20); it lists the series.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        first.pause().stop().destroy();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
        MainActivity opened = second.get();
        Intent updates = started(opened, FavoriteNewUpdatesActivity.class);
        FavoriteNewUpdatesActivity screen = Robolectric.buildActivity(FavoriteNewUpdatesActivity.class, updates).setup().get();
        waitUntil(() -> {
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return find(root, "Iron Crown") != null;
        });
        second.pause().stop().destroy();
    }

    /** This run's server, its series {@code mid} with one more chapter, released now. */
    private static DevServer serverWithNewChapter(int mid, int cid, String name) throws Exception {
        File data = new File("../stubs/com/zalsavel/mangarock/android/devserver/catalog.json");
        if (!data.exists()) {
            data = new File("stubs/com/zalsavel/mangarock/android/devserver/catalog.json");
        }
        JsonObject catalog = new JsonParser().parse(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : catalog.getAsJsonArray("series")) {
            JsonObject series = e.getAsJsonObject();
            if (series.get("mid").getAsInt() == mid) {
                JsonArray chapters = series.getAsJsonArray("chapters");
                JsonObject chapter = new JsonObject();
                chapter.addProperty("cid", cid);
                chapter.addProperty("oid", "mrs-chapter-" + cid);
                chapter.addProperty("order", chapters.size());
                chapter.addProperty("name", name);
                chapter.addProperty("pages", 3);
                chapter.addProperty("last_updated", now);
                chapters.add(chapter);
                series.addProperty("last_update", now);
            }
        }
        File changed = File.createTempFile("catalog", ".json");
        changed.deleteOnExit();
        Files.write(changed.toPath(), catalog.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("devserver.data", changed.getPath());
        try {
            return DevServer.start(0);
        } finally {
            System.clearProperty("devserver.data");
        }
    }

    /** The next activity of this class that the screen started (the update screen for the server's newer version may come first). */
    public static Intent started(Activity screen, Class<?> type) {
        AtomicReference<Intent> found = new AtomicReference<>();
        waitUntil(() -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                found.set(next);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** The tab's search action, the query submitted in its dialog, then the result shown there. */
    private static void search(MainActivity main, String query, String title) {
        shadowOf(main).clickMenuItem(R.id.action_search_main);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("SEARCH") != null
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SEARCH")).getView() != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SEARCH");
        find(dialog.getView(), SearchView.class, View.NO_ID).setQuery(query, true);
        waitUntil(() -> dialogShows(main, "SEARCH", title));
        dialog.dismiss();
    }

    private static boolean dialogShows(MainActivity main, String tag, String title) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog == null || dialog.getView() == null) {
            return false;
        }
        View root = dialog.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, title) != null;
    }

    /** The first view of this class (and id, unless NO_ID) under the given one. */
    private static <T extends View> T find(View view, Class<T> type, int id) {
        if (type.isInstance(view) && (id == View.NO_ID || view.getId() == id)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on a bottom-bar tab, once the main screen shows its first tab. */
    public static void openTab(MainActivity main, int tab, Class<?> fragment) {
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MainContainer") != null);
        main.findViewById(tab).performClick();
        waitUntil(() -> fragment.isInstance(main.getSupportFragmentManager().findFragmentByTag("MainContainer")));
    }

    /** The grid cell (or list row) of the current tab that shows this title, laid out as on a phone. */
    public static View cell(MainActivity main, String title) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(main.getSupportFragmentManager().findFragmentByTag("MainContainer").getView(), title);
    }

    /** Whether the current tab shows this title; if not, its list scrolls on, from its end back to its top (earlier tests of this JVM may have added rows). */
    private static boolean scrolledTo(MainActivity main, String title) {
        if (cell(main, title) != null) {
            return true;
        }
        RecyclerView list = find(main.getSupportFragmentManager().findFragmentByTag("MainContainer").getView(), RecyclerView.class, View.NO_ID);
        if (list != null) {
            list.scrollBy(0, list.canScrollVertically(1) ? 300 : -100_000);
        }
        return false;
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
