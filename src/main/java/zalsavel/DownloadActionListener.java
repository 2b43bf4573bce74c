/*
 * Callback with no arguments that the main download adapters pass to sort-row view holders.
 */
package zalsavel;

public interface DownloadActionListener {
    void onAction();
}
