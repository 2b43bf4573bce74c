package com.zalsavel.mangarock.android.screens_v3.trouble_shoot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import zalsavel.AppComponentHolder;
import zalsavel.ReaderHelper;
import zalsavel.Workspace;

/**
 * Troubleshooting a chapter: in the viewer on series 102's chapter 10004, a tap on the
 * troubleshooting bar opens the troubleshooter for that chapter, which asks the server for the
 * chapter's page at its source and loads it in its web view.
 */
@RunWith(RobolectricTestRunner.class)
public class TroubleShooterJobTest {

    @Test
    public void theViewersTroubleshootingBarOpensTheChaptersSourcePage() throws Exception {
        DevServer server = startServer();
        try {
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository
                    .getSourcesByLanguage(Workspace.getInstance().config.getString("app-country")).blockingFirst();
            DownloadHandler.getInstance().start();
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            ReaderHelper.getInstance().openReader(screen, 102, null, 10004, null, -1, null, false, 0, null);
            waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
            ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            waitUntil(() -> viewer.getPresenter().currentChapter != null);

            viewer.binding.troubleShootBar.performClick();
            ShadowActivity.IntentForResult request = shadowOf(viewer).getNextStartedActivityForResult();
            assertEquals(TroubleShooterActivity.class.getName(), request.intent.getComponent().getClassName());
            Activity troubleShooter = Robolectric.buildActivity(TroubleShooterActivity.class, request.intent).setup().get();
            WebView web = find(troubleShooter.getWindow().getDecorView(), WebView.class);
            waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals("http://127.0.0.1:8733/web/source/71/chapter/10004", shadowOf(web).getLastLoadedUrl());
        } finally {
            // The reader helper takes a new open request a second after the last one (a process-wide flag).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            server.stop();
            // Process-wide singletons: later tests in this JVM start without a chosen source.
            zalsavel.CategoryFilterManager.getInstance().setSource(null);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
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

    /** The app's servers are the local replacement on its fixed port, which another test run on this machine may hold a while. */
    static DevServer startServer() throws Exception {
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
}
