package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.onboarding.OnboardingActivity;

/**
 * Cancel in the onboarding's skip dialog: the dialog closes and the user stays on the onboarding.
 */
public final class CancelDialogActions implements DialogInterface.OnClickListener {
    private CancelDialogActions() {
    }

    public static DialogInterface.OnClickListener onNegative(OnboardingActivity activity) {
        return new CancelDialogActions();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
