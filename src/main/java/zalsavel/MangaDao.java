/*
 * Contract for per-manga data: chapter lists and lookups, titles, progress and flag updates,
 * counts, and removal of local chapters. Several lookups take collections of ids or titles.
 * groupChaptersByManga returns chapter id lists keyed by int in a SparseArray and may throw any
 * Exception.
 */
package zalsavel;

import android.database.Cursor;
import android.util.SparseArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface MangaDao {

    List<String> getChapterNames(int mangaId);

    String getTitle(int mangaId);

    int updateValue(int mangaId, String name);

    List<MangaChapter> getChapters(int mangaId);

    Map<String, MangaChapter> getChaptersByIds(Collection<String> chapterIds);

    long getLastUpdated(int mangaId);

    void setFlag(Collection<Integer> mangaIds, boolean flag);

    Cursor queryChapters(int mangaId, boolean includeNumber);

    List<String> getTitlesByIds(Collection<Integer> mangaIds);

    void deleteLocalChapters(int mangaId);

    void updateProgress(int readChapterId, int currentPage);

    long count();

    List<Integer> getIdsByTitles(Collection<String> queries);

    SparseArray<List<Integer>> groupChaptersByManga(Collection<Manga> mangas, long seed) throws Exception;

    long countChapters(int mangaId);

}
