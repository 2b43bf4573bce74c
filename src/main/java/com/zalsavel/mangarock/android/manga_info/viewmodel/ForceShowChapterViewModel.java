/*
 * A chapter view model that takes updated-chapter ids straight from the chapter repository's
 * getChapterIds for the manga, so loadData filters by whatever ids that returns.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import java.util.Collection;

import io.reactivex.Observable;

public final class ForceShowChapterViewModel extends ChapterBaseViewModel {

    @Override
    protected final Observable<Collection<Integer>> fetchUpdatedChapterIds(int id) {
        Observable<Collection<Integer>> chapterIds = this.getChapterRepository()
                .getChapterIds(id);
        return chapterIds;
    }

    public ForceShowChapterViewModel() {
    }
}
