package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import zalsavel.Function2;
import zalsavel.MapObservable;
import zalsavel.ObjectHelper;
import zalsavel.Observable;
import zalsavel.Preconditions2;
import zalsavel.RxPlugins;

/**
 * flatMap step of loadMangaInfo. The fetched manga only triggers this step and its value is
 * dropped. The chain reads hasManga for the stored id, then FavoriteMapper, then BlockListMapper.
 */
final class ItemsLoader<T, R> implements Function2 {
    final MangaInfoViewModel viewModel;
    final int mangaId;

    @Override
    public final Object apply(Object object) {
        Preconditions2.checkNotNullParameter((Manga)object, "it");
        Observable observable = MangaInfoViewModel.getInfoRepository(this.viewModel).hasManga(this.mangaId);
        // FavoriteMapper must come first because it loads the currentManga that BlockListMapper
        // reads.
        Function2 favoriteMapper = new FavoriteMapper(this);
        ObjectHelper.requireNonNull(favoriteMapper, "mapper is null");
        Observable favoriteObservable = new MapObservable(observable, favoriteMapper);
        // Each hand-built operator goes through the global assembly hook when one is installed,
        // just like operators created through the library.
        Function2 assemblyHook = RxPlugins.onObservableAssembly;
        Observable mappedObservable = assemblyHook != null ? (Observable) RxPlugins.apply(assemblyHook, favoriteObservable) : favoriteObservable;
        Function2 blockListMapper = new BlockListMapper(this);
        ObjectHelper.requireNonNull(blockListMapper, "mapper is null");
        MapObservable blockObservable = new MapObservable(mappedObservable, blockListMapper);
        Function2 blockAssemblyHook = RxPlugins.onObservableAssembly;
        return blockAssemblyHook != null ? (Observable) RxPlugins.apply(blockAssemblyHook, blockObservable) : blockObservable;
    }

    ItemsLoader(MangaInfoViewModel mangaInfoViewModel, int n) {
        this.viewModel = mangaInfoViewModel;
        this.mangaId = n;
    }
}
