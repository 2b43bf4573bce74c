/*
 * Rx success consumer holding a failed-chapter fragment; each emission is cast to Boolean and
 * passed, together with that fragment, to the static
 * DownloadFailedChapterFragment.finishOnRetrySuccess.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed.DownloadFailedChapterFragment;
import io.reactivex.functions.Consumer;

public final class DownloadFailedFlagConsumer implements Consumer {
    private final DownloadFailedChapterFragment fragment;

    public DownloadFailedFlagConsumer(DownloadFailedChapterFragment downloadFailedChapterFragment) {
        this.fragment = downloadFailedChapterFragment;
    }

    @Override
    public final void accept(Object obj) {
        DownloadFailedChapterFragment.finishOnRetrySuccess(this.fragment, (Boolean) obj);
    }
}
