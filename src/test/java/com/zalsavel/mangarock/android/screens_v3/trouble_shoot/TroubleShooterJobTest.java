package com.zalsavel.mangarock.android.screens_v3.trouble_shoot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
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
 * chapter's page at its source and loads it in its web view; a manual download then lists the chapter
 * as being prepared.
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
            TroubleShooterActivity troubleShooter = Robolectric.buildActivity(TroubleShooterActivity.class, request.intent).setup().get();
            WebView web = find(troubleShooter.getWindow().getDecorView(), WebView.class);
            waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals("http://127.0.0.1:8733/web/source/71/chapter/10004", shadowOf(web).getLastLoadedUrl());

            // Manual download: the local server keeps no crawl script and Robolectric's web view runs
            // none, so the test gives the script and answers its calls as the source page would.
            TroubleShooterActivity.getDataInfo(troubleShooter).key = "javascript:crawl()";
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            click(troubleShooter.findViewById(R.id.no_btn));
            click(troubleShooter.findViewById(R.id.problem_btn_raised));
            waitUntil(() -> TroubleShooterActivity.getDataInfo(troubleShooter).subtitle != null);
            click(troubleShooter.findViewById(R.id.info_bar_on_boarding_action));
            shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
            String chapter = viewer.getPresenter().currentChapter.title;
            shadowOf(web).getLastEvaluatedJavascriptCallback()
                    .onReceiveValue("\"" + chapter + "com.zalsavel.break http://127.0.0.1:8733/web/source/71/chapter/10004\"");
            RecyclerView steps = troubleShooter.findViewById(R.id.recycler_view);
            waitUntil(() -> steps.getChildCount() > 0);
            assertEquals(chapter, ((TextView) steps.getChildAt(0).findViewById(R.id.prepare_name)).getText().toString());
            assertEquals(View.VISIBLE, steps.getChildAt(0).findViewById(R.id.prepare_progress).getVisibility());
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

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
