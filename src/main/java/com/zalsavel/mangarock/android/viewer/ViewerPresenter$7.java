package com.zalsavel.mangarock.android.viewer;

import android.content.Context;
import android.content.DialogInterface;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import zalsavel.AlertDialogBuilder;
import zalsavel.DialogHelper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Shared two-argument lambda that shows a content-not-available dialog and returns Unit.
 */
final class ViewerPresenter$7 extends Lambda implements Function2 {

	public static final ViewerPresenter$7 contentUnavailableDialog = new ViewerPresenter$7();

	ViewerPresenter$7() {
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
		AlertDialogBuilder createThemedBuilder = DialogHelper.createThemedBuilder((Context) viewerActivity);
		createThemedBuilder.params.title = createThemedBuilder.params.context.getText(R.string.dialog_content_not_available_title);
		createThemedBuilder.params.message = createThemedBuilder.params.context.getText(R.string.dialog_content_not_available_message);
		DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) new ViewerActivity$5(viewerActivity);
		createThemedBuilder.params.negativeButtonText = createThemedBuilder.params.context.getText(R.string.common_Close);
		createThemedBuilder.params.positiveButtonListener = listener;
		// Marked not cancelable; each call builds and shows a new dialog.
		createThemedBuilder.params.cancelable = false;
		createThemedBuilder.show();
		return Unit.INSTANCE;
	}
}
