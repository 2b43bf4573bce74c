package com.zalsavel.mangarock.android.lib.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;
import com.zalsavel.mangarock.android.screens.settings.SettingsFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.auto_delete.DownloadAutoDeleteActivity;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailActivity;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed.DownloadFailedChapterActivity;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.jobs.AccountJobsTest;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.AppComponentHolder;
import zalsavel.DownloadDao;
import zalsavel.DownloadManager;
import zalsavel.FirebaseAccount;
import zalsavel.MangaInfoLinkHandler;
import zalsavel.ServiceFacade;
import zalsavel.Workspace;

/**
 * Downloads: chapters chosen for download are fetched by the background service into storage.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DownloadJobsTest {

    /** Each test signs up an account of its own (the sign-in store outlives a test). */
    private static int accounts;

    @Test
    public void chosenChaptersAreFetchedFromTheServerIntoStorage() throws Exception {
        DevServer server = startServer();
        try {
            DownloadDao store = ServiceFacade.getDownloadCache();
            List<MangaChapter> chosen = download(R.id.download_button_text, "Chapter 4", "Chapter 5");
            // Every page of each chapter is stored where the reader looks for it (6 and 3 pages).
            assertPagesStored(store.queryDownloadTaskForChapter(chosen.get(0).getId(), false), 6);
            assertPagesStored(store.queryDownloadTaskForChapter(chosen.get(1).getId(), false), 3);

            // Job 22: the Downloads tab, as a tap on the bottom bar opens it, shows the series.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MainContainer") != null);
            main.findViewById(R.id.bottom_bar_action_download).performClick();
            waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MainContainer") instanceof DownloadMainFragment
                    && shown(main.getSupportFragmentManager().findFragmentByTag("MainContainer").getView(), "Wandering Blade") != null);

            // A tap on the series' row opens its download details, listing the chapters.
            View row = shown(main.getSupportFragmentManager().findFragmentByTag("MainContainer").getView(), "Wandering Blade");
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            Intent detail = started(main, DownloadDetailActivity.class);
            DownloadDetailActivity screen = Robolectric.buildActivity(DownloadDetailActivity.class, detail).setup().get();
            waitUntil(() -> shown(screen.getWindow().getDecorView(), "Chapter 4") != null && shown(screen.getWindow().getDecorView(), "Chapter 5") != null);

            // Mark as: Chapter 4 ticked, marked read.
            shadowOf(screen).clickMenuItem(R.id.action_mark_as);
            View mark = dialog(screen, "MarkAsReadDialog", "Chapter 4");
            tick(mark, "Chapter 4");
            ((Toolbar) mark.findViewById(com.zalsavel.mangarock.android.R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_mark_as_read, 0);
            waitUntil(() -> chapter(AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseHelperRepository.loadChapters(102, false).blockingFirst(), "Chapter 4").isRead());

            // Edit: Chapter 5 ticked and deleted once confirmed; the dialog closes once the chapter is deleted.
            shadowOf(screen).clickMenuItem(R.id.action_edit);
            View delete = dialog(screen, "DeleteChapterDialog", "Chapter 5");
            tick(delete, "Chapter 5");
            ((Toolbar) delete.findViewById(com.zalsavel.mangarock.android.R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_delete, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("DeleteChapterDialog") == null);
            // The service deletes it with its download record.
            runService();
            waitUntil(() -> store.queryDownloadTaskForChapter(chosen.get(1).getId(), false) == null);

            // Auto-delete, switched on in settings and applied to the downloads (Yes): the read Chapter 4
            // is counted on the Downloads tab's card, whose tap opens the auto-delete screen listing it.
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            waitUntil(() -> settings.findViewById(R.id.download_auto_delete_action) != null);
            ((View) settings.findViewById(R.id.download_auto_delete_action).getParent()).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            String willDelete = main.getString(R.string.d_chapter_will_delete, 1);
            MainActivity tab = downloadsTab(willDelete);
            clickRow(shown(tabView(tab), willDelete));
            DownloadAutoDeleteActivity autoDelete = Robolectric.buildActivity(DownloadAutoDeleteActivity.class,
                    started(tab, DownloadAutoDeleteActivity.class)).setup().get();
            waitUntil(() -> shown(autoDelete.getWindow().getDecorView(), "Chapter 4") != null);
            // A tap on it offers Mark as Unread, which clears its read state.
            clickRow(shown(autoDelete.getWindow().getDecorView(), "Chapter 4"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitUntil(() -> !chapter(AppComponentHolder.instance.appInjector.getAppRepositoryManager().purchaseHelperRepository.loadChapters(102, false).blockingFirst(), "Chapter 4").isRead());
            ((SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("Settings")).mUserSettings
                    .putBoolean("downloaded-auto-delete-read-chap", false);
        } finally {
            FirebaseAccount.getInstance().clearAuthState();
            server.stop();
            // Process-wide singletons: later tests in this JVM start without a chosen source.
            zalsavel.CategoryFilterManager.getInstance().setSource(null);
        }
    }

    /**
     * Job 22, failed chapters: a chapter whose pages the image host refuses ends failed (no retry timer:
     * an error answer is no network wait); the series' download details count it and open the failed
     * list, whose Remove all deletes it and whose Retry all downloads it again once the host serves it.
     */
    @Test
    public void brokenChapterIsShownAsFailedAndRemovedOrRetried() throws Exception {
        DevServer server = startServer();
        try {
            DownloadDao store = ServiceFacade.getDownloadCache();
            server.brokenChapters.add(10003);
            int removed = download(R.id.download_button_icon, "Chapter 1").get(0).getId();
            assertEquals(DownloadTask.STATE_FINISH_FAILED, store.queryDownloadTaskForChapter(removed, false).getState());
            failedList("Chapter 1").findViewById(R.id.remove_all).performClick();
            runService();
            waitUntil(() -> store.queryDownloadTaskForChapter(removed, false) == null);

            // Signed out, so that the next download signs up an account of its own.
            FirebaseAccount.getInstance().clearAuthState();
            server.brokenChapters.add(10005);
            int retried = download(R.id.download_button_text, "Chapter 3").get(0).getId();
            server.brokenChapters.clear();
            failedList("Chapter 3").findViewById(R.id.retry_all).performClick();
            runService();
            // The retry puts a new task in place of the failed one, and the service downloads it.
            waitUntil(() -> store.queryDownloadTaskForChapter(retried, false) != null
                    && store.queryDownloadTaskForChapter(retried, false).getState() == DownloadTask.STATE_FINISH_SUCCESS);
            assertPagesStored(store.queryDownloadTaskForChapter(retried, false), 3);
        } finally {
            FirebaseAccount.getInstance().clearAuthState();
            server.stop();
            zalsavel.CategoryFilterManager.getInstance().setSource(null);
        }
    }

    /**
     * The failed-chapter list, as the user reaches it: the Downloads tab's series row opens its download
     * details, whose row counting one failed chapter has a detail button; once it lists this title.
     */
    private static DownloadFailedChapterActivity failedList(String title) throws InterruptedException {
        App app = (App) RuntimeEnvironment.getApplication();
        MainActivity tab = downloadsTab("Wandering Blade");
        clickRow(shown(tabView(tab), "Wandering Blade"));
        DownloadDetailActivity detail = Robolectric.buildActivity(DownloadDetailActivity.class,
                started(tab, DownloadDetailActivity.class)).setup().get();
        waitUntil(() -> shown(detail.getWindow().getDecorView(), app.getString(R.string.download_d_chapter_failed, 1)) != null);
        clickRow(shown(detail.getWindow().getDecorView(), app.getString(R.string.download_detail)));
        DownloadFailedChapterActivity list = Robolectric.buildActivity(DownloadFailedChapterActivity.class,
                started(detail, DownloadFailedChapterActivity.class)).setup().get();
        waitUntil(() -> shown(list.getWindow().getDecorView(), title) != null);
        return list;
    }

    /**
     * Loads the series as the info page does and downloads the chapters of these titles to the end.
     * The app's stores are process singletons that outlive a test, so each test takes other chapters
     * (the tests run in name order: the series' first download is the failed-chapter test's, before the
     * other test applies auto-delete to the series, after which its details showed no failed row).
     */
    private static List<MangaChapter> download(int button, String... titles) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        AppRepositoryManager repos = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        // The first run's source list, then the series and its chapters as the info page loads them.
        for (MangaSource source : repos.mangaSourceRepository.getSourcesByLanguage(Workspace.getInstance().config.getString("app-country")).blockingFirst()) {
            if (source.getId() == 71) {
                // What the first run's source picker stores.
                zalsavel.CategoryFilterManager.getInstance().setSource(source);
            }
        }
        repos.mangaRepository.getMangaById(102).blockingFirst();
        List<MangaChapter> chapters = repos.purchaseHelperRepository.loadChapters(102, false).blockingFirst();
        List<MangaChapter> chosen = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (String title : titles) {
            chosen.add(chapter(chapters, title));
            ids.add(chosen.get(chosen.size() - 1).getId());
        }

        // Job 21: signed in through the app's own sign-up, the series page's download button opens
        // the chapter picker, where the reader ticks the chapters.
        AccountJobsTest.signUp(app, "downloads" + accounts++ + "@example.org");
        Intent info = new MangaInfoLinkHandler().createIntent(app, "rofmr://mangaInfo?mid=102", null);
        MangaInfoActivity page = Robolectric.buildActivity(MangaInfoActivity.class, info).setup().get();
        RecyclerView blocks = page.findViewById(R.id.recyclerView);
        waitUntil(() -> {
            if (clickable(blocks, R.id.btnDownload) != null) {
                return true;
            }
            blocks.scrollBy(0, 200);
            return false;
        });
        clickable(blocks, R.id.btnDownload).performClick();
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("DeleteChapterDialog") != null
                && ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DeleteChapterDialog")).getView() != null
                && shown(((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DeleteChapterDialog")).getView(), titles[0]) != null);
        View picker = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DeleteChapterDialog")).getView();
        for (String title : titles) {
            tick(picker, title);
        }
        // An unpaid account (the billing stand-in answers unpaid, no rocks) is shown the new user's
        // currency info (the rock button) at the series' first download, and the slot's text button
        // once the series holds one; the series takes one of the default free download slots, so the
        // tap queues the ticked chapters and the system starts the service with the intent it was given.
        int other = button == R.id.download_button_icon ? R.id.download_button_text : R.id.download_button_icon;
        assertTrue(clickable(picker, button) != null);
        assertTrue(clickable(picker, other) == null);
        clickable(picker, button).performClick();
        runService();
        DownloadDao store = ServiceFacade.getDownloadCache();
        for (int id : ids) {
            waitUntil(() -> finished(store, id));
        }
        return chosen;
    }

    /** A new main screen on its Downloads tab, once the tab shows this text. */
    private static MainActivity downloadsTab(String text) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MainContainer") != null);
        main.findViewById(R.id.bottom_bar_action_download).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MainContainer") instanceof DownloadMainFragment
                && shown(tabView(main), text) != null);
        return main;
    }

    private static View tabView(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("MainContainer").getView();
    }

    /** A tap on the row that holds this view. */
    private static void clickRow(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The system starts the download service with the intent it was given, until it stops itself. */
    private static void runService() throws InterruptedException {
        App app = (App) RuntimeEnvironment.getApplication();
        waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), start.getComponent().getClassName());
        BackgroundService service = Robolectric.buildService(BackgroundService.class, start).create().startCommand(0, 1).get();
        waitUntil(() -> shadowOf(service).isStoppedBySelf());
    }

    /** The visible text view showing this text, with the screen laid out as on a phone. */
    static View shown(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    /** The shown text view with this text, as the screen is laid out now. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity of this class that the screen started (the update screen for the server's newer version may come first). */
    private static Intent started(Activity screen, Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The view of the dialog with this tag, once it lists the given title. */
    private static View dialog(AppCompatActivity screen, String tag, String title) throws InterruptedException {
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null
                && shown(((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getView(), title) != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** A tap on the chapter row showing this title. */
    private static void tick(View list, String title) {
        View row = shown(list, title);
        while (row.getId() != R.id.chapter_list_item && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shown(list, title);
    }

    /** The shown view with this id that takes clicks. */
    public static View clickable(View view, int id) {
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

    private static MangaChapter chapter(List<MangaChapter> chapters, String title) {
        for (MangaChapter chapter : chapters) {
            if (title.equals(chapter.getTitle())) {
                return chapter;
            }
        }
        throw new AssertionError("no " + title);
    }

    private static boolean finished(DownloadDao store, int chapterId) {
        DownloadTask task = store.queryDownloadTaskForChapter(chapterId, false);
        return task != null && task.isFinished();
    }

    private static void assertPagesStored(DownloadTask task, int pages) {
        assertEquals(DownloadTask.STATE_FINISH_SUCCESS, task.getState());
        List<String> files = task.getPageFilenames();
        assertEquals(pages, files.size());
        for (String file : files) {
            assertTrue(file, new File(file).length() > 0);
        }
    }

    /** The server's fixed port may be held a while by another test run on this machine. */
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
