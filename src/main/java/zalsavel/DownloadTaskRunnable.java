/*
 * Wraps a Runnable task by passing it to the DownloadSelectionAdapter constructor.
 */
package zalsavel;

public final class DownloadTaskRunnable extends DownloadSelectionAdapter {
    public DownloadTaskRunnable(Runnable task) {
        super(task);
    }
}
