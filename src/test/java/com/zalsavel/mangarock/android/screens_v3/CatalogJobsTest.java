package com.zalsavel.mangarock.android.screens_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common_ui.component.FilterToggle;
import com.zalsavel.mangarock.android.common_ui.manga.MangaListItem;
import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;
import com.zalsavel.mangarock.android.common_ui.strip.SectionListItem;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeIndieBridge;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import com.zalsavel.mangarock.android.screens_v3.manga_listing.MangaListingActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.IndieDetailActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.select_source.SelectSourceReactActivity;
import com.zalsavel.mangarock.android.screens_v3.search.SearchActivity;
import com.zalsavel.mangarock.android.screens_v3.search.search_views.CatalogSearchView;
import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterActivity;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import com.zalsavel.mangarock.android.screens_v3.main.LibraryJobsTest;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.main.discover.MainDiscoverFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.all.AllMangaFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.latest_update.LatestUpdateFragment;
import com.zalsavel.mangarock.android.screens_v3.search.across.CrossSearchActivity;
import com.zalsavel.mangarock.android.screens.select_source.SelectSearchingSourcesActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import zalsavel.ApiResult;
import zalsavel.AppComponentHolder;
import zalsavel.CategoryFilterManager;
import zalsavel.FirebaseAccount;
import zalsavel.FirebaseUserSync;
import zalsavel.MangaReactPackage;
import zalsavel.MangaStripItem;
import zalsavel.MetaRepositoryProvider;
import zalsavel.MangaSourceStore;
import zalsavel.NativeModulePackage;
import zalsavel.MangaRockService;
import zalsavel.PrefUtils;
import zalsavel.SearchHistory;
import zalsavel.Workspace;

/**
 * Catalog jobs against the local server: the Discover tab's pages, search across sources. The
 * main screen opens from the launcher intent; other screens with the intent the app sends; the
 * test reads the series names they show.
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

    /** The main screens opened; they leave the app's event bus afterwards, so later tests' links reach their own. */
    private final List<ActivityController<MainActivity>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.stop();
        MangaRockService.getInstance().serviceConfig.remove("service-query-url");
        MangaRockService.getInstance().serviceConfig.remove("service-client-query-version");
        FirebaseAccount.getInstance().clearAuthState();
        // Process-wide singletons: later tests in this JVM start without a chosen source.
        CategoryFilterManager.getInstance().setSource(null);
        PrefUtils.putString(SearchHistory.SOURCES_PREF_KEY, "");
        SearchHistory.getInstance().sourceIds = null;
    }

    @Test
    public void crossSearchFindsSeriesOfEveryChosenSource() {
        // The Discover tab's search, a query, then the results' search across sources button.
        MainActivity main = launchMain();
        shadowOf(main).clickMenuItem(R.id.action_search_main);
        ActivityController<SearchActivity> searchScreen = Robolectric.buildActivity(SearchActivity.class, LibraryJobsTest.started(main, SearchActivity.class)).setup();
        FragmentActivity search = searchScreen.get();
        idle();
        ((SearchView) first(search.getWindow().getDecorView(), SearchView.class)).setQuery("wandering", true);
        waitUntil(() -> search.findViewById(R.id.btn_search_across) != null && search.findViewById(R.id.btn_search_across).isShown());
        search.findViewById(R.id.btn_search_across).performClick();
        ActivityController<CrossSearchActivity> acrossScreen = Robolectric.buildActivity(CrossSearchActivity.class, LibraryJobsTest.started(search, CrossSearchActivity.class)).setup();
        FragmentActivity across = acrossScreen.get();
        // No source chosen yet: the sources chooser opens first and lists the sources; the user
        // ticks two and goes up, which stores them.
        Intent choose = shadowOf(across).getNextStartedActivityForResult().intent;
        assertEquals(SelectSearchingSourcesActivity.class.getName(), choose.getComponent().getClassName());
        ActivityController<SelectSearchingSourcesActivity> chooser = Robolectric.buildActivity(SelectSearchingSourcesActivity.class, choose).setup();
        View sources = chooser.get().getWindow().getDecorView();
        waitUntil(() -> find(sources, "Local Archive") != null, () -> texts(sources));
        clickUp(find(sources, "Local Library"));
        clickUp(find(sources, "Local Archive"));
        shadowOf(chooser.get()).clickMenuItem(android.R.id.home);
        assertEquals("2,71", PrefUtils.getString(SearchHistory.SOURCES_PREF_KEY, ""));
        chooser.pause().stop().destroy();
        shadowOf(across).receiveResult(choose, Activity.RESULT_CANCELED, null);
        waitUntil(() -> texts(across.getWindow().getDecorView()).contains("Wandering Tower"));
        List<String> shown = texts(across.getWindow().getDecorView());
        assertTrue(shown.contains("Wandering Blade"));
        assertFalse(shown.contains("Wandering River"));
        acrossScreen.pause().stop().destroy();
        searchScreen.pause().stop().destroy();
    }

    @Test
    public void discoverShowsForYouSectionsAllSeriesAndLatestUpdates() {
        MainActivity main = launchMain();
        // The sort header row with the source's count, then the series rows.
        waitUntil(() -> texts(page(main, AllMangaFragment.class)).contains(app.getString(R.string.common_number_of_manga, 14)),
                () -> texts(page(main, AllMangaFragment.class)));
        assertTrue(shows(page(main, AllMangaFragment.class), "Hidden Bell"));
        // A tap on a series row opens its page; the row's more button shows its popup menu.
        View row = row(page(main, AllMangaFragment.class), "Hidden Bell");
        row.performClick();
        idle();
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(MangaInfoActivity.class.getName()));
        row.findViewById(R.id.btn_more).performClick();
        waitUntil(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_favorite) != null);
        ShadowPopupMenu.getLatestPopupMenu().dismiss();
        assertTrue(shows(page(main, AllMangaFragment.class), "Paper Garden"));
        waitUntil(() -> texts(page(main, ForYouFragment.class)).contains("Popular this week"),
                () -> texts(page(main, ForYouFragment.class)));
        waitUntil(() -> texts(page(main, ForYouFragment.class)).contains("Falling Orchard"),
                () -> texts(page(main, ForYouFragment.class)));
        // The sections have the page's room: their series cards are laid out with a height.
        waitUntil(() -> row(page(main, ForYouFragment.class), "Falling Orchard").getHeight() > 0);
        waitUntil(() -> shows(page(main, LatestUpdateFragment.class), "Hidden Bell"),
                () -> texts(page(main, LatestUpdateFragment.class)));
        List<String> latest = texts(page(main, LatestUpdateFragment.class));
        assertTrue(latest.toString(), latest.contains("Hidden Bell"));
        assertFalse(latest.toString(), latest.contains("Wandering Tower"));
        // Latest's sync left the stored series in place.
        assertTrue(shows(page(main, AllMangaFragment.class), "Hidden Bell"));
    }

    @Test
    public void aListingLinkShowsItsSeries() {
        MainActivity main = launchMain();
        ActivityController<MangaListingActivity> stored = listing(main, "rofmr://mangaListing?mids=103;105&title=Picks");
        FragmentActivity page = stored.get();
        waitUntil(() -> texts(page.getWindow().getDecorView()).contains("Iron Crown"),
                () -> texts(page.getWindow().getDecorView()));
        assertTrue(texts(page.getWindow().getDecorView()).contains("Hidden Bell"));
        stored.pause().stop().destroy();

        // Series of source 3, not stored while source 71 is current: the listing fetches their details.
        ActivityController<MangaListingActivity> fetched = listing(main, "rofmr://mangaListing?mids=125;129&title=More");
        FragmentActivity other = fetched.get();
        waitUntil(() -> texts(other.getWindow().getDecorView()).contains("Falling Tower"),
                () -> texts(other.getWindow().getDecorView()));
        assertTrue(texts(other.getWindow().getDecorView()).contains("Northern Signal"));
        fetched.pause().stop().destroy();
    }

    /** The listing screen a link opens, as the main screen starts it. */
    private static ActivityController<MangaListingActivity> listing(MainActivity main, String link) {
        Robolectric.buildActivity(BootstrapActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        idle();
        Intent listing = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (MangaListingActivity.class.getName().equals(next.getComponent().getClassName())) {
                listing = next;
            }
        }
        assertTrue(listing != null);
        return Robolectric.buildActivity(MangaListingActivity.class, listing).setup();
    }

    @Test
    public void aCollectionPageAsksForItsSeriesThroughTheBridge() throws Exception {
        MainActivity main = launchMain();
        Robolectric.buildActivity(BootstrapActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rofmr://mrcCollection?oid=mrs-collection-1"))).setup();
        idle();
        Intent opened = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (CollectionDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened = next;
            }
        }
        assertTrue(opened != null);
        Robolectric.buildActivity(CollectionDetailActivity.class, opened).setup();
        idle();
        // What the page's JS asks: the series of the collection, one stored, one of another source.
        NativeMangaDataManagerBridge data = module(NativeMangaDataManagerBridge.class, new MangaReactPackage());
        Object series = call(p -> data.retrieveMultipleMangasInfo("", oids("mrs-serie-103", "mrs-serie-121"), 71, false, false, p));
        assertTrue(String.valueOf(series), series instanceof ReadableArray);
        ReadableArray list = (ReadableArray) series;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.getMap(i).getString("name"));
        }
        // The stored one always; the other only if an earlier screen had fetched its details.
        assertTrue(names.toString(), names.contains("Hidden Bell"));
    }

    /** A bridge module as the app's React package makes it on the app's React context. */
    private <T> T module(Class<T> type, ReactPackage reactPackage) {
        ReactInstanceManager react = app.getReactNativeHost().getReactInstanceManager();
        react.createReactContextInBackground();
        for (NativeModule module : reactPackage.createNativeModules((ReactApplicationContext) react.getCurrentReactContext())) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        throw new AssertionError("no module " + type);
    }

    private interface PromiseCall {
        void run(Promise promise) throws Exception;
    }

    /** Calls a bridge method as JS would; the promise's value, or "rejected: ..." */
    private static Object call(PromiseCall method) throws Exception {
        AtomicReference<Object> result = ask(method);
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    /** Calls a bridge method as JS would; its answer when it comes. */
    private static AtomicReference<Object> ask(PromiseCall method) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        method.run(new Promise() {
            @Override
            public void resolve(Object value) {
                result.compareAndSet(null, value == null ? "null" : value);
            }

            @Override
            public void reject(String code, String message) {
                result.compareAndSet(null, "rejected: " + code + " " + message);
            }

            @Override
            public void reject(Throwable throwable) {
                result.compareAndSet(null, "rejected: " + throwable);
            }
        });
        return result;
    }

    private static ReadableArray oids(String... oids) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (String oid : oids) {
            array.pushString(oid);
        }
        return array;
    }

    @Test
    public void aSourcePickedFromTheTitleBecomesTheCurrentSourceAndDiscoverFollows() {
        MainActivity main = launchMain();
        waitUntil(() -> shows(page(main, AllMangaFragment.class), "Hidden Bell"));
        // Source 2 was chosen once before, then 71 again (the title's dialog lists the sources
        // chosen before).
        MangaSourceStore sources = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;
        sources.loadSource(2).blockingFirst();
        sources.loadSource(71).blockingFirst();
        main.findViewById(R.id.toolbar_title).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RECENT_SOURCE_DIALOG");
        waitUntil(() -> find(dialog.getDialog().getWindow().getDecorView(), "Local Archive") != null);
        find(dialog.getDialog().getWindow().getDecorView(), "Local Archive").performClick();
        idle();
        assertEquals(2, CategoryFilterManager.getInstance().prefs.getInt("manga-source"));
        waitUntil(() -> shows(page(main, AllMangaFragment.class), "Wandering Tower"),
                () -> texts(page(main, AllMangaFragment.class)));
        assertFalse(texts(page(main, AllMangaFragment.class)).contains("Hidden Bell"));
    }

    @Test
    public void aSourceChangeRetriedAfterARefusedDownloadIsAnsweredOnlyWhenARetryHasDoneIt() throws Exception {
        MainActivity main = launchMain();
        waitUntil(() -> shows(page(main, AllMangaFragment.class), "Hidden Bell"));
        // The title's dialog, All sources: the source picker opens.
        main.findViewById(R.id.toolbar_title).performClick();
        idle();
        DialogFragment recent = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RECENT_SOURCE_DIALOG");
        ((android.support.v7.app.AlertDialog) recent.getDialog()).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !SelectSourceReactActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(next != null);
        ActivityController<SelectSourceReactActivity> pickerScreen = Robolectric.buildActivity(SelectSourceReactActivity.class, next).setup();
        idle();
        // The picker's JS chooses source 3 (Local Shelf, not downloaded yet) while the server
        // refuses its download; the error dialog's Try again fails too.
        String queryUrl = server.baseUrl() + "api/query/v1/";
        MangaRockService.getInstance().serviceConfig.putString("service-query-url", server.baseUrl() + "down/");
        NativeMangaDataManagerBridge data = module(NativeMangaDataManagerBridge.class, new MangaReactPackage());
        AtomicReference<Object> chosen = ask(p -> data.setCurrentSourceWithID("", "3", p));
        waitUntil(() -> errorDialog(null) != null);
        android.support.v7.app.AlertDialog refused = errorDialog(null);
        refused.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> errorDialog(refused) != null);
        // The source isn't stored yet: the picker has no answer.
        assertNull(String.valueOf(chosen.get()), chosen.get());
        // The server answers again; Try again stores the source and answers the picker.
        MangaRockService.getInstance().serviceConfig.putString("service-query-url", queryUrl);
        errorDialog(refused).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> chosen.get() != null);
        assertEquals(Boolean.TRUE, chosen.get());
        waitUntil(pickerScreen.get()::isFinishing);
        assertEquals(3, CategoryFilterManager.getInstance().prefs.getInt("manga-source"));
        pickerScreen.pause().stop().destroy();
    }

    /** The showing error dialog other than this one. */
    private static android.support.v7.app.AlertDialog errorDialog(android.app.Dialog other) {
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown != other && shown.isShowing() && shown instanceof android.support.v7.app.AlertDialog) {
                return (android.support.v7.app.AlertDialog) shown;
            }
        }
        return null;
    }

    @Test
    public void searchInTheCurrentSourceFindsItsSeriesAndFiltersShowAGenre() {
        MainActivity main = launchMain();
        waitUntil(() -> shows(page(main, AllMangaFragment.class), "Hidden Bell"));
        // The Discover tab's search button opens the search screen.
        shadowOf(main).clickMenuItem(R.id.action_search_main);
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !SearchActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(next != null);
        FragmentActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        idle();
        SearchView field = (SearchView) first(search.getWindow().getDecorView(), SearchView.class);
        // The empty field shows the source's genres to browse.
        waitUntil(() -> texts(search.getWindow().getDecorView()).contains("Romance"),
                () -> texts(search.getWindow().getDecorView()));
        field.setQuery("wandering", true);
        waitUntil(() -> texts(search.getWindow().getDecorView()).contains("Wandering Blade"),
                () -> texts(search.getWindow().getDecorView()));
        assertFalse(texts(search.getWindow().getDecorView()).contains("Wandering Tower"));

        // Filters (job 6): the custom filter button, one genre, Apply.
        field.setQuery("", false);
        idle();
        first(search.getWindow().getDecorView(), CatalogSearchView.class).findViewById(R.id.btn_custom_filter).performClick();
        idle();
        DialogFragment filters = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("FILTER_DIALOG");
        waitUntil(() -> find(filters.getDialog().getWindow().getDecorView(), "Romance") != null,
                () -> texts(filters.getDialog().getWindow().getDecorView()));
        FilterToggle romance = (FilterToggle) find(filters.getDialog().getWindow().getDecorView(), "Romance");
        romance.performClick();
        // The tapped genre is included: the background selector is given the include state.
        boolean included = false;
        for (int attr : romance.getDrawableState()) {
            included |= attr == R.attr.filter_state_include;
        }
        assertTrue(java.util.Arrays.toString(romance.getDrawableState()), included);
        ((android.support.v7.app.AlertDialog) filters.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent filtered = shadowOf(search).getNextStartedActivity();
        while (filtered != null && !FilterActivity.class.getName().equals(filtered.getComponent().getClassName())) {
            filtered = shadowOf(search).getNextStartedActivity();
        }
        assertTrue(filtered != null);
        FragmentActivity result = Robolectric.buildActivity(FilterActivity.class, filtered).setup().get();
        waitUntil(() -> texts(result.getWindow().getDecorView()).contains("Iron Crown"),
                () -> texts(result.getWindow().getDecorView()));
        List<String> shown = texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Lunar Voyage"));
        assertFalse(shown.toString(), shown.contains("Hidden Bell"));
        // The chosen genre's row and the results both have room on the screen.
        waitUntil(() -> result.findViewById(R.id.recycler_view_filter).getHeight() > 0
                && row(result.getWindow().getDecorView(), "Iron Crown").getHeight() > 0);
    }

    @Test
    public void theIndiePageOpensWithItsReactViewAndItsBridgeAnswers() throws Exception {
        launchMain();
        // The intent an indie article card sends (IndieArticleClickListener).
        Intent indie = IndieDetailActivity.newIntent(app, "entry-1", "mrs-serie-103", false);
        IndieDetailActivity page = Robolectric.buildActivity(IndieDetailActivity.class, indie).setup().get();
        idle();
        assertTrue(((ViewGroup) page.findViewById(R.id.container)).getChildCount() > 0);
        // The page's JS asks for its series through the app's NativeIndie module, and is answered.
        NativeIndieBridge bridge = module(NativeIndieBridge.class, new NativeModulePackage());
        assertEquals("NativeIndie", bridge.getName());
        // The meta client (ApiClient) is built once per process on the configured API host, the
        // local server's fixed port.
        DevServer meta = fixedPortServer();
        try {
            Object series = call(p -> bridge.getMangaByOID("", p, "mrs-serie-103"));
            assertTrue(String.valueOf(series), series instanceof ReadableMap);
            assertEquals("Hidden Bell", ((ReadableMap) series).getString("name"));
            assertEquals("mrs-serie-103", ((ReadableMap) series).getString("oid"));
            // Its author ids resolve to the authors meta serves, and the stored series keeps its source.
            assertEquals("C. Ito", ((ReadableMap) series).getArray("authorList").getMap(0).getString("name"));
            assertEquals(71, AppComponentHolder.instance.appInjector.getAppRepositoryManager()
                    .mangaRepository.findManga(103).getSource().getId());
            // An oid the server doesn't know is answered too (no series), not left waiting.
            assertEquals("null", call(p -> bridge.getMangaByOID("", p, "mrs-serie-999")));
            // Asked again, the series comes from the cache, also to a caller that subscribes once the answer is in.
            Observable<Map<String, ApiResult>> again = MetaRepositoryProvider.getInstance().fetchMetaObjects(Collections.singletonList("mrs-serie-103"));
            idle();
            Thread.sleep(500);
            assertEquals(ApiResult.ResultStatus.SUCCESS, again.timeout(10, TimeUnit.SECONDS).blockingFirst().get("mrs-serie-103").status);
        } finally {
            meta.stop();
        }
    }

    @Test
    public void forYouReloadsAfterAFailedLoad() {
        // The query API fails while the main screen opens: For You shows its error view.
        String queryUrl = server.baseUrl() + "api/query/v1/";
        MangaRockService.getInstance().serviceConfig.putString("service-query-url", server.baseUrl() + "down/");
        MainActivity main = launchMain();
        waitUntil(() -> page(main, ForYouFragment.class).findViewById(R.id.error_view).getVisibility() == View.VISIBLE,
                () -> texts(page(main, ForYouFragment.class)));
        // The server answers again; Reload loads the sections.
        MangaRockService.getInstance().serviceConfig.putString("service-query-url", queryUrl);
        page(main, ForYouFragment.class).findViewById(R.id.error_button_try_again).performClick();
        waitUntil(() -> texts(page(main, ForYouFragment.class)).contains("Falling Orchard"),
                () -> texts(page(main, ForYouFragment.class)));
        // Each section's header shows once its own list has loaded.
        waitUntil(() -> texts(page(main, ForYouFragment.class)).contains("Popular this week"),
                () -> texts(page(main, ForYouFragment.class)));
    }

    @Test
    public void aForYouSectionsListLoadedAgainKeepsItsItemSpacing() {
        MainActivity main = launchMain();
        waitUntil(() -> texts(page(main, ForYouFragment.class)).contains("Falling Orchard"),
                () -> texts(page(main, ForYouFragment.class)));
        // The section's header shows once its own list has loaded.
        waitUntil(() -> texts(page(main, ForYouFragment.class)).contains("Popular this week"),
                () -> texts(page(main, ForYouFragment.class)));
        View view = find(page(main, ForYouFragment.class), "Popular this week");
        while (!(view instanceof SectionListItem)) {
            view = (View) view.getParent();
        }
        RecyclerView list = ((SectionListItem) view).recyclerView;
        int decorations = list.getItemDecorationCount();
        // The section's list arrives once more: its view is bound again.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainDiscoverFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof ForYouFragment) {
                        BaseForYouFragment.onPopularThisWeekLoaded((ForYouFragment) page,
                                Collections.singletonList(new MangaStripItem(1, 71, "Falling Orchard", "", "")));
                    }
                }
            }
        }
        idle();
        assertEquals(decorations, list.getItemDecorationCount());
    }

    @Test
    public void anAdminsForYouPageLoadsFromTheOidTheAdminPageKeeps() throws Exception {
        // A tester's account (the app's sign-up) that its user document marks admin, read as the
        // main screen does for a signed-in user.
        AtomicReference<Object> signUp = new AtomicReference<>();
        new Thread(() -> {
            try {
                signUp.set(FirebaseAccount.getInstance().verifyCredentials("foryou.admin@example.com", "secret-1"));
            } catch (Exception e) {
                signUp.set(e);
            }
        }).start();
        waitUntil(() -> signUp.get() != null);
        assertEquals(Boolean.TRUE, signUp.get());
        String uid = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();
        FirebaseFirestore.getInstance().collection("Users").document(uid)
                .set(Collections.singletonMap("isAdmin", true), SetOptions.merge());
        FirebaseUserSync.loadUserData();
        waitUntil(() -> UserAccount.getInstance().getAccountModel() != null && UserAccount.getInstance().getAccountModel().isAdmin);
        // The admin page's For You field: a page id as foryou names its pages. Apply also points
        // the query API at the settings' host, so it is set back to this run's server.
        AdminPageActivity admin = Robolectric.buildActivity(AdminPageActivity.class, new Intent(app, AdminPageActivity.class)).setup().get();
        ((EditText) admin.findViewById(R.id.for_you)).setText("foryou-71");
        shadowOf(admin).clickMenuItem(R.id.apply);
        idle();
        MangaRockService.getInstance().serviceConfig.putString("service-query-url", server.baseUrl() + "api/query/v1/");
        MainActivity main = launchMain();
        waitUntil(() -> texts(page(main, ForYouFragment.class)).contains("Falling Orchard"),
                () -> texts(page(main, ForYouFragment.class)));
        assertTrue(server.requested.toString(), server.requested.contains("/api/query/v1/foryou_info"));
    }

    /** A local server on the fixed port the app's settings name; another run may hold it a while. */
    private static DevServer fixedPortServer() throws Exception {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                return DevServer.start();
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** The launcher intent with the source chosen: the launcher screen opens the main screen. */
    private MainActivity launchMain() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, BootstrapActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity bootstrap = Robolectric.buildActivity(BootstrapActivity.class, launch).setup().get();
        waitUntil(() -> shadowOf(bootstrap).peekNextStartedActivity() != null);
        Intent next = shadowOf(bootstrap).getNextStartedActivity();
        assertTrue(next.toString(), MainActivity.class.getName().equals(next.getComponent().getClassName()));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Clicks the view or the nearest parent that takes the click. */
    private static void clickUp(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The root view of a Discover page (For You, All, Latest). */
    private static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainDiscoverFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return page.getView();
                    }
                }
            }
        }
        return null;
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

    /** The series row (list or grid item) that shows this title. */
    private static View row(View view, String title) {
        if ((view instanceof MangaListItem || view instanceof MangaThumbItem) && texts(view).contains(title)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the page's grid shows this title, scrolled from the top down to it as a user would. */
    private static boolean shows(View page, String title) {
        RecyclerView grid = (RecyclerView) first(page, RecyclerView.class);
        for (int i = 0; !texts(page).contains(title) && grid != null && grid.getAdapter() != null && i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            idle();
        }
        return texts(page).contains(title);
    }

    /** The first view of this class, depth first. */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view showing exactly this text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void waitUntil(Supplier<Boolean> condition) {
        waitUntil(condition, () -> "");
    }

    private static void waitUntil(Supplier<Boolean> condition, Supplier<Object> shown) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.get()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; shown: " + shown.get());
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
