package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A series' info page, opened through the app's rofmr://mangaInfo link, shows its title and chapter list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MangaInfoPageTest {

    @Test
    public void infoLinkOpensThePageWithTitleAndChapters() throws Exception {
        DevServer server = DevServer.start(0);
        MangaRockService service = MangaRockService.getInstance();
        service.serviceConfig.putString("service-query-url", server.baseUrl() + "api/query/v1/");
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
            // What the page shows while the user scrolls down through it.
            Set<String> seen = new LinkedHashSet<>();
            long end = System.currentTimeMillis() + 60_000;
            while ((!seen.contains("Chapter 5") || list.canScrollVertically(1)) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                seen.addAll(texts(activity.getWindow().getDecorView()));
                list.scrollBy(0, 200);
            }
            assertTrue(seen.toString(), seen.contains("Wandering Blade"));
            for (int i = 1; i <= 5; i++) {
                assertTrue(seen.toString(), seen.contains("Chapter " + i));
            }
        } finally {
            server.stop();
            // Process-wide singletons: later tests in this JVM start without a chosen source.
            CategoryFilterManager.getInstance().setSource(null);
            service.serviceConfig.remove("service-query-url");
            service.httpConfig.remove("http-max-retries");
        }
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
}
