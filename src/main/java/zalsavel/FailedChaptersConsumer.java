/*
 * RxJava consumer that passes each emitted List, unchecked and raw, to
 * DownloadFailedChapterFragment.onChaptersLoaded with the held fragment; a non-List item throws
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed.DownloadFailedChapterFragment;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class FailedChaptersConsumer implements Consumer {
    private final DownloadFailedChapterFragment fragment;

    public FailedChaptersConsumer(DownloadFailedChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        DownloadFailedChapterFragment.onChaptersLoaded(this.fragment, (List) obj);
    }
}
