package com.zalsavel.mangarock.android.screens_v3.bootstrap;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Tells the app's main process from its other processes.
 */
public final class ProcessPhoenix {
    private ProcessPhoenix() {
    }

    /**
     * True when this process is the one named after the app's package.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null || activityManager.getRunningAppProcesses() == null) {
            return false;
        }
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.pid == myPid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
