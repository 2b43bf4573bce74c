package com.zalsavel.mangarock.android.manga_info.viewmodel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaBlock;
import zalsavel.PagedLoader;
import zalsavel.TargetedMangaLoader;

/**
 * Builds the related-collection loader from the emitted list and loads it.
 */
public final class RelatedCollectionLoadFunction<T, R> implements Function {
    final Manga manga;
    final RelatedContentViewModel viewModel;
    final MangaBlock block;
    final int index;
    final MangaInfoViewModel infoModel;

    @Override
    public final Object apply(Object obj) {
        // SimilarMangaLoader reads this loader's ids, so this field must be set before similar
        // manga are filtered.
        viewModel.relatedCollectionModel = new TargetedMangaLoader(index, (List) obj,
                manga, viewModel.loadState, infoModel.contentWarningVisible);
        PagedLoader loader = viewModel.relatedCollectionModel;
        if (loader == null) {
            Intrinsics.throwNpe();
        }

        // Reloads instead of calling resetAndLoad like the other mappers.
        return loader.reload(1);
    }

    public RelatedCollectionLoadFunction(Manga manga, RelatedContentViewModel viewModel, MangaBlock block, int index,
            MangaInfoViewModel infoModel) {
        this.manga = manga;
        this.viewModel = viewModel;
        this.block = block;
        this.index = index;
        this.infoModel = infoModel;
    }
}
