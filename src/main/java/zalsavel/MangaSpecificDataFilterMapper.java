/*
 * Every element this Function maps shares the same collection object and the same flag and int,
 * all fixed when the mapper is built. saveReadIds receives the flag first, then the collection,
 * then the int, then the element.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import io.reactivex.functions.Function;
import java.util.Collection;

/**
 * Runs each MangaSpecificData through saveReadIds together with the captured flag, collection and
 * int.
 */
final class MangaSpecificDataFilterMapper implements Function {
    private final ChapterRepositoryPresenter presenter;
    private final boolean flag;
    private final Collection items;
    private final int value;

    public MangaSpecificDataFilterMapper(ChapterRepositoryPresenter presenter, boolean flag, Collection items, int value) {
        this.presenter = presenter;
        this.flag = flag;
        this.items = items;
        this.value = value;
    }

    /**
     * Input that is not MangaSpecificData throws ClassCastException at the cast, before
     * saveReadIds runs.
     */
    @Override
    public final Object apply(Object obj) {
        return ChapterRepositoryPresenter.saveReadIds(this.presenter, this.flag, this.items, this.value, (MangaSpecificData) obj);
    }
}
