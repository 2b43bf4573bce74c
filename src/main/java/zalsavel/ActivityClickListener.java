/*
 * Adapts a View click to the static TroubleShooterActivity.onNavigationClick, passing along the
 * activity captured at construction and the view that was clicked.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

final public class ActivityClickListener implements View.OnClickListener {

    final private TroubleShooterActivity activity;

    public ActivityClickListener(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        TroubleShooterActivity.onNavigationClick(activity, view);
    }

}
