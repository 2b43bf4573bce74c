/*
 * Interface with two boolean methods: runTask takes a GCM Task, scheduleTask a component and
 * string.
 */
package zalsavel;

import android.content.ComponentName;

import com.google.android.gms.gcm.Task;

public interface GcmTaskHandler {
    boolean runTask(Task task);

    boolean scheduleTask(ComponentName componentName, String str);
}
