package com.zalsavel.mangarock.android.manga_info.viewmodel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

import zalsavel.AuthorMangaLoader;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaBlock;
import zalsavel.PagedLoader;

/**
 * Builds the related-series loader from the loaded manga and starts its first page.
 */
public final class RelatedSeriesLoadFunction<T, R> implements Function {
    final Manga manga;
    final RelatedContentViewModel viewModel;
    final MangaBlock block;
    final int index;
    final MangaInfoViewModel infoModel;

    @Override
    public final Object apply(Object obj) {
        Manga loaded = (Manga) obj;
        // Stored on the view model before loading starts so onCleared can dispose this loader's
        // subscriptions.
        viewModel.relatedSeriesModel = new AuthorMangaLoader(loaded.getRelatedSeriesIds(),
                manga, viewModel.loadState, infoModel.brokenChapterVisible);
        AuthorMangaLoader loader = viewModel.relatedSeriesModel;
        if (loader == null) {
            Intrinsics.throwNpe();
        }
        // Each call replaces any earlier loader, so only the latest one is disposed on clear.
        return loader.reload(3);
    }

    public RelatedSeriesLoadFunction(Manga manga, RelatedContentViewModel viewModel, MangaBlock block, int index,
            MangaInfoViewModel infoModel) {
        this.manga = manga;
        this.viewModel = viewModel;
        this.block = block;
        this.index = index;
        this.infoModel = infoModel;
    }
}
