package com.zalsavel.mangarock.android.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.VerticalReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;
import com.zalsavel.mangarock.android.viewer.view.ImagePageView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zalsavel.AppComponentHolder;
import zalsavel.FlagEvent;
import zalsavel.MangaInfoLinkHandler;
import zalsavel.SettingsResultEvent;
import zalsavel.SingleFlagEvent;
import zalsavel.ViewerSettingsResult;
import zalsavel.Workspace;

/**
 * Reading a chapter: with the sources synced as the source picker does, the series page's read
 * button opens the viewer on series 102's first chapter, between its neighbours.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerOpenChapterTest {

    @Test
    public void readButtonOpensTheFirstChapterInTheViewer() throws Exception {
        DevServer server = startServer();
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository
                    .getSourcesByLanguage(Workspace.getInstance().config.getString("app-country")).blockingFirst();
            // What the launcher screen starts at start-up: the download handler that fetches pages.
            DownloadHandler.getInstance().start();

            // The series page, as its link opens it; its read button opens the reader.
            Intent info = new MangaInfoLinkHandler().createIntent(app, "rofmr://mangaInfo?mid=102", null);
            Activity page = Robolectric.buildActivity(MangaInfoActivity.class, info).setup().get();
            waitUntil(() -> {
                // The dock's read button (the page's header repeats the id without a listener).
                View read = clickable(page.getWindow().getDecorView(), R.id.btn_read);
                if (read != null) {
                    read.performClick();
                }
                return shadowOf(page).peekNextStartedActivity() != null;
            });
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(ViewerActivity.class.getName(), intent.getComponent().getClassName());

            ActivityController<ViewerActivity> controller = Robolectric.buildActivity(ViewerActivity.class, intent).setup();
            ViewerActivity viewer = controller.get();
            ViewerPresenter presenter = viewer.getPresenter();
            waitUntil(() -> viewer.reader != null && viewer.reader.isAdded() && presenter.currentChapter != null);
            // Catalog order: chapters 10003..10007; the first opens, or the one an earlier test of this
            // JVM read (chapter 10004 of the same series), which the read button resumes.
            assertTrue(presenter.currentChapter.id == 10003 || presenter.currentChapter.id == 10004);
            assertEquals(presenter.currentChapter.id + 1, presenter.nextChapter.id);
        } finally {
            // The reader helper takes a new open request a second after the last one (a process-wide flag).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            server.stop();
            // Process-wide singletons: later tests in this JVM start without a chosen source.
            zalsavel.CategoryFilterManager.getInstance().setSource(null);
        }
    }

    /** What the viewer settings dialog sends for a mode switch, then on its dismissal. */
    private static void settings(ViewerActivity viewer, Object... events) {
        RxViewerSettings settings = ViewerActivity.getRxViewerSettings(viewer);
        for (Object event : events) {
            settings.getEvents().onNext((zalsavel.EventBase) event);
        }
        // The switches are stored in the background while the dialog is still open.
        long until = System.currentTimeMillis() + 1_000;
        waitUntil(() -> System.currentTimeMillis() > until);
        settings.getEvents().onNext(new SettingsResultEvent(
                new ViewerSettingsResult(true, false, true, RxViewerSettings.ReadingMode.VERTICAL, false)));
    }

    /** The shown view with this id that takes clicks. */
    private static View clickable(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A page view of the reader holds a decoded page image. */
    private static boolean showsImage(View view) {
        if (view instanceof ImagePageView) {
            Drawable drawable = ((ImagePageView) view).imageView.getDrawable();
            return drawable instanceof GlideBitmapDrawable && ((GlideBitmapDrawable) drawable).getBitmap().getWidth() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsImage(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The reader lays out page views for the chapter's pages. */
    private static boolean showsPages(View view) {
        if (view instanceof ImagePageView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsPages(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, () -> "");
    }

    /** What the reader shows: its class and each page view's image. */
    private static String state(ViewerActivity viewer) {
        StringBuilder out = new StringBuilder(String.valueOf(viewer.reader));
        if (viewer.reader != null && viewer.reader.getView() != null) {
            pages(viewer.reader.getView(), out);
        }
        return out.toString();
    }

    private static void pages(View view, StringBuilder out) {
        if (view instanceof ImagePageView) {
            Drawable drawable = ((ImagePageView) view).imageView.getDrawable();
            out.append(" page:").append(drawable);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pages(((ViewGroup) view).getChildAt(i), out);
            }
        } else {
            out.append(" ").append(view.getClass().getSimpleName());
        }
    }

    private static void waitUntil(BooleanSupplier condition, java.util.function.Supplier<String> state) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out " + state.get());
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
