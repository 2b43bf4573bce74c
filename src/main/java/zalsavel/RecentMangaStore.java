/*
 * A store of RecentManga entries keyed by int id. getRecent and trimRecents run directly, and
 * every other member returns an Observable.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import io.reactivex.Observable;
import java.util.Collection;
import java.util.List;

public interface RecentMangaStore {
    RecentManga getRecent(int id);
    void trimRecents();

    Observable<Cursor> openRecentCursor(String name);
    Observable<Boolean> isRecentEmpty();
    Observable<Boolean> hasRecent(int id);
    Observable<Boolean> removeRecent(int id);
    /**
     * Four ints in a row: pass manga id, chapter id, current page, then page count, since swapping
     * any of them compiles silently.
     */
    Observable<RecentManga> addRecent(int mangaId, int chapterId, int currentPage, int pageCount);
    Observable<Boolean> clearRecents();

    Observable<Boolean> refreshRecents();
    Observable<Boolean> flushRecents();
    Observable<Boolean> markRecentRead(int id);
    /**
     * The batch variants take any Collection of ids rather than a List.
     */
    Observable<Boolean> removeRecents(final Collection<Integer> recents);
    Observable<Boolean> markRecentsRead(Collection<Integer> arg);
    /**
     * Takes a String query plus an int and emits a list of entries.
     */
    Observable<List<RecentManga>> getRecentsByQuery(String query, int mid);
}
