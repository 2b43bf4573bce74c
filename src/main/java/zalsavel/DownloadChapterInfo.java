/*
 * Serializable holder of a chapter's number, count and title; the constructor sets all three, and
 * none of them is final.
 */
package zalsavel;

import java.io.Serializable;

public final class DownloadChapterInfo implements Serializable {
    int count;
    public int number;
    String title;

    public DownloadChapterInfo(int number, int count, String title) {
        this.number = number;
        this.count = count;
        this.title = title;
    }
}
