/*
 * Contract for manga library storage: queries that return Android Cursors or collections of ids
 * and titles, bulk inserts and saves of Manga lists, inserts of category maps, and maintenance
 * calls such as optimize, reset and clearTable. Its nested callbacks let batch methods call back
 * with a Manga and, for ChapterListCallback, that manga's chapter id list.
 */
package zalsavel;

import android.database.Cursor;
import android.util.SparseArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategoryMap;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface LibraryDao {

    void initialize();

    void refresh();

    List<String> getAllTitles();

    void optimize();

    void reset();

    Cursor queryByFlags(int sourceId, boolean alphabetical, String categoryId, boolean includeUpdateCount);

    void clearTable();

    Map<String, Long> getUpdateTimes(List<String> titles);

    Cursor queryByKey(String name);

    void clearCache();

    List<Integer> getFavoriteIds();

    public List<RecentManga> getRecentMangas(String now, int millisInterval);

    public int insertCategoryMaps(List<MangaCategoryMap> categoryMaps);

    /**
     * Takes both callback kinds plus an id navigation map and ordered ids. It is declared to throw
     * any Exception, so callers must handle failures from the store or from the callbacks.
     */
    public void applyUpdates(List<Manga> mangas, SparseArray<List<Integer>> navigation, List<Integer> orderedIds, MangaCallback callback1, ChapterListCallback callback2) throws Exception;

    void saveMangasWithCallback(List<Manga> mangas, MangaCallback callback) throws Exception;

    List<Manga> getMangasByIds(Collection<Integer> mangaIds, boolean useSerializable);

    Cursor queryAll();

    Cursor queryByTitle(String query);

    /**
     * Receives a manga together with a list of integer chapter ids; unlike MangaCallback, it
     * cannot throw checked exceptions.
     */
    interface ChapterListCallback {
        void onResult(Manga manga, List<Integer> chapterIds);
    }

    interface MangaCallback {
        void onManga(Manga manga) throws Exception;
    }

    int insertMangas(List<Manga> mangas) throws Exception;

    /**
     * Shares its parameter list with queryLibrary, so both take a source id, a count, per-category
     * counts, a start index and a sort order string.
     */
    Cursor queryLibraryFiltered(int sourceId, int missedChapterCount, Map<SourceCategoryMap, Integer> sourceCategoryCount, int startIndex, String sortOrder);

    int countByCategory(int categoryId);

    List<Integer> getAllIds();

    Map<Integer, String> getTitlesByIds(List<Integer> ids);

    void saveAllMangas(List<Manga> mangas) throws Exception;

    Cursor queryByName(String nameOrPath) throws Exception;

    Cursor queryLibrary(int sourceId, int missedChapterCount, Map<SourceCategoryMap, Integer> sourceCategoryCount, int startIndex, String sortOrder);

    String getTitleById(int mangaId);

    Map<String, Integer> getCountsByKey(List<String> names);

    void deleteBySourceId(int sourceId);

}
