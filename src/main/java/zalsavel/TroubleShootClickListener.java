package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

/**
 * Click listener that passes the clicked view, together with the held activity, to
 * TroubleShooterActivity.onNavigationClick.
 */
public final class TroubleShootClickListener implements View.OnClickListener {
    private final TroubleShooterActivity activity;

    public TroubleShootClickListener(TroubleShooterActivity troubleShooterActivity) {
        this.activity = troubleShooterActivity;
    }

    @Override
    public final void onClick(View view) {
        TroubleShooterActivity.onNavigationClick(this.activity, view);
    }
}
