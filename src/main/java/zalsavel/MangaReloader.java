package zalsavel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Boolean value must be non-null but is otherwise ignored. Any value triggers a full manga
 * repository sync.
 */
final class MangaReloader<T, R> implements Function {
    final FavoriteCacheService service;

    @Override
    public final Object apply(Object it) {
        Intrinsics.checkParameterIsNotNull((Boolean) it, "it");
        return FavoriteCacheService.getMangaRepository(service).refreshAll();
    }

    MangaReloader(FavoriteCacheService service) {
        this.service = service;
    }
}
