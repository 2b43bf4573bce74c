package com.zalsavel.mangarock.android.screens_v3.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;
import com.zalsavel.mangarock.android.screens_v3.manga_listing.MangaListingActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.zendesk.MRHelpCenterActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.AppComponentHolder;
import zalsavel.ReaderHelper;
import zalsavel.Workspace;

/** Deep links: a rofmr link that the launcher screen takes in opens its screen from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {

    @Test
    public void aSeriesLinkOpensTheSeriesPageFromTheMainScreen() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> opened = open(screen.get(), "rofmr://mangaInfo?mid=102");
        assertTrue(opened.toString(), opened.contains(MangaInfoActivity.class.getName()));
        // The main screen leaves the app's event bus, so later tests' links reach their own main screen.
        screen.pause().stop().destroy();
    }

    @Test
    public void aSeriesLinkWithItsSenderFirstOpensThatSeries() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        link(screen.get(), "rofmr://mangaInfo?sender=midweek_picks&mid=102");
        Intent series = null;
        for (Intent next; (next = shadowOf(screen.get()).getNextStartedActivity()) != null; ) {
            series = next.getComponent().getClassName().equals(MangaInfoActivity.class.getName()) ? next : series;
        }
        assertEquals(102, series.getIntExtra("manga_id", 0));
        screen.pause().stop().destroy();
    }

    @Test
    public void eachLinkOpensItsScreenFromTheMainScreen() throws Exception {
        DevServer server = DevServer.start();
        ActivityController<MainActivity> screen = null;
        try {
            screen = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = screen.get();
            // The main screen's own update check opens the update screen: the server's version is newer.
            waitFor(main, NewVersionActivity.class);

            link(main, "rofmr://opensupportcenter");
            waitFor(main, MRHelpCenterActivity.class);
            link(main, "rofmr://mangaListing?msid=2&mids=101;102");
            waitFor(main, MangaListingActivity.class);
            link(main, "rofmr://checkUpdate");
            waitFor(main, NewVersionActivity.class);
            // With the sources synced as the source picker does, a chapter link opens the reader.
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository
                    .getSourcesByLanguage(Workspace.getInstance().config.getString("app-country")).blockingFirst();
            // A reader opened by an earlier test in this JVM may have left its 1 s re-arm undone (pending
            // main-looper messages are dropped between tests): the reader helper is re-armed as that message does.
            Method rearm = ReaderHelper.class.getDeclaredMethod("resetPopup");
            rearm.setAccessible(true);
            rearm.invoke(null);
            link(main, "rofmrdef://mangaInfoOrViewer?mid=102&cid=10004");
            waitFor(main, ViewerActivity.class);

            // Resetting the local account data asks first; Continue resets the device's premium flag
            // (setAndroidPremium12, answered as for a user who has not paid) and opens the account screen.
            link(main, "rofmr://resetLocalAccountData");
            // The latest alert: the post-purchase sheet that the main screen asks for at its start may show after it.
            AlertDialog ask = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(AlertDialog.class::isInstance).reduce((earlier, later) -> later).get();
            assertEquals(main.getString(R.string.reset_local_account_message),
                    ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
            assertTrue(ask.isShowing());
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(main, MRCloudReactNativeActivity.class);
        } finally {
            if (screen != null) {
                screen.pause().stop().destroy();
            }
            server.stop();
        }
    }

    /** Whether analytics got the event with the given int parameter in this run. */
    public static boolean logged(String event, String key, int value) {
        for (Pair<String, Bundle> e : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents) {
            if (e.first.equals(event) && e.second.getInt(key) == value) {
                return true;
            }
        }
        return false;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Runs the app until the main screen opens the given screen; its intent. */
    private static Intent waitFor(MainActivity main, Class<?> screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(screen.getName())) {
                    return next;
                }
            }
            assertTrue("timed out: " + screen.getName(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** A VIEW intent for the link, as the system hands it to the launcher screen. */
    private static void link(MainActivity main, String link) {
        Robolectric.buildActivity(BootstrapActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The link; what the main screen opens. */
    private static List<String> open(MainActivity main, String link) {
        link(main, link);
        // Beside what the main screen opens on its own start (source picker, update screen).
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        return opened;
    }
}
