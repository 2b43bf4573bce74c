/*
 * Turns a throwable into a themed alert builder that already has a title and message, leaving
 * buttons and showing to the caller.
 */
package zalsavel;

import android.content.Context;

import android.support.v7.app.AlertDialog;
import com.zalsavel.mangarock.android.app.R;

/**
 * Builds an error dialog for a throwable, falling back to generic texts.
 */
public final class ErrorDialogBuilder {
    public static AlertDialog.Builder buildErrorDialog(final Context context, final Throwable error, int alternativeErrorTitle, int alternativeErrorMessage) {
        // Texts are looked up for the Throwable that MiscUtils.getRootCause returns, not for error
        // itself.
        Throwable cause = MiscUtils.getRootCause(error);
        int errorTitle = ErrorMessageMapper.getErrorTitle(cause);
        int errorMessage = ErrorMessageMapper.getErrorMessage(cause);

        // A mapped title wins; the caller's fallback is used only when the mapping gives 0 and the
        // fallback is positive, e.g. mapped 0 with fallback 0 gives the generic title.
        if (errorTitle > 0) {
            alternativeErrorTitle = errorTitle;
        } else if (alternativeErrorTitle <= 0) {
            alternativeErrorTitle = R.string.error_some_thing_wrong_title;
        }

        // When no message is mapped, the generic message text is used instead.
        if (errorMessage <= 0) {
            errorMessage = R.string.error_some_thing_wrong_message;
        }

        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(context);
        builder.setMessage(builder.getContext().getText(errorMessage));
        builder.setTitle(builder.getContext().getText(alternativeErrorTitle));

        return builder;
    }
}
