package com.zalsavel.mangarock.android.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalsavel.mangarock.android.notifications.worker.MangaUpdateWorker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import zalsavel.AppComponentHolder;
import zalsavel.Logger;
import zalsavel.NotificationUtils;
import zalsavel.PushErrorHandler;
import zalsavel.PushToggleConsumer;
import zalsavel.RxTransformers;

/**
 * Receives the app's push messages. A message carries a news item: pid and psid, with "data" and
 * "alert" as JSON text (the form NewsRepositoryImpl.downloadNews reads from the push payloads). The
 * item is stored with the news and shown as a notification. A message for new chapters of a series
 * (mid, cid as a comma list, psid) enqueues MangaUpdateWorker, which stores them and notifies.
 */
public class PushFirebaseServices extends FirebaseMessagingService {
    static final Logger logger = Logger.createLogger().tag("PushFirebaseServices").reset();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        logger.debug("push from %s: %s", message.getFrom(), data);
        if (data.get("mid") != null) {
            enqueueMangaUpdate(data);
            return;
        }
        try {
            JSONObject payload = new JSONObject();
            payload.put("pid", data.get("pid"));
            payload.put("psid", data.get("psid"));
            payload.put("data", new JSONObject(data.get("data")));
            payload.put("alert", new JSONObject(data.get("alert")));

            AppComponentHolder.instance.appInjector.getAppRepositoryManager().syncRepository.importData(payload)
                    .compose(RxTransformers.getComputationTransformer())
                    .subscribe(PushToggleConsumer.INSTANCE, PushErrorHandler.INSTANCE);

            Notification notification = NotificationUtils.createNotification(this, payload);
            if (notification != null) {
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(NotificationUtils.getNotificationChannel());
                }
                manager.notify(new Random().nextInt(), notification);
            }
        } catch (Exception e) {
            logger.error(e, "Could not read push message");
        }
    }

    /** The worker's input keys are the ones MangaUpdateWorker reads. */
    static void enqueueMangaUpdate(Map<String, String> data) {
        String cid = data.get("cid");
        String[] parts = cid == null || cid.isEmpty() ? new String[0] : cid.split(",");
        int[] cids = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            cids[i] = Integer.parseInt(parts[i].trim());
        }
        Map<String, Object> input = new HashMap<>();
        input.put("mid-extra", Integer.parseInt(data.get("mid")));
        input.put("cid-extra", cids);
        input.put("psid-extra", data.get("psid"));
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MangaUpdateWorker.class).setInputData(new Data.Builder().putAll(input).build()).build();
        WorkManager.getInstance().enqueue(Collections.singletonList(request));
    }

    /** The news item of a message was stored (or, FALSE, not). */
    public static void onNewsSaved(Boolean saved) {
        logger.debug("push news saved: %s", saved);
    }

    public static void onNewsSaveFailed(Throwable e) {
        logger.error(e, "Could not save push news");
    }
}
