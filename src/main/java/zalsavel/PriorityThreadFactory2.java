/*
 * Thread factory that names threads from a prefix, optionally numbered. It wraps each task so the
 * new thread sets its own Android priority before the task runs.
 */
package zalsavel;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityThreadFactory2 implements ThreadFactory {
    final int priority;
    private final String namePrefix;
    private final AtomicInteger threadCount;
    private final boolean numbered;

    public PriorityThreadFactory2(int priority, String namePrefix, boolean numbered) {
        // Starts at 1, giving names such as prefix-1 and prefix-2. Being atomic, it gives
        // concurrent calls distinct numbers.
        this.threadCount = new AtomicInteger(1);
        this.priority = priority;
        this.namePrefix = namePrefix;
        this.numbered = numbered;
    }

    public final Thread newThread(final Runnable runnable) {
        Runnable wrapperRunnable = new Runnable() {
            public final void run() {
                try {
                    // This must run on the new thread, since setThreadPriority applies to the
                    // calling thread. Failures are ignored, and the task still runs through
                    // finally.
                    android.os.Process.setThreadPriority(PriorityThreadFactory2.this.priority);
                } catch (Throwable ignored) {
                } finally {
                    runnable.run();
                }

            }
        };

        String name;
        if (this.numbered) {
            name = this.namePrefix + "-" + this.threadCount.getAndIncrement();
        } else {
            name = this.namePrefix;
        }

        return new Thread(wrapperRunnable, name);
    }
}
