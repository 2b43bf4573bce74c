/*
 * Opens a freshly loaded chapter in the presenter when the load stream emits it. It passes a
 * ViewerFlags value built from the loader's primary flag, and the view argument is only
 * null-checked.
 */
package com.zalsavel.mangarock.android.viewer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import zalsavel.Chapter2;
import kotlin.Unit;
import zalsavel.ViewerFlags;

final class ChapterLoadSuccessAction extends Lambda implements Function2 {
    final ChapterLoader outer;

    ChapterLoadSuccessAction(ChapterLoader chapterLoader) {
        super(2);
        outer = chapterLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewerActivity viewerActivity = (ViewerActivity) obj;
        Chapter2 readerChapter = (Chapter2) obj2;
        Intrinsics.checkParameterIsNotNull(viewerActivity, "<anonymous parameter 0>");
        ViewerPresenter viewerPresenter = outer.viewerPresenter;
        Intrinsics.checkExpressionValueIsNotNull(readerChapter, "chapter");
        ViewerFlags.Companion companion = ViewerFlags.Companion;
        int primaryFlag = outer.primaryFlag;
        // The false and the trailing 2 go straight to openChapterWithDefaults. The flags carry
        // primaryFlag with a zero second byte.
        ViewerPresenter.openChapterWithDefaults(viewerPresenter, readerChapter, false, new ViewerFlags(primaryFlag, (byte) 0), 2);
        return Unit.INSTANCE;
    }
}
