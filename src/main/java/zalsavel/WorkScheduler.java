package zalsavel;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app's repeating workers through WorkManager: every interval (ms) a worker class is
 * enqueued again as unique work named after the class, for as long as the process lives.
 */
public final class WorkScheduler {
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private static final Map<Class<?>, ScheduledFuture<?>> scheduled = new ConcurrentHashMap<>();

    private WorkScheduler() {
    }

    public static void initialize(Context context, Configuration configuration) {
        WorkManager.initialize(context, configuration);
    }

    /** A class already scheduled keeps its schedule; the first run starts at once. */
    public static void schedulePeriodic(final Class<? extends ListenableWorker> workerClass, long intervalMillis) {
        scheduled.computeIfAbsent(workerClass, cls -> timer.scheduleAtFixedRate(() -> {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(workerClass).build();
            WorkManager.getInstance().enqueueUniqueWork(workerClass.getSimpleName(), ExistingWorkPolicy.REPLACE,
                    Collections.singletonList(request));
        }, 0L, intervalMillis, TimeUnit.MILLISECONDS));
    }

    public static void cancel(Class<? extends ListenableWorker> workerClass, long intervalMillis) {
        ScheduledFuture<?> future = scheduled.remove(workerClass);
        if (future != null) {
            future.cancel(false);
        }
    }
}
