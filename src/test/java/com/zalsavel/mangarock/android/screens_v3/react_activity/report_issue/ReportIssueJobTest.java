package com.zalsavel.mangarock.android.screens_v3.react_activity.report_issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.AppComponentHolder;
import zalsavel.MangaInfoLinkHandler;
import zalsavel.MangaReactPackage;
import zalsavel.Workspace;

/**
 * Reporting an issue about a series: from the series page's Report action a reader without an
 * account gets the account dialog, whose Continue opens the account screen; once signed up there
 * (through the account screen's bridge, as its JS does), the same action opens the report screen,
 * whose JS sends "Wrong pages" through NativeReportIssueSupport, and the local server stores the report.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportIssueJobTest {

    @Test
    public void aSignedInReaderSendsAReportThatTheServerStores() throws Exception {
        DevServer server = startServer();
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository
                    .getSourcesByLanguage(Workspace.getInstance().config.getString("app-country")).blockingFirst();
            Intent info = new MangaInfoLinkHandler().createIntent(app, "rofmr://mangaInfo?mid=102", null);
            MangaInfoActivity page = Robolectric.buildActivity(MangaInfoActivity.class, info).setup().get();
            waitUntil(() -> shows(page.getWindow().getDecorView(), "Wandering Blade"));

            // Without an account: the account dialog.
            assertTrue(shadowOf(page).clickMenuItem(R.id.action_report));
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(shows(dialog.getWindow().getDecorView(), app.getString(R.string.report_issue_account_message)));
            // Continue opens the account screen, whose JS signs up through the app's bridge module.
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(MRCloudReactNativeActivity.class.getName(), signIn.intent.getComponent().getClassName());
            Activity accountScreen = Robolectric.buildActivity(MRCloudReactNativeActivity.class, signIn.intent).setup().get();
            // The account screen's JS signs up through the app's bridge module; the sign-up sends the
            // address's verification.
            MCLBridgeModuleBridge account = module(app, MCLBridgeModuleBridge.class);
            call(p -> account.signUpUserWithUsernameAndPassword("reporter@example.org", "secret-12", p));
            accountScreen.finish();

            // Signed in with a verified address, the series page's Report action opens the report
            // screen for the series, and its JS sends the report.
            assertTrue(shadowOf(page).clickMenuItem(R.id.action_report));
            idle();
            Intent report = shadowOf(page).getNextStartedActivity();
            assertEquals(ReportIssueActivity.class.getName(), report.getComponent().getClassName());
            Robolectric.buildActivity(ReportIssueActivity.class, report).setup();
            NativeReportIssueSupportBridge support = module(app, NativeReportIssueSupportBridge.class);
            call(p -> support.submitIssue("1.0", "Wrong pages", "mrs-serie-102",
                    "Chapter 2 shows the pages of chapter 3", "reporter@example.org", "", p));
            assertEquals(1, server.issues.size());
            JsonObject issue = server.issues.get(0);
            assertEquals("Wrong pages", issue.get("type").getAsString());
            assertEquals("mrs-serie-102", issue.get("oid").getAsString());
            assertEquals("Chapter 2 shows the pages of chapter 3", issue.get("description").getAsString());
            // The report names the signed-in account by its id.
            assertEquals(FirebaseAuth.getInstance().getUid(), issue.getAsJsonObject("device_info").get("UserId").getAsString());
        } finally {
            server.stop();
            // Process-wide singletons: later tests in this JVM start signed out, without a chosen source.
            zalsavel.FirebaseAccount.getInstance().clearAuthState();
            FirebaseAuth.getInstance().signOut();
            zalsavel.CategoryFilterManager.getInstance().setSource(null);
        }
    }

    /** A bridge module, made by the app's own package on the app's React context. */
    private static <T> T module(App app, Class<T> type) {
        ReactContext context = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        for (NativeModule module : new MangaReactPackage().createNativeModules((ReactApplicationContext) context)) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        throw new AssertionError("no module " + type);
    }

    private interface PromiseCall {
        void run(Promise promise) throws Exception;
    }

    /** Calls a bridge method as JS would and waits for its promise. */
    private static Object call(PromiseCall method) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Object> error = new AtomicReference<>();
        method.run(new Promise() {
            @Override
            public void resolve(Object value) {
                result.set(value == null ? "null" : value);
            }

            @Override
            public void reject(String code, String message) {
                error.set(code + ": " + message);
            }

            @Override
            public void reject(Throwable throwable) {
                error.set(throwable);
            }
        });
        waitUntil(() -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError("promise rejected: " + error.get());
        }
        return result.get();
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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
