package zalsavel;

/**
 * State of one manga's remaining-time estimate: the smoothed time per request, the downloading
 * count of the previous estimate and the last estimate. Each field is volatile, but the three
 * fields are never updated together as one unit.
 */
public final class DownloadProgress {
    public volatile int previousDownloading = 0;
    public volatile long estimateTime = 0;
    public volatile long timePerRequest = 0;
}
