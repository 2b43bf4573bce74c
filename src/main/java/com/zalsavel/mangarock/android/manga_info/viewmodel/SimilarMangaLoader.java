/*
 * Runnable that starts the similar-manga query for one manga and source and binds it to the
 * related content block. It fetches pages from the repository and drops any manga the view model's
 * relatedCollectionModel already lists. The rest go into a new CountLoader, stored as
 * similarMangaModel, whose reload(3) stream goes to bindLoading. relatedCollectionModel must be
 * assigned before the pages arrive, or the flatMap step throws.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import zalsavel.CountLoader;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaBlock;
import zalsavel.MangaInfo2;
import io.reactivex.Observable;
import zalsavel.PagedLoader;

public final class SimilarMangaLoader implements Runnable {
    final MangaSource source;
    final Manga manga;
    final RelatedContentViewModel viewModel;
    final MangaBlock block;
    final int index;
    final MangaInfoViewModel infoModel;

    @Override
    public final void run() {
        RelatedContentViewModel model = viewModel;
        MangaBlock mangaBlock = block;
        // The trailing flatMap arguments are its defaults: errors are not delayed, there is no cap
        // on concurrent inner streams, and Observable's standard buffer size is used.
        Observable observable = RelatedContentViewModel.access$getMangaRepository$p(viewModel)
                .getMangaPages(manga.getId(), source.getId())
                .flatMap(new Function() {
                    @Override
                    public final Object apply(Object obj) {
                        List items = (List) obj;
                        Intrinsics.checkParameterIsNotNull(items, "it");
                        // Leave out manga already shown in the related collection
                        Collection remaining = new ArrayList<>((Collection) items);

                        // The loop walks the original list and removes from the copy, so a removal
                        // never disturbs the iteration.
                        for (MangaInfo2 item : (List<MangaInfo2>) items) {
                            PagedLoader loader = viewModel.relatedCollectionModel;
                            if (loader == null) {
                                Intrinsics.throwNpe();
                            }

                            List ids = loader.ids;
                            Intrinsics.checkExpressionValueIsNotNull(item, "mm");
                            // Items match by oid: for pages A, B and C where only C's oid is in
                            // the collection's ids, A and B remain.
                            if (ids.contains(item.oid)) {
                                remaining.remove(item);
                            }
                        }

                        // Storing the loader on the view model lets onCleared dispose its
                        // subscriptions; the loader shares loadState and receives
                        // relatedContentVisible.
                        viewModel.similarMangaModel = new CountLoader((List) remaining,
                                manga, viewModel.loadState, infoModel.relatedContentVisible);
                        CountLoader similarLoader = viewModel.similarMangaModel;
                        if (similarLoader == null) {
                            Intrinsics.throwNpe();
                        }

                        return similarLoader.reload(3);
                    }
                }, false, Integer.MAX_VALUE, Observable.bufferSize());
        Intrinsics.checkExpressionValueIsNotNull(observable, "repository.getSimilarMan\u2026d()\n                    }");
        // The 4 is passed as mask, and bindLoading$default calls bindLoading with no completion
        // callback.
        RelatedContentViewModel.bindLoading$default(model, mangaBlock, observable, null, 4);
    }

    public SimilarMangaLoader(MangaSource source, Manga manga, RelatedContentViewModel viewModel, MangaBlock block,
            int index, MangaInfoViewModel infoModel) {
        this.source = source;
        this.manga = manga;
        this.viewModel = viewModel;
        this.block = block;
        this.index = index;
        this.infoModel = infoModel;
    }
}
