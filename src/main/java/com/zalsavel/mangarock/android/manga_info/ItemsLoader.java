/*
 * The flatMap step of loadMangaInfo. For each manga emitted, it asks the info repository whether
 * mangaId exists, then maps that flag through FavoriteMapper and the result through
 * BlockListMapper. This yields an observable of block lists, and both mappers use this instance to
 * reach mangaId and the view model.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.plugins.RxJavaPlugins;

final class ItemsLoader<T, R> implements Function {
    final MangaInfoViewModel viewModel;
    final int mangaId;

    @Override
    public final Object apply(Object object) {
        // The emitted manga is only checked for null; FavoriteMapper reloads the manga by id
        // instead of using it.
        Intrinsics.checkNotNullParameter((Manga)object, "it");
        Observable observable = MangaInfoViewModel.getInfoRepository(this.viewModel).hasManga(this.mangaId);
        Function favoriteMapper = new FavoriteMapper(this);
        // This order is required because FavoriteMapper sets the currentManga that BlockListMapper
        // reads.
        Observable mappedObservable = observable.map(favoriteMapper);
        Function blockListMapper = new BlockListMapper(this);
        return mappedObservable.map(blockListMapper);
    }

    ItemsLoader(MangaInfoViewModel mangaInfoViewModel, int n) {
        this.viewModel = mangaInfoViewModel;
        this.mangaId = n;
    }
}
