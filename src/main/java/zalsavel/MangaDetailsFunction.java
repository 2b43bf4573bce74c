/*
 * Maps each numeric element to repository.createMangaObservable for that id. It always requests
 * the BASIC_INFO and CHAPTERS sections and passes false as the last flag.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;
import io.reactivex.functions.Function;

public final class MangaDetailsFunction implements Function {
    private final MangaRepositoryImpl repository;

    @Override
    public final Object apply(Object value) {
        // Any Number is accepted, and intValue() narrows it: for example, 12.9 becomes 12.
        return repository.createMangaObservable(((Number) value).intValue(), MangaSection.toList(MangaSection.BASIC_INFO, MangaSection.CHAPTERS), false);
    }

    public MangaDetailsFunction(MangaRepositoryImpl repository) {
        this.repository = repository;
    }
}
