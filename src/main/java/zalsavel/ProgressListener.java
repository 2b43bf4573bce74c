/*
 * Single-method callback for float progress updates, so it can be a lambda.
 */
package zalsavel;

public interface ProgressListener {
    void onProgress(float progress);
}
