package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;
import com.zalsavel.mangarock.android.screens_v3.news.NewsActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import zalsavel.NewsAdapter;
import zalsavel.NewsItem;
import zalsavel.UrlHandlerRegistry;

/** Job 41: the update-check link opens the news screen, which lists the server's announcements and offers its newer version. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @Test
    public void checkUpdateLinkListsAnnouncementsAndOpensTheNewVersionScreen() throws Exception {
        DevServer server = DevServer.start();
        try {
            App app = (App) RuntimeEnvironment.getApplication();

            Intent intent = UrlHandlerRegistry.findHandler("rofmr://checkUpdate").createIntent(app, "rofmr://checkUpdate", null);
            NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();

            RecyclerView list = news.findViewById(R.id.recycler_view);
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
            NewsAdapter adapter = (NewsAdapter) list.getAdapter();
            // The announcement header, then the one non-beta announcement of the server.
            assertEquals(2, adapter.getItemCount());
            assertEquals("Welcome", ((NewsItem) adapter.items.get(1)).title);

            // The server's version is newer than the installed one and not forced: the update screen opens.
            ShadowActivity shadow = shadowOf(news);
            waitUntil(() -> shadow.peekNextStartedActivity() != null);
            assertEquals(NewVersionActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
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
