/*
 * Callbacks a chapter row raises: the more button with its anchor view, the trash icon with the
 * remaining hours, and a row tap.
 */
package zalsavel;

import android.view.View;

public interface ChapterItemEvents {
    void onMoreClick(View anchor, DownloadChapterItem item);
    void onTrashClick(DownloadChapterItem item, long value);
    void onItemClick(DownloadChapterItem item);
}
