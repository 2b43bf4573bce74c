package zalsavel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class NativeNotificationJob extends Job {
    @Override
    public final Job.Result onRunJob(Job.Params params) {
        if (params.extras == null) {
            JobRequest request = params.request;
            if (request.config.extras == null && !TextUtils.isEmpty(request.config.extrasJson)) {
                request.config.extras = JobExtras.fromString(request.config.extrasJson);
            }
            params.extras = request.config.extras;
            if (params.extras == null) {
                params.extras = new JobExtras();
            }
        }
        JobExtras extras = params.extras;

        String title;
        {
            Object titleObj = extras.values.get("title");
            title = titleObj instanceof String ? (String) titleObj : "";
        }
        String message;
        {
            Object messageObj = extras.values.get("message");
            message = messageObj instanceof String ? (String) messageObj : "";
        }
        String pid;
        {
            Object pidObj = extras.values.get("pid");
            pid = pidObj instanceof String ? (String) pidObj : "";
        }
        String action;
        {
            Object actionObj = extras.values.get("action");
            action = actionObj instanceof String ? (String) actionObj : "";
        }

        Notification n = NotificationUtils.buildNotification(getContext(), title, message, pid, null, null, action);
        if (n == null) {
            return Job.Result.FAILURE;
        } else {
            NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = NotificationUtils.getNotificationChannel();
                manager.createNotificationChannel(notificationChannel);
            }
            int notificationId = new Random().nextInt();
            manager.notify(notificationId, n);

            PrefUtils.remove("native-notification-job-id-" + pid);

            return Job.Result.SUCCESS;
        }
    }

    public static void schedule(String pid, String title, String message, String action, long exactInMs) {
        JobExtras extras = new JobExtras();
        extras.values.put("pid", pid);
        extras.values.put("title", title);
        extras.values.put("message", message);
        extras.values.put("action", action);

        JobRequest.Builder builder = new JobRequest.Builder("NativeAppNotification");
        builder.exact = true;
        // Clamp the delay to the largest supported exact window
        if (exactInMs > 6148914691236517204L) {
            JobRequest.getLogger().log("exactInMs clamped from %d days to %d days",
                    TimeUnit.MILLISECONDS.toDays(exactInMs),
                    TimeUnit.MILLISECONDS.toDays(6148914691236517204L));
            exactInMs = 6148914691236517204L;
        }
        JobRequest.Builder windowBuilder = builder.setExecutionWindow(exactInMs, exactInMs);
        windowBuilder.extras = new JobExtras(extras);
        JobRequest job = windowBuilder.build();
        JobManager.instance().schedule(job);

        int jobId = job.config.jobId;
        PrefUtils.putInt("native-notification-job-id-" + pid, jobId);
    }

    public static void cancel(String pid) {
        int jobId = PrefUtils.getInt("native-notification-job-id-" + pid, -1);
        if (jobId >= 0) {
            JobManager.instance().cancel(jobId);
            PrefUtils.remove("native-notification-job-id-" + pid);
        }
    }
}
