package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.manga_info.artwork_viewer.ArtworkViewerActivity;
import com.zalsavel.mangarock.android.manga_info.chapter.AllChapterActivity;
import com.zalsavel.mangarock.android.manga_info.list_character.CharacterListActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A series' info page, opened through the app's rofmr://mangaInfo link, shows its title, genres and
 * chapter list; "More info" adds its artwork and characters; the characters' "view all" opens the
 * character list (sorted by name) and an artwork opens the artwork viewer; the chapter button opens
 * all chapters under their sort header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MangaInfoPageTest {

    @Test
    public void infoLinkOpensThePageWithTitleAndChapters() throws Exception {
        DevServer server = startServer();
        MangaRockService service = MangaRockService.getInstance();
        service.httpConfig.putInt("http-max-retries", 1);
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            // The first run's source sync (what the source picker asks for), so the series' source is known.
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository
                    .getSourcesByLanguage(Workspace.getInstance().config.getString("app-country")).blockingFirst();
            Intent intent = new MangaInfoLinkHandler().createIntent(app, "rofmr://mangaInfo?mid=102", null);
            assertNotNull(intent);
            assertEquals(MangaInfoActivity.class.getName(), intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(MangaInfoActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // What the page shows while the user scrolls down through it, and up again: a block that loads
            // late may come in above the rows already scrolled past.
            List<String> shown = Arrays.asList("Wandering Blade", "Chapter 2", "Chapter 3", "Chapter 4", "Chapter 5");
            String lastRead = app.getString(R.string.manga_info_chapter_last_read);
            Set<String> seen = new LinkedHashSet<>();
            long end = System.currentTimeMillis() + 60_000;
            while (!(seen.containsAll(shown) && (seen.contains("Chapter 1") || seen.contains(lastRead))) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                seen.addAll(texts(activity.getWindow().getDecorView()));
                list.scrollBy(0, list.canScrollVertically(1) ? 200 : -100_000);
            }
            assertTrue(seen.toString(), seen.contains("Wandering Blade"));
            // Chapter 1 shows unless an earlier test of this JVM read chapter 2: the page then shows that
            // one as last read, with the chapters up next.
            assertTrue(seen.toString(), seen.contains("Chapter 1") || seen.contains(lastRead));
            for (int i = 2; i <= 5; i++) {
                assertTrue(seen.toString(), seen.contains("Chapter " + i));
            }
            // The series' key genre, as a tag of the genre rows, which the row lays out after it is shown.
            scrollUntil(activity, list, () -> list.findViewById(R.id.recycler_genres) != null);
            waitUntil(() -> find(list, "Adventure") != null);

            // More info: the page asks for artwork and characters and shows them.
            scrollUntil(activity, list, () -> find(list, app.getString(R.string.recent_menu_popup_More_info)) != null);
            clickUp(find(list, app.getString(R.string.recent_menu_popup_More_info)));
            scrollUntil(activity, list, () -> find(list, "Aki") != null);

            // The characters' view all (eleven of them) opens the character list, sorted by name.
            View viewAll = withId(list, R.id.btnViewAll);
            assertNotNull(viewAll);
            viewAll.performClick();
            Intent listIntent = shadowOf(activity).getNextStartedActivity();
            assertEquals(CharacterListActivity.class.getName(), listIntent.getComponent().getClassName());
            Activity characters = Robolectric.buildActivity(CharacterListActivity.class, listIntent).setup().get();
            RecyclerView characterList = characters.findViewById(R.id.recycler_view);
            scrollUntil(characters, characterList, () -> find(characterList, "Aki") != null);
            List<String> names = texts(characterList);
            assertTrue(names.toString(), names.indexOf("Aki") < names.indexOf("Bram"));

            // An artwork opens the artwork viewer on it.
            scrollUntil(activity, list, () -> withId(list, R.id.artwork_holder) != null);
            withId(list, R.id.artwork_holder).performClick();
            Intent artIntent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ArtworkViewerActivity.class.getName(), artIntent.getComponent().getClassName());
            AppCompatActivity art = Robolectric.buildActivity(ArtworkViewerActivity.class, artIntent).setup().get();
            assertEquals(app.getString(R.string.artwork_viewer_title, 1, 3), art.getSupportActionBar().getTitle());

            // The chapter button opens all chapters: the five, under the sort header with their count.
            activity.findViewById(R.id.btn_chapter).performClick();
            Intent chaptersIntent = shadowOf(activity).getNextStartedActivity();
            assertEquals(AllChapterActivity.class.getName(), chaptersIntent.getComponent().getClassName());
            ActivityController<AllChapterActivity> chapters = Robolectric.buildActivity(AllChapterActivity.class, chaptersIntent).setup();
            RecyclerView chapterList = chapters.get().findViewById(R.id.recycler_view);
            scrollUntil(chapters.get(), chapterList, () -> find(chapterList, app.getString(R.string.manga_info_number_chapter_many, 5)) != null);
            Set<String> listed = new LinkedHashSet<>();
            scrollUntil(chapters.get(), chapterList, () -> {
                listed.addAll(texts(chapterList));
                return listed.containsAll(Arrays.asList("Chapter 2", "Chapter 3", "Chapter 4", "Chapter 5"));
            });
            chapters.pause().stop().destroy();
        } finally {
            server.stop();
            // Process-wide singletons: later tests in this JVM start without a chosen source.
            CategoryFilterManager.getInstance().setSource(null);
            service.httpConfig.remove("http-max-retries");
        }
    }

    @Test
    public void bestToReadRowWithAnotherChapterStatusIsRebound() {
        // The same series' best-to-read row, built again after its chapter count changed.
        BestToReadEpoxyModel before = new BestToReadEpoxyModel().setSubtitle("BEST-TO-READmrs-serie-102").setData("4 chapters");
        BestToReadEpoxyModel after = new BestToReadEpoxyModel().setSubtitle("BEST-TO-READmrs-serie-102").setData("5 chapters");
        assertNotEquals(before, after);
    }

    /** Idles and scrolls the list down until the condition holds. */
    private static void scrollUntil(Activity activity, RecyclerView list, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            list.scrollBy(0, list.canScrollVertically(1) ? 200 : -100_000);
        }
    }

    /** Idles, the list kept where it is, until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The shown TextView with this text. */
    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with this id that reacts to a click. */
    private static View withId(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view or the nearest parent that takes the click. */
    private static void clickUp(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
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
