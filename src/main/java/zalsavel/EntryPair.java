/*
 * Pairs two DownloadItemList values in package-visible fields that the constructor sets.
 */
package zalsavel;

public final class EntryPair {
    DownloadItemList first;
    DownloadItemList second;
    public EntryPair(DownloadItemList first, DownloadItemList second) {
        this.first = first;
        this.second = second;
    }
}
