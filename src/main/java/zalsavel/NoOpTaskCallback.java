/*
 * GcmTaskHandler whose scheduleTask and runTask both ignore their arguments and return false,
 * without scheduling or running anything.
 */
package zalsavel;

import android.content.ComponentName;

import com.google.android.gms.gcm.Task;

public final class NoOpTaskCallback implements GcmTaskHandler {
    @Override
    public final boolean scheduleTask(ComponentName componentName, String str) {
        return false;
    }

    @Override
    public final boolean runTask(Task task) {
        return false;
    }
}
