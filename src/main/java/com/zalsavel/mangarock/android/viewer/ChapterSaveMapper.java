/*
 * Maps each Boolean in a stream to a deferred Observable that moves the manga from fromId to toId.
 * The Boolean's value is not read, only null-checked.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;

final class ChapterSaveMapper<T, R> implements Function {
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
        // fromCallable defers the move until subscription, so the repository is not touched until
        // the returned stream is subscribed.
        return Observable.fromCallable(new ChapterSaveCallable(this));
    }
}
