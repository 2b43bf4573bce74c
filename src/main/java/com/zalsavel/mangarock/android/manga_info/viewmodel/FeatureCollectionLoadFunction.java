package com.zalsavel.mangarock.android.manga_info.viewmodel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

import zalsavel.CollectionLoader;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaBlock;
import zalsavel.PagedLoader;

/**
 * Builds the feature-collection loader from the loaded manga's collection ids and starts its first
 * page.
 */
public final class FeatureCollectionLoadFunction<T, R> implements Function {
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
        viewModel.featureCollectionModel = new CollectionLoader(loaded.getFeatureCollectionIds(),
                manga, viewModel.loadState, infoModel.allInfoVisible);
        CollectionLoader loader = viewModel.featureCollectionModel;
        if (loader == null) {
            Intrinsics.throwNpe();
        }

        return loader.reload(3);
    }

    public FeatureCollectionLoadFunction(Manga manga, RelatedContentViewModel viewModel, MangaBlock block, int index,
            MangaInfoViewModel infoModel) {
        this.manga = manga;
        this.viewModel = viewModel;
        this.block = block;
        this.index = index;
        this.infoModel = infoModel;
    }
}
