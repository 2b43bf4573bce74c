/*
 * When run, calls DownloadCustomEmptyHolder.showAfterDelay with the holder and view captured at
 * construction. That step waits until the runnable executes.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadCustomEmptyHolder;

public final class EmptyHolderRunnable implements Runnable {
    private final DownloadCustomEmptyHolder holder;
    private final View view;

    public EmptyHolderRunnable(DownloadCustomEmptyHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override public final void run() {
        DownloadCustomEmptyHolder.showAfterDelay(holder, view);
    }

}
