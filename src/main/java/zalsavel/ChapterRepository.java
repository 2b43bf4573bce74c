/*
 * A chapter data contract with two calling styles. Most queries are keyed by manga id and return
 * RxJava Observables. findChapterId, getChapterLabel, the id and name conversions,
 * isChapterDownloaded and getChapter return directly on the calling thread. Chapters are addressed
 * by integer ids, and toChapterIds maps a collection of strings to them.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.lib.model.MangaChapter;

import io.reactivex.Observable;
import java.util.Collection;
import java.util.List;

public interface ChapterRepository {
    /**
     * ascending chooses the row order of the emitted Cursor; loadChapters takes the same flag for
     * its model list.
     */
    Observable<Cursor> openChapterCursor(int mangaId, boolean ascending);
    Observable<Long> getLastUpdateTime();
    Observable<Collection<Integer>> getChapterIds(int mangaId);
    /**
     * One read flag applies to every id in the collection; syncChapters below takes a second
     * boolean.
     */
    Observable<Boolean> updateChapters(int mangaId, Collection<Integer> chapterIds, boolean read);
    /**
     * Two booleans sit side by side, so keep read before notify when calling.
     */
    Observable<Boolean> syncChapters(int mangaId, Collection<Integer> chapterIds, boolean read, boolean notify);
    Observable<List<MangaChapter>> loadChapters(int mangaId, boolean ascending);
    Observable<Boolean> markChapterRead(int mangaId, int chapterId);
    Observable<String> getChapterTitle(int mangaId, int chapterId);
    Observable<Collection<Integer>> loadChapterIds(int mangaId);

    /**
     * Takes a manga id and a string and returns an int id directly, without an Observable.
     */
    int findChapterId(int mangaId, String sourceId);
    String getChapterLabel(int chapterId);

    List<Integer> toChapterIds(Collection<String> sourceIds);
    List<String> getChapterNames(int mangaId);
    List<String> getChapterNamesByIds(Collection<Integer> chapterIds);
    boolean isChapterDownloaded(int chapterId);
    MangaChapter getChapter(int chapterId);
}
