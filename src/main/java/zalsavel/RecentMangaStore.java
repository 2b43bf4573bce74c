package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.Collection;
import java.util.List;

public interface RecentMangaStore {
    /**
     * getRecent and trimRecents return directly; the rest report through Observable2.
     */
    RecentManga getRecent(int id);
    void trimRecents();

    Observable2<Cursor> openRecentCursor(String name);
    Observable2<Boolean> isRecentEmpty();
    Observable2<Boolean> hasRecent(int id);
    Observable2<Boolean> removeRecent(int id);
    /**
     * Takes four int arguments in a fixed order and delivers the added RecentManga.
     */
    Observable2<RecentManga> addRecent(int id, int mid, int arg, int arg2);
    Observable2<Boolean> clearRecents();

    Observable2<Boolean> refreshRecents();
    Observable2<Boolean> flushRecents();
    Observable2<Boolean> markRecentRead(int id);
    /**
     * removeRecents and markRecentsRead accept any Collection of ids.
     */
    Observable2<Boolean> removeRecents(final Collection<Integer> recents);
    Observable2<Boolean> markRecentsRead(Collection<Integer> arg);
    Observable2<List<RecentManga>> getRecentsByQuery(String query, int mid);
}
