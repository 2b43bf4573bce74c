/*
 * Mutable record of one chapter download task. The three constructors fill different subsets of
 * fields and leave the rest at Java defaults (0, null, false). Equality and hashing use chapterId
 * alone.
 */
package zalsavel;

public final class DownloadTask2 {
    public int id;
    public int mangaId;
    public int chapterId;
    public String title;
    public String mangaTitle;
    public String chapterTitle;
    public int status;
    public int progress;
    public boolean completed;
    public long timestamp;

    public DownloadTask2(int mangaId, int chapterId, int id, String title, String chapterTitle, long timestamp) {
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.id = id;
        this.title = title;
        this.chapterTitle = chapterTitle;
        this.timestamp = timestamp;
    }

    /**
     * Only this constructor sets mangaTitle; status, progress, completed and timestamp keep their
     * defaults.
     */
    public DownloadTask2(int mangaId, int chapterId, String title, String mangaTitle, int id) {
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.title = title;
        this.mangaTitle = mangaTitle;
        this.id = id;
    }

    public DownloadTask2(int id, int mangaId, int chapterId, String title, int status, int progress, boolean completed, long timestamp) {
        this.id = id;
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.title = title;
        this.status = status;
        this.progress = progress;
        this.completed = completed;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        // Tasks with the same chapterId are equal even when id, mangaId or status differ, so sets
        // and maps keep one task per chapter.
        return obj instanceof DownloadTask2 && ((DownloadTask2) obj).chapterId == this.chapterId;
    }

    @Override
    public final int hashCode() {
        // Matches equals: equal chapter ids give equal hashes; e.g. chapterId 42 hashes to 42.
        return this.chapterId;
    }
}
