package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface MangaDatabase {
    /**
     * Callback for getMangasByUrlsWithProgress; progress is reported as a current value against a
     * maximum.
     */
    interface ProgressListener {
        void onProgress(int curr, int max);
    }

    Observable2<Manga> getMangaById(int id);
    Observable2<String> getMangaField(int id, int type);
    Observable2<Manga> getMangaWithSources(int id, List<MangaSection> list);

    /**
     * This lookup returns directly, unlike getMangaById, which delivers through Observable2.
     */
    Manga findManga(int id);

    Observable2<Boolean> hasManga(int id);
    Observable2<Boolean> removeManga(int id);
    Observable2<Boolean> deleteAll();

    Observable2<Boolean> refreshAll();
    Observable2<Boolean> refreshAllTags();

    /**
     * deleteMangas takes a List while removeMangas takes any Collection; both report a Boolean
     * through Observable2.
     */
    Observable2<Boolean> deleteMangas(List<Integer> ids);
    Observable2<Boolean> removeMangas(Collection<Integer> ids);

    Observable2<List<Manga>> getMangasList(List<Integer> ids);
    Observable2<List<Manga>> getMangasByIds(List<Integer> ids, List<MangaSection> list);
    Observable2<List<Manga>> getMangasByCollection(final Collection<Integer> coll);
    Observable2<List<String>> getAllTitles();
    Observable2<List<Genre>> getGenres();

    Observable2<Boolean> setMangaFlag(int id, boolean favorite);
    Observable2<Boolean> isMangaSaved(int id);
    Observable2<Boolean> isMangaLocked(int id);

    Observable2<List<MangaInfo2>> getMangaPages(int id, int page);
    Observable2<Cursor> openMangaCursor(int category, boolean locked, String key, boolean favorite);
    Observable2<Cursor> openMangaCursorByName(String name);

    Observable2<List<String>> getNamesByKey(String key, Integer limit);
    /**
     * This method and the later plain-return methods declare throws Exception, so callers must
     * catch or propagate it.
     */
    Map<String, Integer> getMangaIdsByUrls(List<String> remove) throws Exception;
    Observable2<List<Manga>> getMangasByUrlsAndSources(List<String> remove, List<MangaSection> list);
    Observable2<List<MangaEntry>> getMangaUpdates(List<Integer> ids, boolean force, boolean locked);
    Observable2<List<Manga>> getMangasByUrlsWithProgress(List<String> remove, List<MangaSection> list, final ProgressListener listener);
    /**
     * Both category cursor variants take page and pageSize as separate ints; the filter variant
     * adds a MangaFilter last.
     */
    Observable2<Cursor> openCategoryCursor(int category, Map<SourceCategoryMap, Integer> maps, int page, int pageSize, String key);
    Observable2<Cursor> openCategoryCursorWithFilter(int category, Map<SourceCategoryMap, Integer> maps, int page, int pageSize, String key, MangaFilter filter);

    Observable2<Manga> getMangaByUrl(final String url);
    Observable2<List<Manga>> getMangasByUrls(final List<String> urls);
    Observable2<Boolean> updateMangaTags(int id, List<Integer> list, String key);
    Observable2<Boolean> initialize();
    Map<Integer, String> getTitlesByIds(List<Integer> ids) throws Exception;
    void resetManga(int id) throws Exception;
    void resetMangas(List<Integer> ids) throws Exception;
    /**
     * Declares no exception, unlike the reset and move methods around it.
     */
    void closeDatabase();

    void moveManga(int id, int pos) throws Exception;
}
