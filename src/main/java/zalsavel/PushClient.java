package zalsavel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Queue of push-subscription requests waiting for SyncWorker. The queue is kept in a file of the
 * app's files dir, so requests survive a restart: the head request stays queued while it is sent,
 * and is dropped only once it succeeded.
 */
public final class PushClient {
    static final String CACHE_KEY = "mrma-executing-request-cache-manager";
    private static volatile PushClient instance;

    public final LinkedList<ContentBase> requestQueue = new LinkedList<>();
    public volatile boolean loaded;
    public volatile LoadTask loadTask;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Reloads the queue from its file. */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            synchronized (requestQueue) {
                loadRequests();
            }
        }
    };
    /** True until the favourites' push subscriptions were moved to the v2 form. */
    public final boolean migrationPending;

    private PushClient(boolean migrationPending) {
        this.migrationPending = migrationPending;
    }

    public static PushClient getInstance() {
        return instance;
    }

    /** Creates the client once and starts loading the stored queue in the background. */
    public static synchronized void initialize(boolean migrationPending) {
        if (instance != null) {
            return;
        }
        final PushClient client = new PushClient(migrationPending);
        final LoadTask task = new LoadTask();
        client.loadTask = task;
        instance = client;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (client.requestQueue) {
                    if (!client.loaded) {
                        client.loadRequests();
                    }
                }
                task.finish();
            }
        });
        executor.shutdown();
    }

    public void enqueue(Collection<? extends ContentBase> requests) {
        synchronized (requestQueue) {
            requestQueue.addAll(requests);
            save();
        }
    }

    public ContentBase peekRequest() {
        synchronized (requestQueue) {
            return requestQueue.peek();
        }
    }

    public void onRequestSucceeded() {
        synchronized (requestQueue) {
            requestQueue.poll();
            save();
        }
    }

    /** A failed request goes to the end of the queue, so the others are tried first. */
    public void onRequestFailed() {
        synchronized (requestQueue) {
            ContentBase head = requestQueue.poll();
            if (head != null) {
                requestQueue.add(head);
            }
            save();
        }
    }

    public void loadRequests() {
        setRequests(loadFromCache(CACHE_KEY));
        loaded = true;
    }

    public void setRequests(List<? extends ContentBase> requests) {
        synchronized (requestQueue) {
            requestQueue.clear();
            requestQueue.addAll(requests);
        }
    }

    @SuppressWarnings("unchecked")
    public List<ContentBase> loadFromCache(String key) {
        File file = cacheFile(key);
        if (file == null || !file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return new ArrayList<>((List<ContentBase>) in.readObject());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private void save() {
        File file = cacheFile(CACHE_KEY);
        if (file == null) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(requestQueue));
        } catch (Exception e) {
            file.delete();
        }
    }

    private static File cacheFile(String key) {
        Context context = AppHolder.application;
        return context == null ? null : new File(context.getFilesDir(), key);
    }

    /** Done once the stored queue was read. */
    public static final class LoadTask {
        private final CountDownLatch done = new CountDownLatch(1);

        public boolean isDone() {
            return done.getCount() == 0;
        }

        public void await() {
            try {
                done.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        void finish() {
            done.countDown();
        }
    }
}
