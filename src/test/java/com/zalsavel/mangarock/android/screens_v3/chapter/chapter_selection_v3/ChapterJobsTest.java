package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zalsavel.AppComponentHolder;
import zalsavel.Workspace;

/** Chapters: marking chosen chapters read in the chapter selection dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChapterJobsTest {

    @Test
    public void chaptersPickedInTheDialogAreMarkedRead() throws Exception {
        DevServer server = startServer();
        try {
            AppRepositoryManager repos = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
            // The first run's source list, then the series and its chapters as the series page loads them.
            repos.mangaSourceRepository.getSourcesByLanguage(Workspace.getInstance().config.getString("app-country")).blockingFirst();
            repos.mangaRepository.getMangaById(102).blockingFirst();
            repos.purchaseHelperRepository.loadChapters(102, false).blockingFirst();

            Host host = Robolectric.buildActivity(Host.class).setup().get();
            MarkAsReadChapterListDialogFragment dialog = MarkAsReadChapterListDialogFragment.newInstance(102);
            List<Boolean> marked = new ArrayList<>();
            dialog.listener = (position, read) -> marked.add(read);
            dialog.show(host.getSupportFragmentManager(), "MarkAsRead");
            idle();
            View root = dialog.getView();
            RecyclerView list = find(root, RecyclerView.class);
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            layout(root);
            // The reader ticks two chapters, then Mark > Mark as read.
            tap(root, "Chapter 2");
            tap(root, "Chapter 3");
            Toolbar toolbar = root.findViewById(com.zalsavel.mangarock.android.R.id.toolbar);
            assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_mark_as_read, 0));
            waitUntil(() -> !marked.isEmpty());
            assertEquals(Boolean.TRUE, marked.get(0));

            // The chapter list now shows those two as read and the others unread.
            List<String> read = new ArrayList<>();
            for (MangaChapter chapter : repos.purchaseHelperRepository.loadChapters(102, false).blockingFirst()) {
                if (chapter.isRead()) {
                    read.add(chapter.getTitle());
                }
            }
            read.sort(null);
            assertEquals(Arrays.asList("Chapter 2", "Chapter 3"), read);
        } finally {
            server.stop();
            // Process-wide singletons: later tests in this JVM start without a chosen source.
            zalsavel.CategoryFilterManager.getInstance().setSource(null);
        }
    }

    /** A screen of the app's own base class to hold the dialog, as the series page does. */
    public static class Host extends BaseActivity {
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

    /** Clicks the chapter row that shows this title. */
    private static void tap(View root, String title) {
        View row = row(root, title);
        assertTrue("no row " + title, row != null && row.performClick());
        idle();
        layout(root);
    }

    private static View row(View view, String title) {
        if (view.getId() == R.id.chapter_list_item && shows(view, title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The server's fixed port may be held a while by another test run on this machine. */
    static DevServer startServer() throws Exception {
        return DevServer.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
