package zalsavel;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors Task2 runs its work on (written from Task2): a background pool, and an executor
 * that runs work at once on the calling thread.
 */
final class ExecutorHolder {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    static ExecutorService background() {
        return BACKGROUND;
    }

    static Executor immediate() {
        return Runnable::run;
    }
}
