/*
 * Rx error consumer holding a failed-chapter fragment; each Throwable it receives is cast and
 * handed, together with that fragment, to the static DownloadFailedChapterFragment.onLoadFailed,
 * which handles it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed.DownloadFailedChapterFragment;
import io.reactivex.functions.Consumer;

public final class DownloadFailedErrorConsumer implements Consumer {
    private final DownloadFailedChapterFragment fragment;

    public DownloadFailedErrorConsumer(DownloadFailedChapterFragment downloadFailedChapterFragment) {
        this.fragment = downloadFailedChapterFragment;
    }

    @Override
    public final void accept(Object error) {
        DownloadFailedChapterFragment.onLoadFailed(this.fragment, (Throwable) error);
    }
}
