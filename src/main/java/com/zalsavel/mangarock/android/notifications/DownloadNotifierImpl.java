package com.zalsavel.mangarock.android.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zalsavel.AppComponentHolder;
import zalsavel.DownloadNotifier;

/**
 * The download notification of the background download service. The series being downloaded are
 * also kept in preferences (JSON), so after a restart the app knows downloads are still active and
 * resumes the service.
 */
public final class DownloadNotifierImpl implements DownloadNotifier {
    static final String CHANNEL_ID = "downloads";
    static final int NOTIFICATION_ID = 9999;
    static final String PREFS = "download-notifier";
    static final String KEY_ACTIVE = "active-downloads";
    private static DownloadNotifierImpl instance;

    public Gson mGson;
    private final Context context;
    private final Map<Integer, MangaSummary> downloads = new LinkedHashMap<>();
    private int numQueued;
    private int numInProgress;
    private boolean foreground;

    private DownloadNotifierImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadNotifierImpl getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadNotifierImpl(context);
            AppComponentHolder.instance.appInjector.inject(instance);
            instance.load();
        }
        return instance;
    }

    @Override
    public synchronized void update(MangaSummary download) {
        downloads.put(download.mangaId, download);
        changed();
    }

    @Override
    public synchronized void updateAll(Collection<MangaSummary> all) {
        for (MangaSummary download : all) {
            downloads.put(download.mangaId, download);
        }
        changed();
    }

    @Override
    public synchronized void remove(int mangaId) {
        downloads.remove(mangaId);
        changed();
    }

    @Override
    public synchronized void cancel(int mangaId) {
        remove(mangaId);
    }

    @Override
    public synchronized void clearAll() {
        downloads.clear();
        numQueued = 0;
        numInProgress = 0;
        changed();
    }

    @Override
    public synchronized void updateProgress(int numQueuedDownloads, int numDownloadsInProgress) {
        numQueued = numQueuedDownloads;
        numInProgress = numDownloadsInProgress;
        show();
    }

    @Override
    public synchronized void setForeground(boolean shouldForeground) {
        foreground = shouldForeground;
        show();
    }

    @Override
    public boolean isEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @Override
    public synchronized Notification buildNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.download_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        List<String> names = new ArrayList<>();
        for (MangaSummary download : downloads.values()) {
            names.add(download.mangaName);
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(context.getString(R.string.download_notification_title, downloads.size()))
                .setContentText(android.text.TextUtils.join(", ", names))
                .setProgress(numQueued + numInProgress, numInProgress, numQueued + numInProgress == 0)
                .setOngoing(foreground)
                .setOnlyAlertOnce(true)
                .build();
    }

    /** True while series are being downloaded. */
    @Override
    public synchronized boolean isShowing() {
        return !downloads.isEmpty();
    }

    private void changed() {
        save();
        show();
    }

    private void show() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (downloads.isEmpty()) {
            manager.cancel(NOTIFICATION_ID);
        } else if (isEnabled()) {
            manager.notify(NOTIFICATION_ID, buildNotification());
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void save() {
        prefs().edit().putString(KEY_ACTIVE, mGson.toJson(new ArrayList<>(downloads.values()))).apply();
    }

    private void load() {
        String json = prefs().getString(KEY_ACTIVE, null);
        if (json == null) {
            return;
        }
        List<MangaSummary> saved = mGson.fromJson(json, new TypeToken<List<MangaSummary>>() {}.getType());
        for (MangaSummary download : saved) {
            downloads.put(download.mangaId, download);
        }
    }
}
