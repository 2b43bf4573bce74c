/*
 * Maps each DownloadStatus ordinal to a switch case number: IN_PROGRESS to 1, FAILED to 2, and
 * every other status to the array's default 0.
 */
package zalsavel;

public final class DownloadStatusSwitchMap {
    public static final int[] $SwitchMap$zalsavel$DownloadStatus = new int[DownloadStatus.values().length];

    static {
        $SwitchMap$zalsavel$DownloadStatus[DownloadStatus.IN_PROGRESS.ordinal()] = 1;
        $SwitchMap$zalsavel$DownloadStatus[DownloadStatus.FAILED.ordinal()] = 2;
    }
}
