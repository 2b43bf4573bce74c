/*
 * Callable that, when called, resets the manga's state in the info repository by id and returns
 * Unit. The reset runs on whatever thread invokes call.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class MangaResetCallable implements Callable {
    final Manga manga;
    final MangaInfoViewModel model;

    @Override
    public final Object call() throws Exception {
        // An exception from resetManga propagates out of call unchanged.
        MangaInfoViewModel.getInfoRepository(this.model).resetManga(this.manga.getId());
        return Unit.INSTANCE;
    }

    MangaResetCallable(Manga manga, MangaInfoViewModel mangaInfoViewModel) {
        this.manga = manga;
        this.model = mangaInfoViewModel;
    }
}
