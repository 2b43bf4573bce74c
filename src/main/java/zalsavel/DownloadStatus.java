/*
 * Static predicates that classify integer download status codes, plus the content URIs for the
 * downloads provider. Several predicates overlap: 492 counts as retry, error and finished all at
 * once.
 */
package zalsavel;

import android.net.Uri;

public final class DownloadStatus {
    public static final Uri MY_DOWNLOADS_URI;
    public static final Uri ALL_DOWNLOADS_URI;
    public static final Uri PUBLIC_DOWNLOADS_URI;

    public static boolean isWaitingStatus(int statusCode) {
        return statusCode == 195 || statusCode == 196;
    }

    public static boolean isRetryStatus(int statusCode) {
        return statusCode == 198 || statusCode == 199 || statusCode == 492;
    }

    public static boolean isSuccessStatus(int statusCode) {
        return statusCode == 200 || statusCode == 201;
    }

    public static boolean isErrorStatus(int statusCode) {
        // Error means 400 through 599 inclusive, or 666.
        return (statusCode >= 400 && statusCode < 600) || statusCode == 666;
    }

    public static boolean isWaitingOrRetry(int statusCode) {
        return isWaitingStatus(statusCode) || isRetryStatus(statusCode);
    }

    public static boolean isFinishedStatus(int statusCode) {
        // Finished covers every 2xx code and every error code. Waiting codes 195 and 196 and retry
        // codes 198 and 199 are not finished.
        return (statusCode >= 200 && statusCode < 300) || (statusCode >= 400 && statusCode < 600) || statusCode == 666;
    }

    public static boolean isActiveStatus(int statusCode) {
        return statusCode == 2 || statusCode == 1 || statusCode == 3;
    }

    /**
     * True only when the error code is not 2 and canRequestRetry is false. Examples: (5, false)
     * gives true, while (2, false) and (5, true) give false.
     */
    public static boolean shouldRetry(int errorCode, boolean canRequestRetry) {
        return errorCode != 2 && !canRequestRetry;
    }

    static {
        MY_DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");
        ALL_DOWNLOADS_URI = Uri.parse("content://downloads/all_downloads");
        PUBLIC_DOWNLOADS_URI = Uri.parse("content://downloads/public_downloads");
    }
}
