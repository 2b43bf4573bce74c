/*
 * Callback for the outcome of a request: loaded with an error, answered with a response, or
 * failed.
 */
package zalsavel;

public interface TaskCallback {
    void onLoaded(Request2<?> request2, RequestError requestError);

    void onResponse(Request2<?> request2, Response2<?> response2, Runnable runnable);

    void onFailure(Request2<?> request2, Response2<?> response2);
}
