/*
 * Builds a chapter row from a download task, copying its ids, title and completion flag, and marks
 * it read only when the task status equals 21.
 */
package zalsavel;

public final class ChapterItem2 extends ChapterItem {

    int status;

    public ChapterItem2(DownloadTask2 task, boolean ascending) {
        setMangaId(task.mangaId);
        setChapterId(task.chapterId);
        setTitle(task.title);
        setSelected(task.completed);
        setRead(task.status == 21);
        status = task.status;
        setAscending(ascending);
    }
}
