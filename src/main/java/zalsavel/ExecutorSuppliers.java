/*
 * Hands out separate executors for background, blocking, IO, lightweight and main-thread work.
 */
package zalsavel;

import java.util.concurrent.Executor;

public interface ExecutorSuppliers {
    Executor backgroundExecutor();

    Executor blockingExecutor();

    Executor ioExecutor();

    Executor lightweightExecutor();

    Executor mainThreadExecutor();
}
