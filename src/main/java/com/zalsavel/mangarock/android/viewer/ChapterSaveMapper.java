package com.zalsavel.mangarock.android.viewer;

import zalsavel.Function2;
import zalsavel.Intrinsics;
import zalsavel.Observable2;

/**
 * The boolean is only null-checked. Each emission defers a repository move from fromId to toId
 * until subscribed.
 */
final class ChapterSaveMapper<T, R> implements Function2 {
    final ViewerPresenter presenter;
    final int fromId;
    final int toId;

    ChapterSaveMapper(ViewerPresenter viewerPresenter, int fromId, int toId) {
        this.presenter = viewerPresenter;
        this.fromId = fromId;
        this.toId = toId;
    }

    @Override
    public final Object apply(Object obj) {
        Intrinsics.checkParameterIsNotNull((Boolean) obj, "it");
        return Observable2.fromCallable(new ChapterSaveCallable(this));
    }
}
