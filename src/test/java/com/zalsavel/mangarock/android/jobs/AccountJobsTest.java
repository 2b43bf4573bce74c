package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeAccountManagerBridge;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zalsavel.FirebaseAccount;
import zalsavel.AppComponentHolder;
import zalsavel.UrlHandlerRegistry;
import zalsavel.UserAccountManager;

/**
 * Job 25: the account screen's sign-up signs the new user in, verifies the address and saves the profile; the
 * More tab's header shows the saved name.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void signUpSignsInAndTheProfileIsSaved() throws Exception {
        DevServer server = serverOnItsPort();
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            MCLBridgeModuleBridge account = signUp(app, "new.reader@example.org");
            UserAccountManager user = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;
            assertTrue(user.isGuest());
            assertEquals("new.reader@example.org", user.getUserEmail());
            assertTrue(user.isEmailVerified());

            Answer data = new Answer();
            module(app, NativeAccountManagerBridge.class).retrieveUserData("", data);
            assertTrue(String.valueOf(data.await()), data.resolved);

            // The profile is saved with a name and an avatar picked from the device.
            File avatar = new File(app.getCacheDir(), "avatar.png");
            try (FileOutputStream out = new FileOutputStream(avatar)) {
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Answer save = new Answer();
            account.performSaveChangeDataForCurrentUser("reader_tag", "new.reader@example.org", "New Reader", avatar.getPath(), save);
            assertTrue(String.valueOf(save.await()), save.resolved);
            assertEquals("New Reader", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
            assertNotNull(FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl());
            assertEquals("new.reader@example.org", ((ReadableMap) save.value).getString("email"));

            // The More tab's header shows the saved name, and again after signing out and in.
            assertEquals("New Reader", moreTabName());
            FirebaseAccount.getInstance().clearAuthState();
            Answer in = new Answer();
            account.signInUserWithUsernameAndPassword("new.reader@example.org", "secret-12", in);
            assertTrue(String.valueOf(in.await()), in.resolved);
            assertEquals("New Reader", moreTabName());
        } finally {
            server.stop();
        }
    }

    /** The name in the More tab's header, on a main screen that is closed again. */
    private static String moreTabName() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = screen.get();
            idle();
            main.findViewById(R.id.bottom_bar_action_more).performClick();
            idle();
            return ((TextView) main.findViewById(R.id.username)).getText().toString();
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** The account lives for the whole test run: later tests start signed out, as after the app's own sign-out. */
    @After
    public void signOut() {
        FirebaseAccount.getInstance().clearAuthState();
    }

    /** Opens the account screen as its link does and signs up there as its JS would; the screen stays open. */
    public static MCLBridgeModuleBridge signUp(App app, String email) throws Exception {
        Intent intent = UrlHandlerRegistry.findHandler("rofmr://account").createIntent(app, "rofmr://account", null);
        Robolectric.buildActivity(MRCloudReactNativeActivity.class, intent).setup();
        idle();
        MCLBridgeModuleBridge account = module(app, MCLBridgeModuleBridge.class);
        Answer signUp = new Answer();
        account.signUpUserWithUsernameAndPassword(email, "secret-12", signUp);
        assertTrue(String.valueOf(signUp.await()), signUp.resolved);
        return account;
    }

    @SuppressWarnings("unchecked")
    static <T> T module(App app, Class<T> type) throws Exception {
        Object manager = app.getReactNativeHost().getReactInstanceManager();
        Field field = manager.getClass().getDeclaredField("nativeModules");
        field.setAccessible(true);
        for (Object module : ((Map<String, Object>) field.get(manager)).values()) {
            if (type.isInstance(module)) {
                return (T) module;
            }
        }
        throw new AssertionError(type.getName());
    }

    /** What a module's method answered to JS. */
    static class Answer implements Promise {
        volatile boolean done;
        volatile boolean resolved;
        volatile Object value;

        @Override
        public void resolve(Object value) {
            this.value = value;
            resolved = true;
            done = true;
        }

        @Override
        public void reject(String code, String message) {
            value = code + ": " + message;
            done = true;
        }

        @Override
        public void reject(Throwable throwable) {
            value = throwable;
            done = true;
        }

        Object await() throws InterruptedException {
            long end = System.currentTimeMillis() + 30_000;
            while (!done) {
                assertFalse("timed out", System.currentTimeMillis() > end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            return value;
        }
    }

    /** The local server on the port the settings name, 8733; another run may hold it for a while. */
    static DevServer serverOnItsPort() throws Exception {
        long end = System.currentTimeMillis() + 300_000;
        while (true) {
            try {
                return DevServer.start();
            } catch (java.net.BindException e) {
                assertFalse("port 8733 stays taken", System.currentTimeMillis() > end);
                Thread.sleep(1000);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
