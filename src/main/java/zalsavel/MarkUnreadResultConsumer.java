package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;

import io.reactivex.functions.Consumer;

/**
 * Stateless; tells the chapter lists to reload once chapters are marked unread.
 */
public final class MarkUnreadResultConsumer implements Consumer {
    public static final MarkUnreadResultConsumer INSTANCE = new MarkUnreadResultConsumer();

    @Override
    public final void accept(Object value) {
        DownloadChapterListFragment.onChaptersMarkedUnread((Boolean) value);
    }
}
