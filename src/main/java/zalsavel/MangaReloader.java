package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Boolean value must be non-null but is otherwise ignored. Any value clears the stored
 * favourites.
 */
final class MangaReloader<T, R> implements Function {
    final FavoriteCacheService service;

    @Override
    public final Object apply(Object it) {
        Intrinsics.checkParameterIsNotNull((Boolean) it, "it");
        return FavoriteCacheService.getMangaRepository(service).initialize();
    }

    MangaReloader(FavoriteCacheService service) {
        this.service = service;
    }
}
