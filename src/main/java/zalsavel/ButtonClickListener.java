/*
 * Adapts a View click to the static TroubleShooterActivity.handleButtonClick, passing the bound
 * activity and the clicked view.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

final public class ButtonClickListener implements View.OnClickListener {

    final private TroubleShooterActivity activity;

    public ButtonClickListener(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        TroubleShooterActivity.handleButtonClick(activity, view);
    }

}
