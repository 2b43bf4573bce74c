package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.account.LoginEmailActivity;

/**
 * Puts the cursor in the email field of the forgot-password dialog and brings up the keyboard.
 */
public final class ForgotPasswordFocusRunnable implements Runnable {
    private final LoginEmailActivity activity;
    private final View dialogInput;

    public ForgotPasswordFocusRunnable(LoginEmailActivity activity, View dialogInput) {
        this.activity = activity;
        this.dialogInput = dialogInput;
    }

    @Override
    public final void run() {
        View email = dialogInput.findViewById(R.id.email);
        email.requestFocus();
        activity.showKeyboard(email);
    }
}
