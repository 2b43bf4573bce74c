package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.settings.AboutUsActivity;
import com.zalsavel.mangarock.android.screens.settings.TermsAndPoliciesActivity;
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalsavel.AppUtils;

/** Job 40: the More tab's about-us and terms rows; the terms open in the in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class InformationJobsTest {

    @Test
    public void termsRowOpensTheTermsInTheInAppWebPage() {
        App app = (App) RuntimeEnvironment.getApplication();
        TermsAndPoliciesActivity terms = Robolectric.buildActivity(TermsAndPoliciesActivity.class,
                new Intent(app, TermsAndPoliciesActivity.class)).setup().get();
        idle();
        terms.findViewById(R.id.terms_of_service).performClick();
        Intent web = shadowOf(terms).getNextStartedActivity();
        assertEquals(CustomWebSupportActivity.class.getName(), web.getComponent().getClassName());

        CustomWebSupportActivity page = Robolectric.buildActivity(CustomWebSupportActivity.class, web).setup().get();
        idle();
        WebView view = page.findViewById(R.id.web_view);
        assertEquals("https://legal.example/terms", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aboutUsShowsTheAppNameAndVersion() {
        App app = (App) RuntimeEnvironment.getApplication();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(app, AboutUsActivity.class)).setup().get();
        idle();
        TextView text = (TextView) ((android.view.ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.app_name_mr) + " " + AppUtils.getVersionName(), text.getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
