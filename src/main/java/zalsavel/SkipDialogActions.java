package zalsavel;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens.onboarding.OnboardingActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.select_source.SelectSourceReactActivity;

/**
 * OK in the onboarding's skip dialog: the user goes on without an account, to source selection.
 */
public final class SkipDialogActions implements DialogInterface.OnClickListener {
    private final OnboardingActivity activity;

    private SkipDialogActions(OnboardingActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener onPositive(OnboardingActivity activity) {
        return new SkipDialogActions(activity);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, SelectSourceReactActivity.class));
        activity.finish();
    }
}
