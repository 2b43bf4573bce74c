/*
 * When run, calls DownloadCustomEmptyHolder.disableDeletion on the holder captured at
 * construction. Nothing happens until a caller runs it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadCustomEmptyHolder;

public final class EmptyHolderRefreshRunnable implements Runnable {
    private final DownloadCustomEmptyHolder holder;

    public EmptyHolderRefreshRunnable(DownloadCustomEmptyHolder holder) {
        this.holder = holder;
    }

    @Override public final void run() {
        DownloadCustomEmptyHolder.disableDeletion(holder);
    }

}
