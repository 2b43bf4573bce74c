package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageActivity;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalsavel.AppUtils;
import zalsavel.Workspace;

/** Job 39: choosing another language on the language screen stores it and restarts the app. */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobsTest {

    @Test
    public void choosingALanguageStoresItAndRestartsTheApp() {
        App app = (App) RuntimeEnvironment.getApplication();
        // What the launcher stores on each start while the user has not chosen a language.
        Workspace.getInstance().config.putString("app-language", AppUtils.getSupportedLanguage(app));
        String before = Workspace.getInstance().config.getString("app-language");

        // The More tab's Language row.
        SettingsLanguageActivity screen = Robolectric.buildActivity(SettingsLanguageActivity.class,
                new Intent(app, SettingsLanguageActivity.class)).setup().get();
        idle();
        layout(screen.getWindow().getDecorView());
        RecyclerView list = screen.findViewById(R.id.settings_language_recyclerview);
        assertNotNull(list);
        String[] languages = app.getResources().getStringArray(R.array.available_languages);
        assertEquals(languages.length, list.getChildCount());

        // Tap the first row that is not the current language; its radio button gets the check.
        int row = languages[0].equals(before) ? 1 : 0;
        list.getChildAt(row).performClick();
        idle();
        layout(screen.getWindow().getDecorView());
        assertTrue(((RadioButton) list.getChildAt(row).findViewById(R.id.settings_language_item_radio)).isChecked());

        // Leaving the screen stores the choice and starts the app again from its launcher.
        screen.onBackPressed();
        idle();
        assertEquals(languages[row], screen.mAppConfig.getString("app-language"));
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(BootstrapActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
