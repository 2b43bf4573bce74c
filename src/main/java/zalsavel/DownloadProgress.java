package zalsavel;

/**
 * Each field is volatile, but the three fields are never updated together as one unit.
 */
public final class DownloadProgress {
    public volatile int status = 0;
    public volatile long downloaded = 0;
    public volatile long total = 0;
}
