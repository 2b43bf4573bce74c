package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Start-up: the test host runs the app in the process App's main-process check looks for, with the app's resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppProcessTest {

    @Test
    public void theAppRunsInItsMainProcessWithItsOwnResources() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo own = null;
        for (ActivityManager.RunningAppProcessInfo info
                : ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                own = info;
            }
        }
        assertEquals("com.zalsavel.mangarock.android.lotus", own.processName);
        assertEquals("Manga Reader", app.getString(com.zalsavel.mangarock.android.R.string.app_name));
        assertEquals(com.zalsavel.mangarock.android.R.string.app_name,
                com.zalsavel.mangarock.android.lotus.R.string.app_name);
    }
}
