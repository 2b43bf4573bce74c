/*
 * Shared stateless success consumer: INSTANCE casts each emitted value to Boolean and passes it to
 * DownloadChapterListFragment.postAddedEvent.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.DownloadChapterListFragment;
import io.reactivex.functions.Consumer;

public final class DownloadResultConsumer implements Consumer
{

    public static final DownloadResultConsumer INSTANCE = new DownloadResultConsumer();

    @Override
    public final void accept(Object aBoolean)
    {
        DownloadChapterListFragment.postAddedEvent((Boolean) aBoolean);
    }
}
