/*
 * A manga storage contract with two calling styles. Most operations return RxJava Observables.
 * findManga, getMangaIdsByUrls, getTitlesByIds, resetManga, resetMangas, closeDatabase, moveManga
 * and migrateFavoritePushNotifications return directly, and five of them declare a checked
 * Exception. Lookups take ids, id lists, URLs or names, and several also take a list of
 * MangaSection. getMangasByUrlsWithProgress and openCategoryCursorWithFilter report progress
 * through the nested ProgressListener.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import io.reactivex.Observable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface MangaDatabase {
    /**
     * Receives a current value and a maximum, in that order.
     */
    interface ProgressListener {
        void onProgress(int curr, int max);
    }

    Observable<Manga> getMangaById(int id);
    Observable<String> getMangaField(int id, int type);
    Observable<Manga> getMangaWithSources(int id, List<MangaSection> list);

    /**
     * Returns the Manga directly on the caller's thread, unlike the Observable-based getMangaById.
     */
    Manga findManga(int id);

    Observable<Boolean> hasManga(int id);
    Observable<Boolean> removeManga(int id);
    Observable<Boolean> deleteAll();

    Observable<Boolean> refreshAll();
    Observable<Boolean> refreshAllTags();

    /**
     * deleteMangas needs a List, while removeMangas below accepts any Collection of ids.
     */
    Observable<Boolean> deleteMangas(List<Integer> ids);
    Observable<Boolean> removeMangas(Collection<Integer> ids);

    Observable<List<Manga>> getMangasList(List<Integer> ids);
    Observable<List<Manga>> getMangasByIds(List<Integer> ids, List<MangaSection> list);
    Observable<List<Manga>> getMangasByCollection(final Collection<Integer> coll);
    Observable<List<String>> getAllTitles();
    Observable<List<Genre>> getGenres();

    Observable<Boolean> setMangaFlag(int id, boolean favorite);
    Observable<Boolean> isMangaSaved(int id);
    Observable<Boolean> isMangaLocked(int id);

    Observable<List<MangaInfo2>> getMangaPages(int id, int page);
    /**
     * Two booleans sit apart here: locked comes before the String key and favorite comes last.
     */
    Observable<Cursor> openMangaCursor(int category, boolean locked, String key, boolean favorite);
    Observable<Cursor> openMangaCursorByName(String name);

    /**
     * limit is a boxed Integer, unlike the plain int parameters elsewhere.
     */
    Observable<List<String>> getNamesByKey(String key, Integer limit);
    /**
     * Declares checked Exception, so callers must catch or rethrow it.
     */
    Map<String, Integer> getMangaIdsByUrls(List<String> remove) throws Exception;
    Observable<List<Manga>> getMangasByUrlsAndSources(List<String> remove, List<MangaSection> list);
    /**
     * force and locked are adjacent booleans, so keep them in that order.
     */
    Observable<List<MangaEntry>> getMangaUpdates(List<Integer> ids, boolean force, boolean locked);
    Observable<List<Manga>> getMangasByUrlsWithProgress(List<String> remove, List<MangaSection> list, final ProgressListener listener);
    /**
     * Both category cursor variants take page and pageSize as separate ints; the filter variant
     * adds a ProgressListener last.
     */
    Observable<Cursor> openCategoryCursor(int category, Map<SourceCategoryMap, Integer> maps, int page, int pageSize, String key);
    Observable<Cursor> openCategoryCursorWithFilter(int category, Map<SourceCategoryMap, Integer> maps, int page, int pageSize, String key, ProgressListener listener);

    Observable<Manga> getMangaByUrl(final String url);
    Observable<List<Manga>> getMangasByUrls(final List<String> urls);
    Observable<Boolean> updateMangaTags(int id, List<Integer> list, String key);
    Observable<Boolean> initialize();
    /**
     * Returns an Integer-to-String map directly, and declares checked Exception.
     */
    Map<Integer, String> getTitlesByIds(List<Integer> ids) throws Exception;
    void resetManga(int id) throws Exception;
    void resetMangas(List<Integer> ids) throws Exception;
    Observable<Boolean> removeAllNewUpdates();
    void closeDatabase();

    /**
     * Declares checked Exception, so each caller must catch or rethrow it.
     */
    void moveManga(int id, int pos) throws Exception;

    void migrateFavoritePushNotifications();
}
