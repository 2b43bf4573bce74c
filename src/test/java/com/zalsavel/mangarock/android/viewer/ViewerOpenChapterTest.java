package com.zalsavel.mangarock.android.viewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.DeepLinkJobTest;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalsavel.AppComponentHolder;
import zalsavel.MangaRockService;
import zalsavel.ReaderHelper;
import zalsavel.Workspace;

/**
 * Reading a chapter: with the sources synced as the source picker does, ReaderHelper opens the
 * viewer for series 102's second chapter; the viewer puts a reader in its container and opens that
 * chapter between its neighbours, and the bottom bar's next button (through the activity's reader
 * events) moves to the neighbouring chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerOpenChapterTest {

    @Test
    public void openReaderOpensTheChapterAndTheBottomBarMovesToTheNextOne() throws Exception {
        DevServer server = DevServer.start(0);
        MangaRockService service = MangaRockService.getInstance();
        service.serviceConfig.putString("service-query-url", server.baseUrl() + "api/query/v1/");
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository
                    .getSourcesByLanguage(Workspace.getInstance().config.getString("app-country")).blockingFirst();
            // What the launcher screen starts at start-up: the download handler that fetches pages.
            DownloadHandler.getInstance().start();

            // The reader opens from a screen (an activity context), as the app's callers do.
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            ReaderHelper.getInstance().openReader(screen, 102, null, 10004, null, -1, null, false, 0, null);
            waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(ViewerActivity.class.getName(), intent.getComponent().getClassName());

            ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
            ViewerPresenter presenter = viewer.getPresenter();
            waitUntil(() -> viewer.reader != null && viewer.reader.isAdded() && presenter.currentChapter != null);
            assertEquals(10004, presenter.currentChapter.id);
            // Catalog order: chapters 10003..10007, so the opened chapter has both neighbours.
            assertEquals(10003, presenter.previousChapter.id);
            assertEquals(10005, presenter.nextChapter.id);

            // The bottom bar's next button goes by the reader's direction.
            int expected = viewer.reader.getDirection() ? 10003 : 10005;
            viewer.binding.bottomBar.findViewById(R.id.photopage_bottom_control_next).performClick();
            waitUntil(() -> presenter.currentChapter.id == expected);
            // Job 49: the chapter left is logged to analytics as read.
            waitUntil(() -> DeepLinkJobTest.logged("mr_manga_chapter_read", "cid", 10004));
        } finally {
            server.stop();
            // Process-wide singletons: later tests in this JVM start without a chosen source.
            zalsavel.CategoryFilterManager.getInstance().setSource(null);
            service.serviceConfig.remove("service-query-url");
        }
    }

    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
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
}
