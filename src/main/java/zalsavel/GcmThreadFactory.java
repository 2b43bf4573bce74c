/*
 * Creates the threads for a GCM task service, naming each gcm-task#N from a counter that starts at
 * 1 and giving it priority 4, one below Thread.NORM_PRIORITY.
 */
package zalsavel;

import com.google.android.gms.gcm.GcmTaskService;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GcmThreadFactory implements ThreadFactory
{
    private final AtomicInteger threadCount;
    
    public GcmThreadFactory(final GcmTaskService gcmTaskService) {
        super();
        this.threadCount = new AtomicInteger(1);
    }
    
    @Override
    public final Thread newThread(final Runnable runnable) {
        // getAndIncrement gives each call a distinct number even across threads, so the first
        // thread gets 1 and the next gets 2.
        final int value = this.threadCount.getAndIncrement();
        final String name = new StringBuilder(20).append("gcm-task#").append(value).toString();
        final Thread thread = new Thread(runnable, name);
        thread.setPriority(4);
        return thread;
    }
}
