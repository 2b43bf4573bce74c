/*
 * A single cleanup() hook for implementers to release what they hold.
 */
package zalsavel;

public interface CleanupListener {
    void cleanup();
}
