package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import com.zalsavel.mangarock.android.screens.wallpaper.main.MainWallpaperActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.FirebaseAccount;
import zalsavel.AppComponentHolder;
import zalsavel.UrlHandlerRegistry;

/** Job 34: wallpapers; the New tab lists the local server's new packs, and unlocking one is refused without rocks. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {

    @After
    public void signOut() {
        FirebaseAccount.getInstance().clearAuthState();
    }

    @Test
    public void newWallpapersComeFromTheLocalServer() throws Exception {
        DevServer server = DevServer.start(0);
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            AppComponentHolder.instance.appInjector.getEndpointConfig().putString("rofmr_parse_server_endpoint", server.baseUrl() + "parse/");
            String link = "rofmr://extensions_wallpapers";
            WallpaperBootstrapActivity intro = Robolectric.buildActivity(WallpaperBootstrapActivity.class,
                    UrlHandlerRegistry.findHandler(link).createIntent(app, link, null)).setup().get();
            intro.findViewById(R.id.btn_wallpaper_start_browsing).performClick();
            Intent next = shadowOf(intro).getNextStartedActivity();
            assertEquals(MainWallpaperActivity.class.getName(), next.getComponent().getClassName());

            MainWallpaperActivity screen = Robolectric.buildActivity(MainWallpaperActivity.class, next).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            long end = System.currentTimeMillis() + 30_000;
            while (list.getAdapter() == null || list.getAdapter().getItemCount() < 2) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            // The two new packs of catalog.json (Sky, Sea), and nothing else.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(2, list.getAdapter().getItemCount());

            // Sea (30 rocks) opened from the list by a new user, who owns no rocks: unlocking is refused.
            AccountJobsTest.signUp(app, "wallpaper.reader@example.org");
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
            WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class,
                    shadowOf(screen).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            detail.findViewById(R.id.btn_Unlock_for_rock).performClick();
            end = System.currentTimeMillis() + 30_000;
            while (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(android.R.id.message) == null) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(app.getString(R.string.wallpaper_Not_enough_rocks_message), message.getText().toString());
        } finally {
            server.stop();
        }
    }
}
