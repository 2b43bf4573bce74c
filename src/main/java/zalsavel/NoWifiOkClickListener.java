package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

/**
 * The OK button of the no-Wi-Fi alert: runs the held download action.
 */
public final class NoWifiOkClickListener implements DialogInterface.OnClickListener {
    private final Runnable runnable;

    public NoWifiOkClickListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadChapterListFragment.runOnClick(this.runnable, dialog, which);
    }
}
