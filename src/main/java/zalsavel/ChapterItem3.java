/*
 * Wraps one DownloadTask2 as a list item whose id is the task's id.
 */
package zalsavel;

public final class ChapterItem3 implements Identifiable2 {

    public DownloadTask2 chapter;

    public ChapterItem3(DownloadTask2 downloadtask2) {
        this.chapter = downloadtask2;
    }

    @Override
    public final int getId() {
        return chapter.id;
    }

}
