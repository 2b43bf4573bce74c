package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

import io.reactivex.functions.Consumer;

/**
 * Stateless; a failed mark-as-unread is dropped.
 */
public final class MarkUnreadErrorIgnorer implements Consumer {
    public static final MarkUnreadErrorIgnorer INSTANCE = new MarkUnreadErrorIgnorer();

    @Override
    public final void accept(Object value) {
        DownloadChapterListFragment.swallowError((Throwable) value);
    }
}
