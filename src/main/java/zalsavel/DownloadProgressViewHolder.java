/*
 * Binds the download progress row. From a DownloadItemData2 it picks one of four states, namely
 * auto-pause, queuing, paused or downloading, and sets the title, time text and action listeners
 * to match. Auto-pause is checked first from the network checks, then state.start is compared with
 * 31 and 32, and anything else counts as downloading. After that branch, the pause banner and the
 * failed-chapter banner are set the same way for every state. Each click listener captures the
 * item, so the row acts on the data it was last bound to.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.download.DownloadingProgressView;

public final class DownloadProgressViewHolder extends GenericViewHolder {
    private DownloadingProgressView progressView;

    @Override
    public final void bindData(Object data) {
        ItemWrapper item = (ItemWrapper) data;
        Context context = this.itemView.getContext();
        DownloadItemData2 downloadItem = (DownloadItemData2) item.data;
        // The progress area shows only when chapters are queued and state.start is not 13. With a
        // queued count of zero it is hidden whatever the state.
        boolean showProgress = downloadItem.queuedCount != 0 && downloadItem.state.start != 13;
        // Auto-pause needs a visible progress area plus either a blocked wifi-only rule or no
        // connection, and it outranks the queuing and paused codes.
        boolean showPause = showProgress && (NetworkChecks.isWifiOnlyBlocked() || !NetworkUtils.isOnline());
        this.progressView.setProgressContainerVisible(showProgress);
        this.progressView.setProgress(downloadItem.state.end);
        // Cleared on every bind so a recycled row from the downloading branch drops its old
        // listener; only that branch sets it again.
        this.progressView.setOnProgressClickListener(null);
        DownloadingProgressView downloadingProgressView;
        if (showPause) {
            this.progressView.setDownloadingState(DownloadingProgressView.DownloadingState.AUTO_PAUSE);
            downloadingProgressView = this.progressView;
            downloadingProgressView.setTextTime(null);
            downloadingProgressView = this.progressView;
            downloadingProgressView.setTextTitle(context.getString(R.string.download_downloading_item_Paused));
            // Auto-pause sets no action listener; clearing it stops a recycled row from keeping
            // one.
            this.progressView.setOnDownloadingActionClickListener(null);
        } else if (downloadItem.state.start == 31) {
            this.progressView.setDownloadingState(DownloadingProgressView.DownloadingState.QUEUING);
            downloadingProgressView = this.progressView;
            downloadingProgressView.setTextTime(null);
            downloadingProgressView = this.progressView;
            // The title carries the queued chapter count, e.g. 3 for three waiting chapters.
            downloadingProgressView.setTextTitle(context.getString(R.string.download_d_queuing, new Object[]{Integer.valueOf(downloadItem.queuedCount)}));
            this.progressView.setOnDownloadingActionClickListener(new QueuingActionClickListener(downloadItem));
        } else if (downloadItem.state.start == 32) {
            this.progressView.setDownloadingState(DownloadingProgressView.DownloadingState.PAUSED);
            downloadingProgressView = this.progressView;
            downloadingProgressView.setTextTime(null);
            downloadingProgressView = this.progressView;
            downloadingProgressView.setTextTitle(context.getString(R.string.download_downloading_item_Paused));
            this.progressView.setOnDownloadingActionClickListener(new PausedActionClickListener(downloadItem));
        } else {
            String estimate;
            this.progressView.setDownloadingState(DownloadingProgressView.DownloadingState.DOWNLOADING);
            downloadingProgressView = this.progressView;
            // Remaining time is in milliseconds; shown in the largest fitting unit, at least one second.
            long seconds;
            // Example: a size of 90000 gives 90 seconds, while a size of 500 divides to 0 and is
            // raised to 1.
            if (downloadItem.state.size / 1000 > 0) {
                seconds = downloadItem.state.size / 1000;
            } else {
                seconds = 1;
            }
            // A zero or negative size shows the calculating text, whatever the seconds value is.
            if (downloadItem.state.size <= 0) {
                estimate = context.getString(R.string.estimate_calculating);
            } else if (seconds <= 60) {
                estimate = context.getString(R.string.estimate_minute, new Object[]{Long.valueOf(seconds)});
            } else if (seconds <= 3600) {
                estimate = context.getString(R.string.estimate_hour, new Object[]{Long.valueOf(seconds / 60)});
            } else if (seconds <= 86400) {
                estimate = context.getString(R.string.estimate_day, new Object[]{Long.valueOf(seconds / 3600)});
            } else if (seconds <= 2592000) {
                estimate = context.getString(R.string.estimate_month, new Object[]{Long.valueOf(seconds / 86400)});
            } else if (seconds <= 31104000) {
                estimate = context.getString(R.string.estimate_year, new Object[]{Long.valueOf(seconds / 2592000)});
            } else {
                estimate = context.getString(R.string.estimate_very_long, new Object[]{Long.valueOf(seconds / 31104000)});
            }
            downloadingProgressView.setTextTime(estimate);
            downloadingProgressView = this.progressView;
            downloadingProgressView.setTextTitle(context.getString(R.string.download_d_chapter_remaining, new Object[]{Integer.valueOf(downloadItem.queuedCount)}));
            this.progressView.setOnDownloadingActionClickListener(new ChapterActionClickListener(downloadItem));
            this.progressView.setOnProgressClickListener(new ProgressClickListener(downloadItem));
        }
        // The pause banner follows showPause in every state.
        this.progressView.setPauseContainerVisible(showPause);
        // When offline, the settings action is hidden and the text says there is no internet. When
        // online, a visible banner can only come from the wifi-only block, so the wifi text is
        // shown.
        this.progressView.setActionPauseVisible(NetworkUtils.isOnline());
        this.progressView.setTextPause(NetworkUtils.isOnline() ? context.getString(R.string.download_pause_message_wifi) : context.getString(R.string.download_pause_message_no_internet));
        this.progressView.setTextActionPause(context.getString(R.string.actionbar_title_Settings));
        this.progressView.setOnPauseActionClickListener(new SettingsClickListener2(context));
        // The failed banner shows for any non-zero failed count, whatever the state, and its
        // action opens the failed chapter screen for this manga and source.
        this.progressView.setFailedContainerVisible(downloadItem.failedCount != 0);
        downloadingProgressView = this.progressView;
        downloadingProgressView.setTextFailed(context.getString(R.string.download_d_chapter_failed, new Object[]{Integer.valueOf(downloadItem.failedCount)}));
        this.progressView.setTextActionFailed(context.getString(R.string.download_detail));
        this.progressView.setOnFailedActionClickListener(new FailedChapterClickListener(context, downloadItem));
    }

    public DownloadProgressViewHolder(View itemView) {
        super(itemView);
        this.progressView = (DownloadingProgressView) itemView;
    }
}
