package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

/**
 * Groups the chapter download callbacks: the presenter's mark read/unread actions, the refresh
 * after marking, and what the manga's download screen shows.
 */
public interface ChapterDownloadListeners {
    interface ProgressListener {
        void markChapterUnread(int mangaId, int chapterId, boolean refresh);
        void markChapterRead(int mangaId, int chapterId);
    }

    interface RefreshListener {
        void showMarkUnreadFeedback();
        void reload();
    }

    interface ChapterActionListener {
        void openTroubleShooter(Manga manga, int chapter, String chapterMrsId);
        void onChaptersMarked(int pos);
        void onChapterProgress(int progress);
        void scrollToCurrent();
        void onChapterCountUpdated(int pos);
    }
}
