/*
 * Schedules and shows a delayed local notification through the Evernote job library. schedule
 * packs pid, title, message and action into the job extras and queues an exact job under the
 * "DelayNotificationJob" tag. It also stores the job id in preferences under a key built from the
 * pid, which cancel looks up to cancel the job. When the job runs, onRunJob rebuilds the
 * notification from the extras, posts it and removes the stored id.
 */
package zalsavel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.Random;

public final class NativeNotificationJob extends Job {
    @Override
    public final Job.Result onRunJob(Job.Params params) {
        PersistableBundleCompat extras = params.getExtras();

        String title = extras.getString("title", "");
        String message = extras.getString("message", "");
        String pid = extras.getString("pid", "");
        String action = extras.getString("action", "");

        // Missing extras default to empty strings. A null notification from the builder makes the
        // job report FAILURE and leaves the stored job id in place.
        Notification n = NotificationUtils.buildNotification(getContext(), title, message, pid, null, null, action);
        if (n == null) {
            return Job.Result.FAILURE;
        } else {
            NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android O and later a notification must belong to a channel, so the channel is
            // created before posting. Creating an existing channel again is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = NotificationUtils.getNotificationChannel();
                manager.createNotificationChannel(notificationChannel);
            }
            // A random id keeps successive notifications from replacing one another.
            int notificationId = new Random().nextInt();
            manager.notify(notificationId, n);

            PrefUtils.remove("native-notification-job-id-" + pid);

            return Job.Result.SUCCESS;
        }
    }

    public static void schedule(String pid, String title, String message, String action, long exactInMs) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString("pid", pid);
        extras.putString("title", title);
        extras.putString("message", message);
        extras.putString("action", action);

        JobRequest job = new JobRequest.Builder("DelayNotificationJob")
                .setExact(exactInMs)
                .setExtras(extras)
                .build();
        JobManager.instance().schedule(job);

        int jobId = job.getJobId();
        // The id is stored after scheduling so that cancel can find it. Scheduling twice for the
        // same pid overwrites the earlier id, and cancel can then no longer reach the earlier job.
        PrefUtils.putInt("native-notification-job-id-" + pid, jobId);
    }

    public static void cancel(String pid) {
        int jobId = PrefUtils.getInt("native-notification-job-id-" + pid, -1);
        // -1 is the default for "nothing stored", and any negative id is treated as absent.
        if (jobId >= 0) {
            JobManager.instance().cancel(jobId);
            PrefUtils.remove("native-notification-job-id-" + pid);
        }
    }
}
