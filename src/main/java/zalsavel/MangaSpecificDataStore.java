/*
 * Per-manga specific data keyed by int. Each read comes as an Observable and as a direct call,
 * either for one id or for a list mapped to results. Counts, flags and saves are reactive.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

public interface MangaSpecificDataStore {
    Observable<MangaSpecificData> loadSpecificData(int info);
    MangaSpecificData getSpecificData(int info);

    Observable<Map<Integer, MangaSpecificData>> loadSpecificDataMap(List<Integer> maps);
    Map<Integer, MangaSpecificData> getSpecificDataMap(List<Integer> maps);

    Observable<Integer> getSpecificCount(int info);
    Observable<Boolean> setSpecificFlag(int info, boolean flag);
    Observable<Boolean> saveSpecificData(int info, MangaSpecificData data);

    /**
     * Answers directly, without an Observable.
     */
    boolean hasSpecificData(int info);
}
