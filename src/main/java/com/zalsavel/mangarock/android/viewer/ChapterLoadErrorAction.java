/*
 * Reports a failed chapter load to the viewer. It shows an error toast built from the throwable
 * and a download-failed string, then dismisses the progress dialog.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import zalsavel.DialogHelper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ChapterLoadErrorAction extends Lambda implements Function2 {
    final ChapterLoader outer;

    ChapterLoadErrorAction(ChapterLoader chapterLoader) {
        super(2);
        outer = chapterLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewerActivity viewerActivity = (ViewerActivity) obj;
        Throwable error = (Throwable) obj2;
        Intrinsics.checkParameterIsNotNull(viewerActivity, "view");
        Intrinsics.checkParameterIsNotNull(error, "error");
        // A null manga in the loader's task throws here, before any toast is shown or the dialog
        // is dismissed.
        Manga manga = outer.readerInfo.manga;
        Intrinsics.checkExpressionValueIsNotNull(manga, "readerInfo.manga");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkParameterIsNotNull(error, "error");
        // The toast is shown first and the progress dialog is closed second. Both steps act on the
        // view handed in by the presenter's split, not on a stored activity.
        viewerActivity.showErrorToast(error, com.zalsavel.mangarock.android.app.R.string.photoviewer_download_failed_with_error);
        DialogHelper.dismissProgressDialog();
        return Unit.INSTANCE;
    }
}
