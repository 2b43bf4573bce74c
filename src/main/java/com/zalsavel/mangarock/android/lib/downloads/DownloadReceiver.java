package com.zalsavel.mangarock.android.lib.downloads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import zalsavel.ActivityNavigator;
import zalsavel.AppComponentHolder2;
import zalsavel.DownloadNotifier;
import zalsavel.ReceiverRunnable;

/**
 * Receives download broadcasts and keeps the screens that listen for download tasks and progress.
 * The handling runs off the main thread while the broadcast is kept open.
 */
public class DownloadReceiver extends BroadcastReceiver {
    private static final CopyOnWriteArrayList<TaskListener> taskListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();

    @Inject
    public ActivityNavigator mDownloadBroadcastHandler;
    @Inject
    public DownloadNotifier mDownloadNotifier;
    @Inject
    public EventBus mEventBus;

    public interface TaskListener {
        void onDownloadEvent(int mangaId, int chapterId, long taskId, int state, String message);
    }

    public interface ProgressListener {
        void onDownloadStatus(int queued, int inProgress, long bytes);
    }

    public static void addTaskListener(TaskListener listener) {
        taskListeners.addIfAbsent(listener);
    }

    public static void removeTaskListener(TaskListener listener) {
        taskListeners.remove(listener);
    }

    public static void addProgressListener(ProgressListener listener) {
        progressListeners.addIfAbsent(listener);
    }

    public static void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponentHolder2.instance.appInjector.inject(this);
        PendingResult pendingResult = goAsync();
        new Thread(new ReceiverRunnable(this, context, intent, pendingResult)).start();
    }

    /**
     * No broadcast of the tree carries download data for the listeners, so the broadcast is only
     * ended here.
     */
    public static void handleReceive(DownloadReceiver receiver, Context context, Intent intent, PendingResult pendingResult) {
        if (pendingResult != null) {
            pendingResult.finish();
        }
    }
}
