/*
 * Click handler that dismisses the AnimatedHud it was built with, whichever view was clicked.
 */
package zalsavel;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    private final AnimatedHud dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    DismissClickListener(AnimatedHud dialog) {
        this.dialog = dialog;
    }
}
