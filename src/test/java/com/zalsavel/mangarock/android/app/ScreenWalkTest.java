package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.StartUpTest.idle;
import static com.zalsavel.mangarock.android.app.StartUpTest.waitForStarted;
import static com.zalsavel.mangarock.android.app.StartUpTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableArray;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.manga_info.chapter.AllChapterActivity;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.select_source.SelectSourceReactActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import zalsavel.CategoryFilterManager;

/**
 * The screens a user reaches by touch from the start, on a phone of 360 by 740 dp with native graphics:
 * on each, every shown control has a size, lies on the screen and is not covered, and each touch of the
 * walk reaches its control. With {@code -Dstart.print=true} each screen's views are printed with their
 * places, and saved as PNGs under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @Test
    public void eachScreenFromTheStartShowsItsControlsOnAPhone() throws Exception {
        DevServer server = DevServer.start();
        ActivityController<MainActivity> mainScreen = null;
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            Activity bootstrap = Robolectric.buildActivity(BootstrapActivity.class, StartUpTest.launcherIntent(app)).setup().get();
            ShadowActivity.IntentForResult pickRequest = StartUpTest.waitForStartedForResult(bootstrap);
            Activity picker = Robolectric.buildActivity(SelectSourceReactActivity.class, pickRequest.intent).setup().get();
            // The picker's JS (not in the tree) lists the sources and chooses the first.
            NativeMangaDataManagerBridge sources = StartUpTest.sourceBridge(app);
            ReadableArray sourceList = (ReadableArray) StartUpTest.call(p -> sources.retrieveSourceList("", true, p)).get();
            String msid = String.valueOf(sourceList.getMap(0).getInt("msid"));
            StartUpTest.call(p -> sources.setCurrentSourceWithID("", msid, p));
            waitUntil(picker::isFinishing);
            shadowOf(bootstrap).receiveResult(pickRequest.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            mainScreen = Robolectric.buildActivity(MainActivity.class, waitForStarted(bootstrap)).setup();
            MainActivity main = mainScreen.get();
            waitUntil(() -> find(main.findViewById(R.id.view_pager), "Falling Orchard") != null);
            check("main", main);

            // Discover's tabs: For You, All, Latest.
            TabLayout tabs = main.findViewById(R.id.tab_layout);
            ViewPager pages = main.findViewById(R.id.view_pager);
            for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
                ScreenCheck.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
                idle();
                assertEquals(i, pages.getCurrentItem());
                check("discover-" + i, main);
            }

            // A series card in For You opens the series page.
            ScreenCheck.tap(card(find(pages, "Falling Orchard")));
            idle();
            Intent series = next(main, MangaInfoActivity.class);
            ActivityController<MangaInfoActivity> seriesScreen = Robolectric.buildActivity(MangaInfoActivity.class, series).setup();
            MangaInfoActivity seriesPage = seriesScreen.get();
            waitUntil(() -> find(seriesPage.getWindow().getDecorView(), "Falling Orchard") != null);
            check("series", seriesPage);
            // Scrolled past its header, the page slides its dock in: the chapter button opens all chapters.
            View dock = seriesPage.findViewById(R.id.dockBottomArea);
            RecyclerView list = seriesPage.findViewById(R.id.recyclerView);
            waitUntil(() -> {
                list.scrollBy(0, 200);
                // A frame drawn, as the screen draws each one: the list's scroll step runs then.
                ScreenCheck.draw(seriesPage);
                return dock.getY() == 0;
            });
            check("series-scrolled", seriesPage);
            ScreenCheck.tap(seriesPage.findViewById(R.id.btn_chapter));
            idle();
            Activity chapters = Robolectric.buildActivity(AllChapterActivity.class, next(seriesPage, AllChapterActivity.class)).setup().get();
            idle();
            check("all-chapters", chapters);
            seriesScreen.pause().stop().destroy();

            // The bottom bar's tabs.
            BottomNavigationView bar = main.findViewById(R.id.bottom_bar);
            int[] items = {R.id.bottom_bar_action_favorite, R.id.bottom_bar_action_recent,
                    R.id.bottom_bar_action_download, R.id.bottom_bar_action_more};
            for (int item : items) {
                ScreenCheck.tap(main.findViewById(item));
                idle();
                assertEquals(item, bar.getSelectedItemId());
                check(main.getResources().getResourceEntryName(item), main);
            }

            // The More tab's settings row opens the settings.
            View settingsRow = find(main.findViewById(R.id.drawer_recycler_view), app.getString(R.string.viewer_Advanced_Settings));
            ScreenCheck.tap(settingsRow);
            idle();
            Activity settings = Robolectric.buildActivity(SettingsActivity.class, next(main, SettingsActivity.class)).setup().get();
            idle();
            check("settings", settings);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "\nfaults seen before:\n" + String.join("\n", faults), e);
        } finally {
            if (mainScreen != null) {
                mainScreen.pause().stop().destroy();
            }
            server.stop();
            CategoryFilterManager.getInstance().setSource(null);
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Each screen's faults, listed all together once the walk ends. */
    private final List<String> faults = new ArrayList<>();

    private void check(String screen, Activity activity) {
        if (Boolean.getBoolean("start.print")) {
            System.out.println("== " + screen + " (" + activity.getClass().getName() + ")");
            ScreenCheck.print(activity);
            ScreenCheck.save(activity, "walk-" + screen);
        }
        for (String fault : ScreenCheck.faults(activity)) {
            faults.add(screen + ": " + fault);
        }
    }

    /** The started screen of the given class; others the screen opened meanwhile are passed over. */
    private static Intent next(Activity from, Class<?> screen) {
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (started.getComponent().getClassName().equals(screen.getName())) {
                return started;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not opened");
    }

    /** The clickable view that holds the text: the card or row a user touches. */
    private static View card(View text) {
        View view = text;
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first shown text view with the text that is on the screen, if one is; else the first shown one. */
    private static View find(View view, String text) {
        View found = find(view, text, true);
        return found != null ? found : find(view, text, false);
    }

    private static View find(View view, String text, boolean onScreen) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()
                && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
