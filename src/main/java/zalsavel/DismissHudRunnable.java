/*
 * Delayed task posted by HudDialog.onCreate; it dismisses the dialog unless its Activity is
 * finishing or the dialog is no longer showing.
 */
package zalsavel;

import android.app.Activity;

final class DismissHudRunnable implements Runnable {

    private final HudDialog hud;

    @Override
    public final void run() {
        if (!((Activity) this.hud.context).isFinishing() && this.hud.isShowing()) {
            this.hud.dismiss();
        }
    }

    DismissHudRunnable(HudDialog hud) {
        this.hud = hud;
    }
}
