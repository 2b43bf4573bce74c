/*
 * Work that MarkAsReadPresenter wraps in fromCallable. When marking as read, it calls moveManga on
 * the presenter's readStatusStore with the presenter's mangaId for each chapter id and returns
 * TRUE. When marking as unread, it writes nothing and returns FALSE. An exception from moveManga
 * stops the loop and goes to the subscriber's error path.
 */
package zalsavel;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Callable;

final class MarkAsReadCallable implements Callable {

    private final MarkAsReadPresenter presenter;
    private final boolean markRead;
    private final Collection chapterIds;

    public MarkAsReadCallable(MarkAsReadPresenter presenter, boolean markRead, Collection chapterIds) {
        this.presenter = presenter;
        this.markRead = markRead;
        this.chapterIds = chapterIds;
    }

    @Override
    public final Object call() throws Exception
    {
        // Only marking as read writes the chapters to the local store
        if (!markRead)
        {
            return Boolean.FALSE;
        }
        for (Iterator iterator = chapterIds.iterator(); iterator.hasNext();)
        {
            Integer integer = (Integer)iterator.next();
            presenter.readStatusStore.moveManga(presenter.mangaId, integer.intValue());
        }

        return Boolean.TRUE;
    }
}
