/*
 * Schedules one-off SyncWorker jobs through WorkManager, only while online, and records each
 * attempt in SyncState2. It owns a dedicated HandlerThread whose Handler can run syncRunnable,
 * which simply calls enqueueSync.
 */
package zalsavel;

import android.os.Handler;
import android.os.HandlerThread;

import com.zalsavel.mangarock.android.service.fbpush.SyncWorker;

import java.util.Collections;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public final class SyncWorkerManager {
    private static final Logger logger = Logger.createLogger().tag("SyncWorkerManager").reset();
    private final Constraints constraints;
    public Handler handler;
    public Runnable syncRunnable = new SyncRunnable(this);

    SyncWorkerManager() {
        // Sync work only runs while a network connection is available.
        constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        HandlerThread handlerThread = new HandlerThread("SyncWorkerManager - FBPush - HandlerThread");
        handlerThread.start();
        // Anything posted to this handler runs on the background thread, not on the caller's
        // thread.
        handler = new Handler(handlerThread.getLooper());
    }

    public final void enqueueSync() {
        // Drops any still-pending post of syncRunnable, so a queued run does not enqueue a second
        // request right after this one.
        handler.removeCallbacks(syncRunnable);
        // When offline, nothing is enqueued and the syncing flag keeps its current value.
        if (NetworkUtils.isOnline()) {
            try {
                SyncState2.getInstance().syncing = true;
                // Each call builds a new request, and the CONNECTED constraint makes WorkManager
                // hold it until a network is available.
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncWorker.class)
                        .setConstraints(constraints).build();
                WorkManager workManager = WorkManager.getInstance();
                if (workManager == null) {
                    throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                }
                workManager.enqueue(Collections.singletonList(request));
            } catch (Exception e) {
                SyncState2.getInstance().syncing = false;
                logger.wtf("Error when trigger run worker manager", new Object[0]);
            }
        }
    }
}
