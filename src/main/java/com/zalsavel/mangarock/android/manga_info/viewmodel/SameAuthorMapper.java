/*
 * A flatMap step for the same-author block. From a loaded manga it builds a MangaLoader over that
 * manga's same-author ids and stores it on the view model, so onCleared can dispose its
 * subscriptions. It returns the loader's reload(3) result as the mapped value.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaBlock;
import zalsavel.MangaLoader;
import zalsavel.PagedLoader;

public final class SameAuthorMapper<T, R> implements Function {
    final Manga manga;
    final RelatedContentViewModel viewModel;
    final MangaBlock block;
    final int index;
    final MangaInfoViewModel infoModel;

    @Override
    public final Object apply(Object obj) {
        Manga loaded = (Manga) obj;
        // The loader gets the manga passed to the constructor, not the loaded one, plus the view
        // model's loadState and the info model's chapterVisible.
        viewModel.sameAuthorModel = new MangaLoader(loaded.getSameAuthorIds(),
                manga, viewModel.loadState, infoModel.chapterVisible);
        MangaLoader loader = viewModel.sameAuthorModel;
        if (loader == null) {
            Intrinsics.throwNpe();
        }
        return loader.reload(3);
    }

    public SameAuthorMapper(Manga manga, RelatedContentViewModel viewModel, MangaBlock block, int index,
            MangaInfoViewModel infoModel) {
        this.manga = manga;
        this.viewModel = viewModel;
        this.block = block;
        this.index = index;
        this.infoModel = infoModel;
    }
}
