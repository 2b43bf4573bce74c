package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeLinkHandlerBridge;
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zalsavel.MangaReactPackage;

/** Job 2: a link opened from a React screen's JS (NativeLinkHandler.openURL) opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {

    @Test
    public void customWebLinkFromJsOpensTheInAppWebPage() {
        App app = (App) RuntimeEnvironment.getApplication();
        // A React screen in front (the account screen); its JS asks the native side to open a link.
        MRCloudReactNativeActivity screen = Robolectric.buildActivity(MRCloudReactNativeActivity.class,
                new Intent(app, MRCloudReactNativeActivity.class)).setup().get();
        idle();
        NativeLinkHandlerBridge links = bridge(app);
        AtomicReference<Object> done = new AtomicReference<>();
        links.openURL("", "rofmr://customWeb?url=help.example%2Fguide", promise(done));
        idle();
        assertEquals(Boolean.TRUE, done.get());

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CustomWebSupportActivity.class.getName(), next.getComponent().getClassName());
        CustomWebSupportActivity page = Robolectric.buildActivity(CustomWebSupportActivity.class, next).setup().get();
        idle();
        assertEquals("http://help.example/guide", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The bridge module as the app's React package makes it on the app's React context. */
    private static NativeLinkHandlerBridge bridge(App app) {
        ReactInstanceManager react = app.getReactNativeHost().getReactInstanceManager();
        react.createReactContextInBackground();
        for (NativeModule module : new MangaReactPackage().createNativeModules(
                (ReactApplicationContext) react.getCurrentReactContext())) {
            if (module instanceof NativeLinkHandlerBridge) {
                return (NativeLinkHandlerBridge) module;
            }
        }
        throw new AssertionError("no NativeLinkHandler module");
    }

    private static Promise promise(AtomicReference<Object> result) {
        return new Promise() {
            @Override
            public void resolve(Object value) {
                result.set(value);
            }

            @Override
            public void reject(String code, String message) {
                result.set(code + ": " + message);
            }

            @Override
            public void reject(Throwable throwable) {
                result.set(throwable);
            }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
