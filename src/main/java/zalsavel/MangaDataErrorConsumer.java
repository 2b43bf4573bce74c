package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

import io.reactivex.functions.Consumer;

/**
 * Stateless; a failed manga data lookup is dropped.
 */
public final class MangaDataErrorConsumer implements Consumer {
    public static final MangaDataErrorConsumer INSTANCE = new MangaDataErrorConsumer();

    @Override
    public final void accept(Object value) {
        DownloadChapterListFragment.ignoreError((Throwable) value);
    }
}
