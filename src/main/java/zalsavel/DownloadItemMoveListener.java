/*
 * DownloadView extension that is told a count and a position when an item moves.
 */
package zalsavel;

public interface DownloadItemMoveListener extends DownloadView {
    void onItemMoved(int count, int position);
}
