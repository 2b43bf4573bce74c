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
import android.widget.TextView;
import android.widget.ViewSwitcher;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.viewer.LastChapterReached;
import com.zalsavel.mangarock.android.screens_v3.main.LibraryJobsTest;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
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
import org.robolectric.shadows.ShadowDialog;

import zalsavel.AppComponentHolder;
import zalsavel.FlagEvent;
import zalsavel.MangaInfoLinkHandler;
import zalsavel.SettingsResultEvent;
import zalsavel.SingleFlagEvent;
import zalsavel.ViewerSettingsResult;
import zalsavel.Workspace;

/**
 * Reading a chapter: with the sources synced as the source picker does, the series page's read
 * button opens the viewer on series 102's first chapter, between its neighbours; its pages show as
 * images from the local server, in vertical and webtoon mode too; in each mode the bottom bar goes to
 * the next and previous chapter, which the reader then shows from its first page; the last chapter
 * ends on the reading-break page with similar series; leaving the reader stores the chapter as
 * recent and the Recent tab lists the series.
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

            // The chapter's pages, fetched from the local server, show as images.
            waitUntil(() -> showsImage(viewer.reader.getView()), () -> state(viewer));
            // The top bar's chapter title opens the jump-to-chapter dialog, which lists the series' five chapters.
            ViewSwitcher titles = viewer.binding.topBar.findViewById(R.id.viewSwitcher);
            waitUntil(() -> ((ViewGroup) titles.getCurrentView()).getChildCount() == 2);
            ((ViewGroup) titles.getCurrentView()).getChildAt(1).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.chaptersId)).getAdapter() != null, () -> state(viewer));
            assertEquals(5, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.chaptersId)).getAdapter().getItemCount());
            ShadowDialog.getLatestDialog().dismiss();
            // The bottom bar's next and previous buttons move between chapters (in the paged reader).
            int first = presenter.currentChapter.id;
            tap(viewer, R.id.photopage_bottom_control_next, first + 1);
            tap(viewer, R.id.photopage_bottom_control_prev, first);
            // Vertical mode, as the settings dialog's vertical button switches it: next and previous there.
            settings(viewer, new SingleFlagEvent(false));
            waitUntil(() -> viewer.reader instanceof VerticalReader && !(viewer.reader instanceof WebtoonReader)
                    && viewer.reader.isAdded() && showsImage(viewer.reader.getView()), () -> state(viewer));
            tap(viewer, R.id.photopage_bottom_control_next, first + 1);
            tap(viewer, R.id.photopage_bottom_control_prev, first);
            // Webtoon mode, as the viewer settings dialog switches it: the webtoon reader shows the pages.
            settings(viewer, new FlagEvent(true, true));
            waitUntil(() -> viewer.reader instanceof WebtoonReader && viewer.reader.isAdded() && showsImage(viewer.reader.getView()),
                    () -> state(viewer));
            // On to the series' last chapter (10007), then back one and on again; its end is the
            // reading-break page with series like it.
            while (presenter.currentChapter.id < 10007) {
                tap(viewer, R.id.photopage_bottom_control_next, presenter.currentChapter.id + 1);
            }
            tap(viewer, R.id.photopage_bottom_control_prev, 10006);
            tap(viewer, R.id.photopage_bottom_control_next, 10007);
            RecyclerView list = viewer.reader.getRecyclerView();
            waitUntil(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return find(list, LastChapterReached.class) != null;
            }, () -> state(viewer));
            LastChapterReached end = find(list, LastChapterReached.class);
            assertEquals(app.getString(R.string.discovery_you_might_also_like),
                    ((TextView) end.findViewById(R.id.last_title)).getText().toString());
            // Its first thumbnail shows a similar series and opens it.
            waitUntil(() -> end.getThumbViews()[0].hasOnClickListeners(), () -> state(viewer));

            // Leaving the reader (back) stores the chapter read as recent; the Recent tab lists the series.
            viewer.onBackPressed();
            controller.pause().stop().destroy();
            waitUntil(() -> viewer.recentRepo.getRecent(102) != null && viewer.recentRepo.getRecent(102).getChapId() == 10007);
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            LibraryJobsTest.openTab(screen.get(), R.id.bottom_bar_action_recent, RecentFragment.class);
            waitUntil(() -> LibraryJobsTest.cell(screen.get(), "Wandering Blade") != null);
            screen.pause().stop().destroy();
        } finally {
            // The reader helper takes a new open request a second after the last one (a process-wide flag).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            server.stop();
            // Process-wide singletons: later tests in this JVM start without a chosen source.
            zalsavel.CategoryFilterManager.getInstance().setSource(null);
        }
    }

    /** A tap on a bottom-bar button (once its half-second click lock is over), then the chapter it opens, in the reader's pages. */
    private static void tap(ViewerActivity viewer, int button, int chapterId) {
        // The button opens the neighbouring chapter the presenter knows, once the current one has loaded.
        ViewerPresenter presenter = viewer.getPresenter();
        waitUntil(() -> {
            zalsavel.Chapter2 target = button == R.id.photopage_bottom_control_next ? presenter.nextChapter : presenter.previousChapter;
            return target != null && target.id == chapterId;
        }, () -> presenter.currentChapter.id + " " + state(viewer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        viewer.binding.bottomBar.findViewById(button).performClick();
        waitUntil(() -> viewer.getPresenter().currentChapter.id == chapterId && first(viewer.reader.getView()) != null
                && first(viewer.reader.getView()).page.chapter.id == chapterId && showsImage(first(viewer.reader.getView())),
                () -> viewer.getPresenter().currentChapter.id + " " + state(viewer));
    }

    /** The first page view the reader shows on screen (its top or left one). */
    private static ImagePageView first(View view) {
        ImagePageView found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                ImagePageView page = child instanceof ImagePageView ? (ImagePageView) child : first(child);
                if (page != null && page.getGlobalVisibleRect(new android.graphics.Rect()) && (found == null || place(page) < place(found))) {
                    found = page;
                }
            }
        }
        return found;
    }

    /** Where a view is laid out on screen, top first, then left. */
    private static long place(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return (long) at[1] * 100_000 + at[0];
    }

    /** The first view of this class under view. */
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
            Object page = ((ImagePageView) view).page;
            if (page instanceof zalsavel.ScaledPage) {
                zalsavel.ScaledPage scaled = (zalsavel.ScaledPage) page;
                out.append("/").append(scaled.status).append("/").append(scaled.sourcePath).append("/")
                        .append(scaled.originalWidth).append("x").append(scaled.originalHeight);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pages(((ViewGroup) view).getChildAt(i), out);
            }
        } else {
            out.append(" ").append(view.getClass().getSimpleName());
        }
    }

    private static void waitUntil(BooleanSupplier condition, java.util.function.Supplier<String> state) {
        long end = System.currentTimeMillis() + 60_000;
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
