package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;
import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.AppComponentHolder;
import zalsavel.FirebaseAccount;
import zalsavel.FirebaseUserSync;
import zalsavel.RecordMarkerL;

/** Job 44: for an admin account, the settings screen's admin row opens the admin page, whose Apply stores the typed API version in the server config. */
@RunWith(RobolectricTestRunner.class)
public class AdminJobsTest {

    @Test
    public void applyStoresTheApiVersionAndTheQueryUrlAndOffersARestart() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The admin page is for a signed-in tester: an account made through the app's sign-up.
        CompletableFuture<Boolean> signUp = CompletableFuture.supplyAsync(() -> {
            try {
                return FirebaseAccount.getInstance().verifyCredentials("tester@example.com", "secret-1");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        long end = System.currentTimeMillis() + 30_000;
        while (!signUp.isDone()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        signUp.get();
        assertTrue(FirebaseAccount.getInstance().isSyncEnabled());
        RecordMarkerL config = AppComponentHolder.instance.appInjector.getConfig();
        String version = config.getString("service-client-query-version");
        String queryUrl = config.getString("service-query-url");

        // The account's user document marks it an admin; the app reads it, and the settings screen (as the
        // More tab opens it) then shows the admin row, which opens the admin page.
        String uid = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserLocale();
        FirebaseFirestore.getInstance().collection("Users").document(uid)
                .set(Collections.singletonMap("isAdmin", true), SetOptions.merge());
        // What the main screen does when it starts for a signed-in user: it reads the user's documents.
        FirebaseUserSync.loadUserData();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        idle();
        View row = settings.findViewById(R.id.open_admin_page);
        end = System.currentTimeMillis() + 30_000;
        while (row.getVisibility() != View.VISIBLE) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
        row.performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(AdminPageActivity.class.getName(), page.getComponent().getClassName());
        AdminPageActivity admin = Robolectric.buildActivity(AdminPageActivity.class, page).setup().get();
        idle();
        EditText api = admin.findViewById(R.id.api_edit);
        assertEquals(version, api.getText().toString());
        assertEquals(version, ((TextView) admin.findViewById(R.id.api_text)).getText().toString());

        String typed = version + "9";
        api.setText(typed);
        shadowOf(admin).clickMenuItem(R.id.apply);
        idle();

        assertEquals(typed, config.getString("service-client-query-version"));
        String newUrl = config.getString("service-query-url");
        assertNotEquals(queryUrl, newUrl);
        assertEquals(queryUrl.replace("/" + version, "/" + typed), newUrl);
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        assertEquals("Do you want to restart app to apply changes?",
                ((TextView) restart.findViewById(android.R.id.message)).getText().toString());
    }

    @After
    public void tearDown() {
        // The server config outlives the test in this JVM: later tests query the default API.
        RecordMarkerL config = AppComponentHolder.instance.appInjector.getConfig();
        config.remove("service-client-query-version");
        config.remove("service-query-url");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
