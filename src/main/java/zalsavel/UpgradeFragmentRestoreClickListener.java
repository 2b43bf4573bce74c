/*
 * Click listener that captures an UpgradeFragment and an AlertDialog. On each click it passes
 * both, plus the clicked view, to UpgradeFragment.onPlayServiceChosen.
 */
package zalsavel;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zalsavel.mangarock.android.screens.account.UpgradeFragment;

public final class UpgradeFragmentRestoreClickListener implements View.OnClickListener {
    private final UpgradeFragment fragment;
    private final AlertDialog dialog;

    public UpgradeFragmentRestoreClickListener(UpgradeFragment upgradeFragment, AlertDialog dialog) {
        this.fragment = upgradeFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        UpgradeFragment.onPlayServiceChosen(this.fragment, this.dialog, view);
    }
}
