/*
 * Turns a page error count into a percentage of the current chapter's pages. It passes whether
 * that share is over 10 percent to PageErrorAction through the presenter's subscribeWithNext. The
 * stored page is what that action compares against the current chapter.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import zalsavel.Chapter2;
import zalsavel.RxPresenter;
import zalsavel.ScaledPage;

final class PageErrorConsumer<T> implements Consumer {
    final ScaledPage page;
    final ViewerPresenter presenter;
    final ScaledPage referencePage;

    PageErrorConsumer(ScaledPage page, ViewerPresenter viewerPresenter, ScaledPage scaledPage) {
        this.page = page;
        presenter = viewerPresenter;
        referencePage = scaledPage;
    }

    @Override
    public final void accept(Object it) {
        Integer num = (Integer) it;
        Chapter2 readerChapter = presenter.currentChapter;
        if (readerChapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
        }
        int pageCount = readerChapter.pageCount;
        // A chapter with zero pages is skipped, which avoids dividing by zero. Integer division
        // floors the share: 3 errors in 20 pages gives 15, which is over 10, so true. 2 in 20
        // gives exactly 10, so false.
        if (pageCount > 0) {
            int errorPercent = (num.intValue() * 100) / pageCount;
            RxPresenter rxPresenter = presenter;
            Observable just = Observable.just(Boolean.valueOf(errorPercent > 10));
            Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(errorPercent > 10)");
            rxPresenter.subscribeWithNext(just, new PageErrorAction(this), null);
        }
    }
}
