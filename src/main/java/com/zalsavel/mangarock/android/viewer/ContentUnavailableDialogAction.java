package com.zalsavel.mangarock.android.viewer;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import zalsavel.DialogHelper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Shared two-argument lambda that shows a content-not-available dialog and returns Unit.
 */
final class ContentUnavailableDialogAction extends Lambda implements Function2 {

	public static final ContentUnavailableDialogAction contentUnavailableDialog = new ContentUnavailableDialogAction();

	ContentUnavailableDialogAction() {
		super(2);
	}

	@Override // zalsavel.Function22
	public final Object invoke(Object obj, Object obj2) {
		ViewerActivity viewerActivity = (ViewerActivity) obj;
		Manga manga = (Manga) obj2;
		Intrinsics.checkNotNullParameter(viewerActivity, "view");
		Intrinsics.checkNotNullExpressionValue(manga, "data");
		Intrinsics.checkNotNullParameter(manga, "manga");
		// The builder is themed from the activity, so the title and message come from that
		// activity's resources.
		AlertDialog.Builder createThemedBuilder = DialogHelper.createThemedBuilder((Context) viewerActivity);
		createThemedBuilder.setTitle(createThemedBuilder.getContext().getText(R.string.dialog_content_not_available_title));
		createThemedBuilder.setMessage(createThemedBuilder.getContext().getText(R.string.dialog_content_not_available_message));
		DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) new ViewerActivity$5(viewerActivity);
		createThemedBuilder.setNegativeButton(createThemedBuilder.getContext().getText(R.string.common_Close), null);
		createThemedBuilder.setPositiveButton(createThemedBuilder.getContext().getText(R.string.common_Ok), listener);
		// Marked not cancelable; each call builds and shows a new dialog.
		createThemedBuilder.setCancelable(false);
		createThemedBuilder.show();
		return Unit.INSTANCE;
	}
}
