/*
 * Runs the repository move from the mapper's fromId to its toId when called. It returns Unit so it
 * can back Observable.fromCallable.
 */
package com.zalsavel.mangarock.android.viewer;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaDatabase;
import kotlin.Unit;

final class ChapterSaveCallable implements Callable {
    final ChapterSaveMapper outer;

    ChapterSaveCallable(ChapterSaveMapper chapterSaveMapper) {
        this.outer = chapterSaveMapper;
    }

    @Override
    public final Object call() throws Exception {
        MangaDatabase mangaRepo = this.outer.presenter.mangaRepo;
        // If the presenter's repository has not been set yet, this throws instead of calling
        // moveManga.
        if (mangaRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mangaRepo");
        }
        mangaRepo.moveManga(this.outer.fromId, this.outer.toId);
        return Unit.INSTANCE;
    }
}
