package zalsavel;

import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads local favorites with basic info and chapters, then combines them with the fetched list
 * through NewChapterMerger. The result is consumed as the Pair that ZipProgressMapper reads:
 * first for upload, second for saving.
 */
final class FavoriteCacheMapper<T, R> implements Function {
    final InitialSyncMapper syncMapper;

    @Override
    public final Object apply(Object o) {
        List listResponse = (List) o;
        Intrinsics.checkParameterIsNotNull(listResponse, "listResponse");
        FavoriteCacheService cacheService = this.syncMapper.manager.cacheService;
        MangaDatabase mangaRepository = cacheService.mangaRepository;
        FavoriteDataSource favoriteDataSource = cacheService.favoriteDataSource;
        Intrinsics.checkExpressionValueIsNotNull(favoriteDataSource, "favoriteDataSource");
        Observable mangas = mangaRepository.getMangasByIds(favoriteDataSource.getFavoriteIds(), MangaSection.toList(MangaSection.BASIC_INFO, MangaSection.CHAPTERS));
        Function mapper = new NewChapterMerger<>(cacheService, listResponse);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        Observable map = mangas.map(mapper);
        Function onAssembly = RxJavaPlugins.getOnObservableAssembly();
        return onAssembly != null ? (Observable) RxJavaPlugins.onAssembly(map) : map;
    }

    FavoriteCacheMapper(InitialSyncMapper initialSyncMapper) {
        this.syncMapper = initialSyncMapper;
    }
}
