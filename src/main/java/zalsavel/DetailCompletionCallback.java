/*
 * A no-argument hook for signalling that a piece of work has finished.
 */
package zalsavel;

public interface DetailCompletionCallback {
    void onComplete();
}
