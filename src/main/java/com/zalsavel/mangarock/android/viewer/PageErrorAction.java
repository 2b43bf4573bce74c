/*
 * Decides whether the chapter should be marked open and whether the view's bars need updating. It
 * sets the presenter's chapterOpen from the incoming flag, but forces it false for source id 71.
 * It then updates bar visibility only when the page belongs to the current chapter, its index
 * matches, and chapterOpen is true.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import zalsavel.MangaSummary;
import zalsavel.Chapter2;
import kotlin.Unit;

final class PageErrorAction extends Lambda implements Function2 {
    final PageErrorConsumer outer;

    PageErrorAction(PageErrorConsumer pageErrorConsumer) {
        super(2);
        outer = pageErrorConsumer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean isCurrentPage = true;
        ViewerActivity viewerActivity = (ViewerActivity) obj;
        Boolean bool = (Boolean) obj2;
        Intrinsics.checkParameterIsNotNull(viewerActivity, "view");
        MangaSummary readerInfo = outer.presenter.mReaderInfo;
        if (readerInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
        }
        MangaSource source = readerInfo.source;
        Intrinsics.checkExpressionValueIsNotNull(source, "mReaderInfo.source");
        // Example: source 71 gives showAllowed 0, so chapterOpen is set false even when shouldShow
        // is true. Any other source with shouldShow true sets it true.
        int showAllowed = source.getId() != 71 ? 1 : 0;
        ViewerPresenter viewerPresenter = outer.presenter;
        Intrinsics.checkExpressionValueIsNotNull(bool, "shouldShow");
        ViewerPresenter.setChapterOpen$cp(viewerPresenter, bool.booleanValue() && showAllowed != 0);
        // The page counts as current only if its chapter id equals the current chapter's id and
        // its pageIndex equals that chapter's downloadState. For example, ids 5 and 5 with
        // downloadState 3 and pageIndex 3 give true, and pageIndex 4 gives false.
        int chapterId = outer.page.chapter.id;
        Chapter2 readerChapter = outer.presenter.currentChapter;
        if (readerChapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
        }
        if (chapterId == readerChapter.id) {
            Chapter2 currentChapter = outer.presenter.currentChapter;
            if (currentChapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentChapter");
            }
            if (currentChapter.downloadState != outer.page.pageIndex) {
                isCurrentPage = false;
            }
        } else {
            isCurrentPage = false;
        }
        // chapterOpen is read back after the setter above, so this uses the value just decided.
        if (isCurrentPage && outer.presenter.chapterOpen) {
            viewerActivity.updateBarVisibility();
        }
        return Unit.INSTANCE;
    }
}
