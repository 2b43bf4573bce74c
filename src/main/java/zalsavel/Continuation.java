package zalsavel;

/**
 * The work to run once a task completes (written from Task2 and TaskContinuation).
 */
public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task2<TTaskResult> task) throws Exception;
}
