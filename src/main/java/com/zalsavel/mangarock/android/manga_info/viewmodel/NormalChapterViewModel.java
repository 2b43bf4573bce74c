/*
 * Supplies a manga's chapter ids from the chapter repository's loadChapterIds, and fails fast with
 * a null check if no Observable comes back.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import java.util.Collection;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class NormalChapterViewModel extends ChapterBaseViewModel {
    @Override
    protected final Observable<Collection<Integer>> fetchUpdatedChapterIds(int mangaId) {
        Observable<Collection<Integer>> observable = getChapterRepository().loadChapterIds(mangaId);
        Intrinsics.checkExpressionValueIsNotNull(observable, "chapterRepository.getNew\u2026voriteChapterIds(mangaId)");
        return observable;
    }
}
