// Stand-in for WorkManager 1.0.x (androidx.work): runs enqueued workers in this process on a
// background executor (no persistence across restarts): each request's worker is built with
// (Context, WorkerParameters), its Result is awaited, and Retry runs it again after an
// exponential backoff (10 s, doubling); work that needs a network is put off (10 s at a time)
// while none is connected.
package androidx.work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WorkManager {
    private static final long BACKOFF_MS = 10_000L;
    private static WorkManager sInstance;

    private final Context appContext;
    private final ExecutorService workerExecutor = Executors.newCachedThreadPool();
    private final ScheduledExecutorService retryExecutor = Executors.newSingleThreadScheduledExecutor();
    /** Unique work name -> the request last enqueued under it, until it finishes. */
    private final Map<String, WorkRequest> uniqueWork = new HashMap<>();
    /** Request -> completes when its work has finished (after any retries). */
    private final Map<WorkRequest, CompletableFuture<Void>> finished = new HashMap<>();

    private WorkManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context, Configuration configuration) {
        if (sInstance == null) {
            sInstance = new WorkManager(context);
        }
    }

    /** The instance made by initialize(), or null before it. */
    public static synchronized WorkManager getInstance() {
        return sInstance;
    }

    public void enqueue(List<? extends WorkRequest> requests) {
        for (WorkRequest request : requests) {
            start(null, request, null);
        }
    }

    public synchronized void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy,
            List<OneTimeWorkRequest> requests) {
        WorkRequest pending = uniqueWork.get(uniqueWorkName);
        if (pending != null && policy == ExistingWorkPolicy.KEEP) {
            return;
        }
        CompletableFuture<Void> after = pending != null && policy == ExistingWorkPolicy.APPEND ? finished.get(pending) : null;
        for (OneTimeWorkRequest request : requests) {
            uniqueWork.put(uniqueWorkName, request);
            after = start(uniqueWorkName, request, after);
        }
    }

    private synchronized CompletableFuture<Void> start(final String name, final WorkRequest request,
            final CompletableFuture<Void> after) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        finished.put(request, done);
        workerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (after != null) {
                    after.join();
                }
                runWork(name, request, 0);
            }
        });
        return done;
    }

    private void runWork(final String name, final WorkRequest request, final int attempt) {
        synchronized (this) {
            if (name != null && uniqueWork.get(name) != request) {
                finish(name, request); // replaced by newer unique work
                return;
            }
        }
        if (request.constraints.requiredNetworkType == NetworkType.CONNECTED && !isConnected()) {
            later(name, request, attempt, BACKOFF_MS);
            return;
        }
        if (runOnce(request, attempt) instanceof ListenableWorker.Result.Retry) {
            later(name, request, attempt + 1, BACKOFF_MS << Math.min(attempt, 10));
            return;
        }
        finish(name, request);
    }

    private void later(final String name, final WorkRequest request, final int attempt, long delayMs) {
        retryExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                workerExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        runWork(name, request, attempt);
                    }
                });
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    private ListenableWorker.Result runOnce(WorkRequest request, int attempt) {
        try {
            ListenableWorker worker = request.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(appContext, new WorkerParameters(request.inputData,
                            new WorkerParameters.RuntimeExtras(), attempt, workerExecutor));
            return worker.startWork().get();
        } catch (Exception e) {
            return new ListenableWorker.Result.Failure();
        }
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private synchronized void finish(String name, WorkRequest request) {
        if (name != null && uniqueWork.get(name) == request) {
            uniqueWork.remove(name);
        }
        CompletableFuture<Void> done = finished.remove(request);
        if (done != null) {
            done.complete(null);
        }
    }
}
