package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.v14.PlatformAlarmReceiver;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeAppNotificationBridge;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import zalsavel.MangaReactPackage;

/** Job 46: a local notification scheduled from JS is posted when its time comes. */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationJobsTest {

    @Test
    public void notificationScheduledFromJsIsPostedAtItsTime() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        NativeAppNotificationBridge bridge = bridge(app);

        // What the JS does: one notification a minute from now, opening the favourites tab.
        AtomicReference<Object> done = new AtomicReference<>();
        bridge.scheduleLocalNotification("news", "m1", "New chapters", "Your series have updates",
                System.currentTimeMillis() + 60_000, "", "rofmr://favorites", promise(done));
        assertEquals(Boolean.TRUE, done.get());

        // The job waits for its alarm; nothing is posted yet. (The job library is a process-wide
        // singleton: its context is the application it was created with.)
        Method contextOf = JobManager.class.getDeclaredMethod("getContext");
        contextOf.setAccessible(true);
        Context jobs = (Context) contextOf.invoke(JobManager.instance());
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        assertEquals(0, notifications.size());
        ShadowAlarmManager alarms = shadowOf(jobs.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);

        // The alarm goes off: the system delivers its broadcast to the job library's receiver,
        // which hands the job to its service.
        new PlatformAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        @SuppressWarnings("unchecked")
        Class<Service> serviceClass = (Class<Service>) Class.forName(service.getComponent().getClassName());
        Robolectric.buildService(serviceClass, service).create().startCommand(0, 1);

        long end = System.currentTimeMillis() + 30_000;
        while (notifications.size() == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(10);
        }
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("New chapters", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your series have updates", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A tap opens the link's screen over the main screen.
        List<Intent> opens = shadowOf(posted.contentIntent).getSavedIntents() == null ? null
                : java.util.Arrays.asList(shadowOf(posted.contentIntent).getSavedIntents());
        assertNotNull(opens);
        assertEquals(MainActivity.class.getName(), opens.get(0).getComponent().getClassName());
        assertEquals("rofmr://favorites", opens.get(opens.size() - 1).getStringExtra("action_url"));
    }

    /** The bridge module as the app's React package makes it on the app's React context. */
    private static NativeAppNotificationBridge bridge(App app) {
        ReactInstanceManager react = app.getReactNativeHost().getReactInstanceManager();
        react.createReactContextInBackground();
        for (NativeModule module : new MangaReactPackage().createNativeModules(
                (ReactApplicationContext) react.getCurrentReactContext())) {
            if (module instanceof NativeAppNotificationBridge) {
                return (NativeAppNotificationBridge) module;
            }
        }
        throw new AssertionError("no NativeAppNotification module");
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
