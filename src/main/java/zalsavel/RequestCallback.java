/*
 * Callback for a task's retry, completion and error outcomes; onRetry also receives a Runnable.
 */
package zalsavel;

public interface RequestCallback {
    void onRetry(Task<?> request, RequestError<?> error, Runnable retry);
    void onComplete(Task<?> request, Result result);
    void onError(Task<?> request, RequestError<?> error);
}
