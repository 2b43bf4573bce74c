package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import zalsavel.AppComponentHolder;
import zalsavel.MangaInfoLinkHandler;
import zalsavel.Workspace;

/** Chapters: from the series page's chapter block menu (Mark as), marking the ticked chapters read. */
@RunWith(RobolectricTestRunner.class)
public class ChapterJobsTest {

    @Test
    public void chaptersPickedInTheSeriesPageDialogAreMarkedRead() throws Exception {
        DevServer server = startServer();
        try {
            AppRepositoryManager repos = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
            // The first run's source list, then the series page as its link opens it.
            repos.mangaSourceRepository.getSourcesByLanguage(Workspace.getInstance().config.getString("app-country")).blockingFirst();
            Intent intent = new MangaInfoLinkHandler().createIntent(RuntimeEnvironment.getApplication(), "rofmr://mangaInfo?mid=102", null);
            MangaInfoActivity page = Robolectric.buildActivity(MangaInfoActivity.class, intent).setup().get();

            // The reader ticks two chapters, then Mark > Mark as read.
            View root = openMarkAsDialog(page);
            tap(root, "Chapter 2");
            tap(root, "Chapter 3");
            Toolbar toolbar = root.findViewById(com.zalsavel.mangarock.android.R.id.toolbar);
            assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_mark_as_read, 0));
            waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("MarkAsReadDialog") == null);
            // The chapter list now shows those two as read and the others unread.
            assertEquals(Arrays.asList("Chapter 2", "Chapter 3"), read(repos));
        } finally {
            server.stop();
            // Process-wide singletons: later tests in this JVM start without a chosen source.
            zalsavel.CategoryFilterManager.getInstance().setSource(null);
        }
    }

    /** The chapter block's more button, then Mark as in its popup: the chapter dialog, listed. */
    private static View openMarkAsDialog(MangaInfoActivity page) throws InterruptedException {
        RecyclerView info = page.findViewById(R.id.recyclerView);
        waitUntil(() -> {
            if (clickable(info, R.id.btnMore) != null) {
                return true;
            }
            if (info.canScrollVertically(1)) {
                info.scrollBy(0, 200);
            }
            return false;
        });
        clickable(info, R.id.btnMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(R.id.action_mark_as, 0);
        idle();
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("MarkAsReadDialog");
        View root = dialog.getView();
        RecyclerView list = find(root, RecyclerView.class);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(root);
        return root;
    }

    private static List<String> read(AppRepositoryManager repos) {
        List<String> read = new ArrayList<>();
        for (MangaChapter chapter : repos.purchaseHelperRepository.loadChapters(102, false).blockingFirst()) {
            if (chapter.isRead()) {
                read.add(chapter.getTitle());
            }
        }
        read.sort(null);
        return read;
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
