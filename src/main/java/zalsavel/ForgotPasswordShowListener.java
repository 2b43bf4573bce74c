package zalsavel;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.parse.ParseUser;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.account.LoginEmailActivity;

/**
 * Once the forgot-password dialog shows, its positive button sends the typed email to Parse's
 * password reset; the answer goes to LoginEmailActivity.onForgotPasswordSubmitted.
 */
public final class ForgotPasswordShowListener implements DialogInterface.OnShowListener {
    private final LoginEmailActivity activity;
    private final AlertDialog dialog;
    private final View dialogInput;

    private ForgotPasswordShowListener(LoginEmailActivity activity, AlertDialog dialog, View dialogInput) {
        this.activity = activity;
        this.dialog = dialog;
        this.dialogInput = dialogInput;
    }

    public static DialogInterface.OnShowListener create(LoginEmailActivity activity, AlertDialog dialog, View dialogInput) {
        return new ForgotPasswordShowListener(activity, dialog, dialogInput);
    }

    @Override
    public final void onShow(DialogInterface d) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String email = ((EditText) dialogInput.findViewById(R.id.email)).getText().toString();
            dialog.dismiss();
            activity.showDialogFromResources(0, R.string.account_activity_string, false);
            ParseUser.requestPasswordResetInBackground(email, activity::onForgotPasswordSubmitted);
        });
    }
}
