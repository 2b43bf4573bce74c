/*
 * Maps each MangaSource element through MangaRepositoryImpl.isFavoriteSync, using an int id fixed
 * at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;
import io.reactivex.functions.Function;

public final class MangaSourceLookupFunction implements Function {
    private final MangaRepositoryImpl repository;
    private final int id;

    public MangaSourceLookupFunction(MangaRepositoryImpl repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object apply(Object value) {
        // The element is cast to MangaSource, so any other type throws ClassCastException; null
        // passes the cast unchanged.
        return MangaRepositoryImpl.isFavoriteSync(repository, id, (MangaSource) value);
    }
}
