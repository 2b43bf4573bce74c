/*
 * Creates named threads that apply a fixed Android thread priority to themselves when they start.
 */
package zalsavel;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityThreadFactory implements ThreadFactory {
    final int priority;
    private final AtomicInteger threadCount = new AtomicInteger();
    private final String namePrefix;

    public PriorityThreadFactory(String prefix, int priority) {
        namePrefix = prefix;
        this.priority = priority;
    }
    
    @Override public final Thread newThread(Runnable r) {
        // The counter starts at zero, giving names such as prefix-0 and prefix-1.
        return new Thread(r, namePrefix + '-' + threadCount.getAndIncrement()) {
            // Process.setThreadPriority affects the calling thread, so it must run here on the new
            // thread rather than in newThread.
            @Override public final void run() {
                Process.setThreadPriority(priority);
                super.run();
            }
        };
    }
}
