package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.DisableSwipeViewPager;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;
import com.zalsavel.mangarock.android.screens.wallpaper.main.MainWallpaperActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.main.PopularWallpaperFragment;
import com.zalsavel.mangarock.android.screens.wallpaper.main.UnlockedWallpaperFragment;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;
import java.io.File;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

import zalsavel.FirebaseAccount;
import zalsavel.AppComponentHolder;
import zalsavel.RecordMarkerL;
import zalsavel.UrlHandlerRegistry;
import zalsavel.WallpaperAdapter;
import zalsavel.WallpaperDetailPagerAdapter;
import zalsavel.WallpaperPage;

/**
 * Job 34: wallpapers. New, Popular and Unlocked list what the local server computes; unlocking a
 * priced one is refused without rocks; a free one unlocks and is set as the wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {

    @After
    public void signOut() {
        FirebaseAccount.getInstance().clearAuthState();
        EventBus.getDefault().removeStickyEvent(WallpaperPage.class);
    }

    @Test
    public void wallpapersComeFromTheLocalServerAndOnlyAFreeOneUnlocks() throws Exception {
        DevServer server = DevServer.start(0);
        RecordMarkerL endpoints = AppComponentHolder.instance.appInjector.getEndpointConfig();
        String parse = endpoints.getString("rofmr_parse_server_endpoint");
        String images = endpoints.getString("rofmr_wallpaper_server_endpoint");
        ActivityController<MainWallpaperActivity> main = null;
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            endpoints.putString("rofmr_parse_server_endpoint", server.baseUrl() + "parse/");
            endpoints.putString("rofmr_wallpaper_server_endpoint", server.baseUrl() + "wallpapers/");
            String link = "rofmr://extensions_wallpapers";
            ActivityController<WallpaperBootstrapActivity> intro = Robolectric.buildActivity(WallpaperBootstrapActivity.class,
                    UrlHandlerRegistry.findHandler(link).createIntent(app, link, null)).setup();
            intro.get().findViewById(R.id.btn_wallpaper_start_browsing).performClick();
            Intent next = shadowOf(intro.get()).getNextStartedActivity();
            intro.pause().stop().destroy();
            assertEquals(MainWallpaperActivity.class.getName(), next.getComponent().getClassName());

            main = Robolectric.buildActivity(MainWallpaperActivity.class, next).setup();
            MainWallpaperActivity screen = main.get();
            // New: the two new packs of catalog.json (Sky, Sea), and nothing else.
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(2, list.getAdapter().getItemCount());
            // The tabs' pager has the screen's room: the New list is laid out with a height.
            waitUntil(() -> list.getHeight() > 0);

            // Popular: all four, the popular ones (Sea, Hill) first.
            TabLayout tabs = screen.findViewById(R.id.tabs);
            tabs.getTabAt(1).select();
            RecyclerView popular = listOf(screen, PopularWallpaperFragment.class);
            waitUntil(() -> popular.getAdapter() != null && popular.getAdapter().getItemCount() >= 4);
            assertEquals("Sea", name(popular, 0));
            assertEquals("Hill", name(popular, 1));

            // Sea (30 rocks) opened from the New list by a new user, who owns no rocks: unlocking is refused.
            tabs.getTabAt(0).select();
            AccountJobsTest.signUp(app, "wallpaper.reader@example.org");
            ActivityController<WallpaperDetailActivity> sea = open(screen, list, 1);
            // Its Unlock button shows the price beside the rock icon.
            Button priced = sea.get().findViewById(R.id.btn_Unlock_for_rock);
            assertTrue(priced.getText().toString(), priced.getText().toString().contains("30"));
            assertEquals(1, ((Spanned) priced.getText()).getSpans(0, priced.length(), ImageSpan.class).length);
            priced.performClick();
            Dialog refused = waitForDialog(null);
            TextView message = refused.findViewById(android.R.id.message);
            assertEquals(app.getString(R.string.wallpaper_Not_enough_rocks_message), message.getText().toString());
            refused.dismiss();
            sea.pause().stop().destroy();

            // Sky costs nothing: unlocking it goes through the rock ledger, which records it, and it is set as the wallpaper.
            ActivityController<WallpaperDetailActivity> sky = open(screen, list, 0);
            Button unlock = sky.get().findViewById(R.id.btn_Unlock_for_rock);
            assertEquals(app.getString(R.string.wallpaper_Unlock_For_Free), unlock.getText().toString());
            unlock.performClick();
            Dialog confirm = waitForDialog(refused);
            ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            View unlocked = sky.get().findViewById(R.id.wallpaper_detail_unlocked);
            waitUntil(() -> unlocked.getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            sky.get().findViewById(R.id.btn_wallpaper_set_wallpaper).performClick();
            ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(app));
            waitUntil(() -> wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            assertEquals(256, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            sky.pause().stop().destroy();

            // Unlocked: the one the ledger recorded for this user.
            tabs.getTabAt(2).select();
            RecyclerView owned = listOf(screen, UnlockedWallpaperFragment.class);
            waitUntil(() -> owned.getAdapter() != null && owned.getAdapter().getItemCount() >= 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(1, owned.getAdapter().getItemCount());
            assertEquals("Sky", name(owned, 0));
        } finally {
            if (main != null) main.pause().stop().destroy();
            endpoints.putString("rofmr_parse_server_endpoint", parse);
            endpoints.putString("rofmr_wallpaper_server_endpoint", images);
            server.stop();
        }
    }

    @Test
    public void aDownloadedImageIsWholeWhenItsDownloadCompletes() throws Exception {
        DevServer server = DevServer.start(0);
        try {
            // The wallpaper page decodes the file as soon as its download completes.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "whole.png");
            long[] atComplete = {-1};
            WallpaperHelper.downloadIfMissing(file.getPath(), server.baseUrl() + "resize/w/64x64.png")
                    .doOnComplete(() -> atComplete[0] = file.length()).blockingSubscribe();
            assertTrue(file.length() > 0);
            assertEquals(file.length(), atComplete[0]);
        } finally {
            server.stop();
        }
    }

    /** Taps the row as a user does and opens the detail screen it starts, once its page has loaded. */
    private static ActivityController<WallpaperDetailActivity> open(MainWallpaperActivity screen, RecyclerView list, int position) throws Exception {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container).performClick();
        ActivityController<WallpaperDetailActivity> detail = Robolectric.buildActivity(WallpaperDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        // The unlock button does nothing while the page is loading; its bar (price or free) shows once the purchase state is read.
        waitUntil(() -> {
            DisableSwipeViewPager pages = detail.get().mViewPager;
            Fragment page = ((WallpaperDetailPagerAdapter) pages.getAdapter()).fragments.get(pages.getCurrentItem());
            return page != null && page.getView() != null && page.getView().findViewById(R.id.loading).getVisibility() != View.VISIBLE
                    && detail.get().findViewById(R.id.wallpaper_detail_locked).getVisibility() == View.VISIBLE;
        });
        return detail;
    }

    private static RecyclerView listOf(MainWallpaperActivity screen, Class<? extends BaseWallpaperListFragment> type) throws Exception {
        waitUntil(() -> find(screen, type) != null && find(screen, type).getView() != null);
        return find(screen, type).getView().findViewById(R.id.recycler_view);
    }

    private static Fragment find(MainWallpaperActivity screen, Class<? extends BaseWallpaperListFragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    private static String name(RecyclerView list, int position) {
        return ((WallpaperAdapter) list.getAdapter()).wallpapers.get(position).getName();
    }

    private static Dialog waitForDialog(Dialog previous) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
