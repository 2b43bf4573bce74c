/*
 * Mostly reactive source lookups: single sources by int id, lists by language or name, and a
 * String-keyed map of source lists. It also covers a default source, enabling or disabling a
 * source, and joined names. getSource alone returns directly, without an Observable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface MangaSourceStore {
    Observable<String> getSourceLabel(int mid);
    Observable<MangaSource> loadSource(int mid);
    Observable<Map<String, List<MangaSource>>> getSourcesGrouped(String language);
    Observable<List<MangaSource>> getSourcesByLanguage(String language);

    Observable<List<MangaSource>> getSourcesByName(String name);
    Observable<List<MangaSource>> loadSourcesByLanguage(String language);
    Observable<MangaSource> getDefaultSource();
    MangaSource getSource(int arg);

    /**
     * enableSource and disableSource share the same two-int-plus-list signature, so check which
     * one you call.
     */
    Observable<Boolean> enableSource(int mid, int arg, List<String> list);
    Observable<Boolean> disableSource(int mid, int arg, List<String> list);

    Observable<String> getSourceNames(int[] sourceIds, String mid);
}
