package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

/**
 * Groups the chapter download callbacks: progress and status changes per id, the refresh outcome,
 * and user actions on a chapter.
 */
public interface ChapterDownloadListeners {
    interface ProgressListener {
        void onProgressChanged(int id, int progress, boolean running);
        void onStatusChanged(int id, int status);
    }

    interface RefreshListener {
        void onRefreshFinished();
        void onRefreshFailed();
    }

    interface ChapterActionListener {
        void onRefresh();
        void onCancel();
        void onRetry(int id);
        void onDelete(int id);
        void onDownload(int id);
        void onMoreClick(Manga manga, int id, String source);
        void onSelect(int id);
    }
}
