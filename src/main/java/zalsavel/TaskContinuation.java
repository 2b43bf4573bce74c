/*
 * Continuation that passes an earlier task's outcome along unless its token is already cancelled.
 * A fault becomes a new faulted task with the same error, and a cancellation becomes the shared
 * cancelled task. A success chains the stored continuation on the immediate executor.
 */
package zalsavel;

public final class TaskContinuation implements Continuation {
    final Task2 task;
    final CancellationToken cancellationToken;
    final Continuation continuation;

    public TaskContinuation(Task2 task, CancellationToken cancellationToken, Continuation continuation) {
        this.task = task;
        this.cancellationToken = cancellationToken;
        this.continuation = continuation;
    }

    public final Object then(Task2 task) throws Exception {
        return this.cancellationToken != null && this.cancellationToken.tokenSource.isCancellationRequested() ? Task2.cancelled() : (task.isFaulted() ? Task2.forError(task.getError()) : (task.isCancelled() ? Task2.cancelled() : task.continueWith(this.continuation, Task2.immediateExecutor, (CancellationToken) null)));
    }
}
