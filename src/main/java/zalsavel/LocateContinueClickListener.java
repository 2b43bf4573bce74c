package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

/**
 * Passes a click on the locate action, with the clicked view, to the activity's onLocateContinueClick.
 */
public final class LocateContinueClickListener implements View.OnClickListener {
    private final TroubleShooterActivity activity;

    public LocateContinueClickListener(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TroubleShooterActivity.onLocateContinueClick(this.activity, view);
    }
}
