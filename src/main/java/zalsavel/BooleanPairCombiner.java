/*
 * Stateless BiFunction whose shared INSTANCE casts both inputs to Boolean and returns
 * MangaDownloadPresenter.combineFlags of the pair; any other type fails the cast.
 */
package zalsavel;

import io.reactivex.functions.BiFunction;

final class BooleanPairCombiner implements BiFunction {
    public static final BooleanPairCombiner INSTANCE = new BooleanPairCombiner();

    public BooleanPairCombiner() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return MangaDownloadPresenter.combineFlags((Boolean) obj, (Boolean) obj2);
    }
}
