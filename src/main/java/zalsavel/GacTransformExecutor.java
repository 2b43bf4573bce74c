/*
 * Holds one process-wide thread pool for transform work, whose threads carry the GAC_Transform
 * name and exit after sixty idle seconds; tasks wait in an unbounded queue.
 */
package zalsavel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class GacTransformExecutor {
    private static final ExecutorService executor = new ThreadPoolExecutor(0, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("GAC_Transform"));

    public static ExecutorService getExecutor() {
        return executor;
    }
}
