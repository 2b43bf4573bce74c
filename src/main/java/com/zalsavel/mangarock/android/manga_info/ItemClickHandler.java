/*
 * Reacts to a manga picked from a list: it tells the listener the manga's id, then restarts
 * loading in the view model for that manga.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class ItemClickHandler<T> implements Consumer {
    final MangaInfoViewModel.Listener listener;
    final MangaInfoViewModel viewModel;

    @Override
    public final void accept(Object object) {
        Manga manga = (Manga)object;
        MangaInfoViewModel.Listener listener = this.listener;
        // With no listener the click is ignored entirely, including the reload.
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(manga, "item");
            int id = manga.getId();
            manga.getOid();
            listener.onMangaSelected(id);
            // loadMangaInfo disposes any previous load before starting this one.
            this.viewModel.loadMangaInfo(manga.getId());
        }
    }

    ItemClickHandler(MangaInfoViewModel mangaInfoViewModel, MangaInfoViewModel.Listener listener) {
        this.viewModel = mangaInfoViewModel;
        this.listener = listener;
    }
}
