package zalsavel;

/**
 * Lets a task's work see whether its source asked for cancellation (written from Task2 and
 * TaskContinuation).
 */
public final class CancellationToken {
    final CancellationTokenSource tokenSource;

    CancellationToken(CancellationTokenSource tokenSource) {
        this.tokenSource = tokenSource;
    }
}
