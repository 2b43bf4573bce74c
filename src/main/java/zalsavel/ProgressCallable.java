package zalsavel;

import java.util.concurrent.Callable;

/**
 * Shared stateless callable that returns InitialSyncHelper.createBackupFile on each call.
 */
final class ProgressCallable
        implements Callable {
    public static final ProgressCallable INSTANCE = new ProgressCallable();

    public ProgressCallable() {
    }

    @Override
    public final Object call() throws Exception {
        return InitialSyncHelper.createBackupFile();
    }
}
