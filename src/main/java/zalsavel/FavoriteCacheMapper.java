package zalsavel;

import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;

import java.util.List;

/**
 * Loads local favorites with basic info and chapters, then combines them with the fetched list
 * through FavoriteDataMapper. The result is consumed as the Pair that ZipProgressMapper reads:
 * first for upload, second for saving.
 */
final class FavoriteCacheMapper<T, R> implements Function2 {
    final InitialSyncMapper syncMapper;

    @Override
    public final Object apply(Object o) {
        List listResponse = (List) o;
        Intrinsics.checkParameterIsNotNull(listResponse, "listResponse");
        FavoriteCacheService cacheService = this.syncMapper.manager.cacheService;
        MangaDatabase mangaRepository = cacheService.mangaRepository;
        FavoriteDataSource favoriteDataSource = cacheService.favoriteDataSource;
        Intrinsics.checkExpressionValueIsNotNull(favoriteDataSource, "favoriteDataSource");
        Observable2 mangas = mangaRepository.getMangas(favoriteDataSource.getFavorites(), MangaInfoType.combine(MangaInfoType.BASIC_INFO, MangaInfoType.CHAPTERS));
        Function2 mapper = new FavoriteDataMapper<>(cacheService, listResponse);
        ObjectHelper2.requireNonNull(mapper, "mapper is null");
        Observable2 map = new ObservableMap2<>(mangas, mapper);
        Function2 onAssembly = RxJavaPlugins2.onObservableAssembly;
        return onAssembly != null ? (Observable2) RxJavaPlugins2.apply(onAssembly, map) : map;
    }

    FavoriteCacheMapper(InitialSyncMapper initialSyncMapper) {
        this.syncMapper = initialSyncMapper;
    }
}
