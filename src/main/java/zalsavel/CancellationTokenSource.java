package zalsavel;

/**
 * The source of a CancellationToken (written from Task2 and TaskContinuation).
 */
public final class CancellationTokenSource {
    private volatile boolean cancellationRequested;

    public final boolean isCancellationRequested() {
        return this.cancellationRequested;
    }
}
