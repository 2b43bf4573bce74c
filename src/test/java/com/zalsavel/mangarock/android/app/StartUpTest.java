package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;
import com.zalsavel.mangarock.android.screens.settings.AboutUsActivity;
import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;
import com.zalsavel.mangarock.android.screens.settings.TermsAndPoliciesActivity;
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebActivity;
import com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageActivity;
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.DeepLinkJobTest;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.select_source.SelectSourceReactActivity;
import com.zalsavel.mangarock.android.zendesk.MRHelpCenterActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowActivity;

import zalsavel.CategoryFilterManager;
import zalsavel.MangaReactPackage;

/**
 * Start-up: the real App from the manifest, the launcher screen from its MAIN/LAUNCHER intent, the
 * first run's source choice, then the main screen; a second start goes straight to the main screen.
 * The app's servers are the local replacement (DevServer).
 *
 * <p>With {@code -Dstart.print=true} each screen's visible views (ids and texts) are printed; with
 * {@code -Drobolectric.graphicsMode=NATIVE} as well, each screen is also saved as a PNG under
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    private static final long TIMEOUT_MS = 60_000;

    @Test
    public void firstStartPicksASourceAndShowsTheFiveTabsThenASecondStartGoesStraightToMain()
            throws Exception {
        DevServer server = DevServer.start();
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            assertEquals(0, CategoryFilterManager.getInstance().prefs.getInt("manga-source"));

            // First start: the launcher activity, found through the manifest's MAIN/LAUNCHER filter.
            Intent launch = launcherIntent(app);
            Activity bootstrap = Robolectric.buildActivity(BootstrapActivity.class, launch).setup().get();
            print("bootstrap", bootstrap);

            // No source yet: the source picker opens for a result.
            ShadowActivity.IntentForResult pickRequest = waitForStartedForResult(bootstrap);
            assertEquals(SelectSourceReactActivity.class.getName(), pickRequest.intent.getComponent().getClassName());
            Activity picker = Robolectric.buildActivity(SelectSourceReactActivity.class, pickRequest.intent).setup().get();
            idle();
            print("select-source", picker);

            // What the picker's JS does, through the app's own bridge module: list the sources and
            // choose one.
            NativeMangaDataManagerBridge sources = sourceBridge(app);
            AtomicReference<Object> listed = call(p -> sources.retrieveSourceList("", true, p));
            ReadableArray sourceList = (ReadableArray) listed.get();
            assertTrue(sourceList.size() > 0);
            int msid = sourceList.getMap(0).getInt("msid");
            AtomicReference<Object> chosen = call(p -> sources.setCurrentSourceWithID("", String.valueOf(msid), p));
            assertEquals(Boolean.TRUE, chosen.get());
            waitUntil(picker::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            assertEquals(msid, CategoryFilterManager.getInstance().prefs.getInt("manga-source"));

            // Back on the launcher screen: the result opens the main screen.
            shadowOf(bootstrap).receiveResult(pickRequest.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            Intent mainIntent = waitForStarted(bootstrap);
            assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
            ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
            Activity main = mainScreen.get();
            idle();
            print("main", main);

            BottomNavigationView tabs = main.findViewById(R.id.bottom_bar);
            assertTrue(tabs.isShown());
            Menu menu = tabs.getMenu();
            HashSet<Integer> ids = new HashSet<>();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    ids.add(menu.getItem(i).getItemId());
                }
            }
            assertEquals(new HashSet<>(Arrays.asList(R.id.bottom_bar_action_discovery, R.id.bottom_bar_action_favorite,
                    R.id.bottom_bar_action_recent, R.id.bottom_bar_action_download, R.id.bottom_bar_action_more)), ids);
            assertEquals(R.id.bottom_bar_action_discovery, tabs.getSelectedItemId());

            // What the main screen opened meanwhile (e.g. the update check's screen) is not part of
            // the second start: Robolectric keeps one started-activity queue for the whole app.
            while (shadowOf(main).getNextStartedActivity() != null) {
            }

            // Second start: the source is known, so the launcher goes straight to the main screen.
            Activity again = Robolectric.buildActivity(BootstrapActivity.class, launcherIntent(app)).setup().get();
            Intent next = waitForStarted(again);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(again.isFinishing());

            // The app is left (its main screen goes); a link starts it again: the launcher screen takes
            // the VIEW intent, opens the main screen, and the main screen opens the link's series page.
            mainScreen.pause().stop().destroy();
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rofmr://mangaInfo?mid=102")).setPackage(app.getPackageName());
            assertEquals(BootstrapActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
            Activity linked = Robolectric.buildActivity(BootstrapActivity.class, link).setup().get();
            Intent linkedMain = waitForStarted(linked);
            assertEquals(MainActivity.class.getName(), linkedMain.getComponent().getClassName());
            ActivityController<MainActivity> homeScreen = Robolectric.buildActivity(MainActivity.class, linkedMain).setup();
            MainActivity home = homeScreen.get();
            idle();
            Intent seriesPage = null;
            for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (started.getComponent().getClassName().equals(MangaInfoActivity.class.getName())) {
                    seriesPage = started;
                }
            }
            assertNotNull(seriesPage);
            // Job 49: the series page, once loaded, logs its open to analytics.
            Robolectric.buildActivity(MangaInfoActivity.class, seriesPage).setup();
            waitUntil(() -> DeepLinkJobTest.logged("mr_manga_open", "mid", 102));

            // The More tab, opened from the bottom bar: each row opens its screen.
            home.findViewById(R.id.bottom_bar_action_more).performClick();
            idle();
            print("more", home);
            RecyclerView rows = home.findViewById(R.id.drawer_recycler_view);
            List<String> opened = new ArrayList<>();
            Intent update = null;
            for (int i = 0; i < rows.getChildCount(); i++) {
                View icon = rows.getChildAt(i).findViewById(R.id.more_icon);
                (icon != null ? icon : rows.getChildAt(i)).performClick();
                idle();
                Intent row = shadowOf(home).getNextStartedActivity();
                if (row != null && NewVersionActivity.class.getName().equals(row.getComponent().getClassName())) {
                    // The check-update row's answer may come while later rows are tapped.
                    update = row;
                    row = shadowOf(home).getNextStartedActivity();
                }
                opened.add(row == null ? "-" : row.getComponent().getClassName());
            }
            assertEquals(Arrays.asList("-", BackupRestoreNewActivity.class.getName(), ImportExportDataForWebActivity.class.getName(),
                    SettingsActivity.class.getName(), SettingsLanguageActivity.class.getName(), "-", "-",
                    MRHelpCenterActivity.class.getName(), "-", "-", "-", "-", AboutUsActivity.class.getName(),
                    TermsAndPoliciesActivity.class.getName()), opened);
            // The check-update row asks the server: its newer version opens the update screen.
            if (update == null) {
                update = waitForStarted(home);
            }
            assertEquals(NewVersionActivity.class.getName(), update.getComponent().getClassName());
            Activity newVersion = Robolectric.buildActivity(NewVersionActivity.class, update).setup().get();
            idle();
            print("new-version", newVersion);
            assertEquals(app.getString(R.string.app_name_mr) + " 402", ((TextView) newVersion.findViewById(R.id.versionName)).getText().toString());
            assertEquals("Local build.", ((TextView) newVersion.findViewById(R.id.changeLogs)).getText().toString());
            // A newer version whose reply lists no change log ("logs" empty) is offered all the same.
            server.noUpdateLogs = true;
            ArrayList<View> checkUpdate = new ArrayList<>();
            rows.findViewsWithText(checkUpdate, app.getString(R.string.settings_section_General__Check_Update), View.FIND_VIEWS_WITH_TEXT);
            checkUpdate.get(0).performClick();
            idle();
            Intent bare = waitForStarted(home);
            assertEquals(NewVersionActivity.class.getName(), bare.getComponent().getClassName());
            assertEquals(402, bare.getIntExtra("code", 0));
            Activity bareVersion = Robolectric.buildActivity(NewVersionActivity.class, bare).setup().get();
            assertEquals("", ((TextView) bareVersion.findViewById(R.id.changeLogs)).getText().toString());
            homeScreen.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /** The picker's bridge module, made by the app's own package on the app's React context. */
    static NativeMangaDataManagerBridge sourceBridge(App app) {
        ReactContext context = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        assertNotNull(context);
        for (NativeModule module : new MangaReactPackage().createNativeModules((ReactApplicationContext) context)) {
            if (module instanceof NativeMangaDataManagerBridge) {
                return (NativeMangaDataManagerBridge) module;
            }
        }
        throw new AssertionError("no NativeMangaDataManager module");
    }

    /** The intent the home screen sends: MAIN + LAUNCHER, resolved against the manifest. */
    static Intent launcherIntent(App app) {
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(query, 0);
        assertEquals(1, found.size());
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, found.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    interface PromiseCall {
        void run(Promise promise) throws Exception;
    }

    /** Calls a bridge method as JS would and waits for its promise. */
    static AtomicReference<Object> call(PromiseCall method) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Object> error = new AtomicReference<>();
        method.run(new Promise() {
            @Override
            public void resolve(Object value) {
                result.set(value == null ? "null" : value);
            }

            @Override
            public void reject(String code, String message) {
                error.set(code + ": " + message);
            }

            @Override
            public void reject(Throwable throwable) {
                error.set(throwable);
            }
        });
        waitUntil(() -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError("promise rejected: " + error.get());
        }
        return result;
    }

    static Intent waitForStarted(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    static ShadowActivity.IntentForResult waitForStartedForResult(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        return shadow.getNextStartedActivityForResult();
    }

    /** Runs the main looper (and its clock) until the condition holds; background work runs meanwhile. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    // ---- -Dstart.print=true: what each screen shows ----

    private static void print(String screen, Activity activity) {
        if (!Boolean.getBoolean("start.print")) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + screen + " (" + activity.getClass().getName() + ")");
        dump(root, "  ");
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            ScreenCheck.save(activity, screen);
        }
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "0x" + Integer.toHexString(view.getId());
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        String childIndent = indent;
        if (!id.isEmpty() || (text != null && text.length() > 0)) {
            System.out.println(indent + view.getClass().getSimpleName()
                    + (id.isEmpty() ? "" : " #" + id)
                    + (text == null || text.length() == 0 ? "" : " \"" + text + "\""));
            childIndent = indent + "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), childIndent);
            }
        }
    }
}
