/*
 * Shows a progress HUD with a check icon and the DONE text, using the dark icon when the stored
 * theme value is 1 and the light one otherwise, including when the value is unset (fallback 0).
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class ShowCheckHudRunnable implements Runnable {
    private final BaseActivity activity;

    public ShowCheckHudRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showProgressDialog(PrefUtils.getInt("app-theme-config-value", 0) == 1 ? com.zalsavel.mangarock.android.app.R.drawable.vector_ic_hud_check_dark : com.zalsavel.mangarock.android.app.R.drawable.vector_ic_hud_check_light, com.zalsavel.mangarock.android.app.R.string.common_DONE);
    }
}
