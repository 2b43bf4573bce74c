/*
 * Rx error consumer holding a failed-chapter fragment; each error is cast to Throwable and passed,
 * together with that fragment, to the static DownloadFailedChapterFragment.finishOnIdentifyError,
 * which handles it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed.DownloadFailedChapterFragment;
import io.reactivex.functions.Consumer;

public final class DownloadFailedErrorNotifier implements Consumer {
    private final DownloadFailedChapterFragment fragment;

    public DownloadFailedErrorNotifier(DownloadFailedChapterFragment downloadFailedChapterFragment) {
        this.fragment = downloadFailedChapterFragment;
    }

    @Override
    public final void accept(Object error) {
        DownloadFailedChapterFragment.finishOnIdentifyError(this.fragment, (Throwable) error);
    }
}
