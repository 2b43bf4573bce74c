/*
 * Maps each MangaSource element through MangaRepositoryImpl.fetchSourceIfIncomplete, together with
 * an int id and a MangaDatabase.ProgressListener fixed at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;
import io.reactivex.functions.Function;

public final class MangaSourceFunction2 implements Function {
    private final MangaRepositoryImpl repository;
    private final int id;
    private final MangaDatabase.ProgressListener source;

    public MangaSourceFunction2(MangaRepositoryImpl repository, int id, MangaDatabase.ProgressListener source) {
        this.repository = repository;
        this.id = id;
        this.source = source;
    }

    @Override
    public final Object apply(Object value) {
        // The element is cast to MangaSource, so any other type throws ClassCastException; null
        // passes the cast unchanged.
        return MangaRepositoryImpl.fetchSourceIfIncomplete(repository, id, source, (MangaSource) value);
    }
}
