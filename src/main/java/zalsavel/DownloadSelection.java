/*
 * Pairs a timestamp with a list of chapter ids; both fields are public and mutable.
 */
package zalsavel;

import java.util.List;

public final class DownloadSelection {
    public long timestamp;
    public List<Integer> chapterIds;

    public DownloadSelection(long timestamp, List<Integer> chapterIds) {
        this.timestamp = timestamp;
        this.chapterIds = chapterIds;
    }
}
