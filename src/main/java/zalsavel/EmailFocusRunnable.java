package zalsavel;

import com.zalsavel.mangarock.android.screens.account.LoginEmailActivity;

/**
 * Puts the cursor in the email field of the old log-in screen and brings up the keyboard.
 */
public final class EmailFocusRunnable implements Runnable {
    private final LoginEmailActivity activity;

    public EmailFocusRunnable(LoginEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mEmail.requestFocus();
        activity.showKeyboard(activity.mEmail);
    }
}
