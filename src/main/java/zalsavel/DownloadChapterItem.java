/*
 * List entry for the downloading screen that wraps a download task. Its id is the task id, or 0
 * when no task is set.
 */
package zalsavel;

public final class DownloadChapterItem implements Identifiable2 {
    /**
     * Stays true for items built from a task. The no-arg constructor clears it, and bindItem hides
     * rows where it is false.
     */
    boolean favoriteFlag = true;
    public DownloadTask2 chapter;

    public DownloadChapterItem(){
        this.favoriteFlag = false;
    }

    public DownloadChapterItem(DownloadTask2 chapterInfo) {
        this.chapter = chapterInfo;
    }

    @Override public final int getId() {
        return this.chapter == null ? 0 : this.chapter.id;
    }

}
