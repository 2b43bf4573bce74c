package zalsavel;

import java.io.Serializable;

public final class DownloadChapterInfo implements Serializable {
    int count;
    public int number;
    String title;

    /**
     * Arguments come as number, count, title, which is not the order the fields are declared in.
     */
    public DownloadChapterInfo(int i, int i2, String str) {
        this.number = i;
        this.count = i2;
        this.title = str;
    }
}
