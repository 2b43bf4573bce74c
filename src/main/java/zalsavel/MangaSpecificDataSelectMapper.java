/*
 * All mapped elements share the same collection object and the same two flags and int, fixed at
 * construction. applyReadState receives the int first, then the collection, then the two flags in
 * construction order, then the element.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import io.reactivex.functions.Function;
import java.util.Collection;

/**
 * Runs each MangaSpecificData through applyReadState with the captured int, collection and both
 * flags.
 */
final class MangaSpecificDataSelectMapper implements Function {
    private final ChapterRepositoryPresenter presenter;
    private final int value;
    private final Collection items;
    private final boolean firstFlag;
    private final boolean secondFlag;

    /**
     * firstFlag and secondFlag are both boolean, so swapping them compiles and silently changes
     * which flag applyReadState treats as which.
     */
    public MangaSpecificDataSelectMapper(ChapterRepositoryPresenter presenter, int value, Collection items, boolean firstFlag, boolean secondFlag) {
        this.presenter = presenter;
        this.value = value;
        this.items = items;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object apply(Object obj) {
        return ChapterRepositoryPresenter.applyReadState(this.presenter, this.value, this.items, this.firstFlag, this.secondFlag, (MangaSpecificData) obj);
    }
}
