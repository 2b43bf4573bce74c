package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.news.NewsActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import zalsavel.AppComponentHolder;
import zalsavel.RemoteSyncService;
import zalsavel.UrlHandlerRegistry;

/**
 * Job 41: the More tab's bell opens the news screen, which shows the server's announcements; the
 * update-check link opens it too and offers the server's newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @Test
    public void moreTabBellListsAnnouncementsAndCheckUpdateLinkOpensTheNewVersionScreen() throws Exception {
        DevServer server = DevServer.start();
        try {
            App app = (App) RuntimeEnvironment.getApplication();

            // The bell of the main screen's More tab opens the news screen; its rows show the announcement.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            main.get().findViewById(R.id.bottom_bar_action_more).performClick();
            Toolbar toolbar = main.get().findViewById(com.zalsavel.mangarock.android.R.id.toolbar);
            waitUntil(() -> toolbar.getMenu().findItem(R.id.actionNew) != null && toolbar.getMenu().findItem(R.id.actionNew).isVisible());
            assertTrue(toolbar.getMenu().performIdentifierAction(R.id.actionNew, 0));
            Intent opened;
            do {
                opened = shadowOf(main.get()).getNextStartedActivity();
            } while (!NewsActivity.class.getName().equals(opened.getComponent().getClassName()));
            ActivityController<NewsActivity> bellNews = Robolectric.buildActivity(NewsActivity.class, opened).setup();
            RecyclerView rows = bellNews.get().findViewById(R.id.recycler_view);
            waitUntil(() -> rows.getChildCount() > 1);
            // The announcement header, then the one non-beta announcement of the server (news that earlier
            // tests of this JVM received follow under their own header).
            assertEquals(app.getString(R.string.news_header_Announcement), text(rows.getChildAt(0), R.id.title));
            assertEquals("Welcome", text(rows.getChildAt(1), R.id.title));
            assertEquals("The local server is running.", text(rows.getChildAt(1), R.id.body));
            assertTrue(rows.getChildCount() == 2 || app.getString(R.string.actionbar_title_News).equals(text(rows.getChildAt(2), R.id.title)));
            bellNews.pause().stop().destroy();
            main.pause().stop().destroy();

            Intent intent = UrlHandlerRegistry.findHandler("rofmr://checkUpdate").createIntent(app, "rofmr://checkUpdate", null);
            ActivityController<NewsActivity> news = Robolectric.buildActivity(NewsActivity.class, intent).setup();

            // The server's version is newer than the installed one and not forced: the update screen opens.
            ShadowActivity shadow = shadowOf(news.get());
            waitUntil(() -> shadow.peekNextStartedActivity() != null);
            assertEquals(NewVersionActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            news.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /** Job 47: a push message that the messaging stand-in delivers becomes a notification and a news item. */
    @Test
    public void aPushMessageIsShownAsANotificationAndKeptWithTheNews() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("pid", "push-7");
        data.put("psid", "campaign-1");
        data.put("data", "{\"action\":\"rofmr://mangaInfo?mid=102\",\"type\":\"INFO\"}");
        data.put("alert", "{\"title\":\"New chapter\",\"body\":\"Paper Garden has a new chapter\"}");
        assertTrue(FirebaseMessaging.deliver(app, new RemoteMessage("push", data)));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New chapter", shadowOf(shown.get(0)).getContentTitle().toString());
        // A tap opens the link's screen over the main screen.
        Intent[] tap = shadowOf(shown.get(0).contentIntent).getSavedIntents();
        assertEquals(MangaInfoActivity.class.getName(), tap[tap.length - 1].getComponent().getClassName());
        assertEquals("campaign-1", tap[tap.length - 1].getStringExtra("psid"));

        RemoteSyncService news = AppComponentHolder.instance.appInjector.getAppRepositoryManager().syncRepository;
        waitUntil(() -> news.fetchItems().blockingFirst().stream().anyMatch(item -> "push-7".equals(item.getPid())));
    }

    /** Two pushes that open the same screen: each notification's tap carries its own message. */
    @Test
    public void twoPushesForTheSameScreenEachOpenTheirOwn() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        for (int mid : new int[] {102, 105}) {
            Map<String, String> data = new HashMap<>();
            data.put("pid", "push-" + mid);
            data.put("psid", "campaign-" + mid);
            data.put("data", "{\"action\":\"rofmr://mangaInfo?mid=" + mid + "\",\"type\":\"INFO\"}");
            data.put("alert", "{\"title\":\"New chapter\",\"body\":\"A new chapter\"}");
            assertTrue(FirebaseMessaging.deliver(app, new RemoteMessage("push", data)));
        }
        Set<String> psids = new HashSet<>();
        for (Notification shown : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            Intent[] tap = shadowOf(shown.contentIntent).getSavedIntents();
            psids.add(tap[tap.length - 1].getStringExtra("psid"));
        }
        assertEquals(new HashSet<>(Arrays.asList("campaign-102", "campaign-105")), psids);

        RemoteSyncService news = AppComponentHolder.instance.appInjector.getAppRepositoryManager().syncRepository;
        waitUntil(() -> news.fetchItems().blockingFirst().stream().map(item -> item.getPid()).collect(Collectors.toSet()).containsAll(Arrays.asList("push-102", "push-105")));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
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
