/*
 * Adapts a List stream element into a MangaRepositoryImpl.queryMangaCursor call. The element is
 * appended after five arguments fixed at construction, so one instance issues the same query shape
 * for every element.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import io.reactivex.functions.Function;
import java.util.List;
import java.util.Map;

public final class MangaMapListFunction implements Function {
    private final MangaRepositoryImpl repository;
    private final int first;
    private final int second;
    private final Map options;
    private final int third;
    private final String name;

    public MangaMapListFunction(MangaRepositoryImpl repository, int first, int second, Map options, int third, String name) {
        this.repository = repository;
        this.first = first;
        this.second = second;
        this.options = options;
        this.third = third;
        this.name = name;
    }

    @Override
    public final Object apply(Object value) {
        // The element is cast to List, so any other type throws ClassCastException. The fixed
        // arguments go in the order first, second, options, third, name.
        return MangaRepositoryImpl.queryMangaCursor(repository, first, second, options, third, name, (List) value);
    }
}
