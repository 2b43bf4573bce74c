/*
 * Runnable that holds an UpgradeFragment and, each time it runs, calls
 * UpgradeFragment.startPlayServicePurchase with it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.account.UpgradeFragment;

public final class UpgradeFragmentUpdateRunnable implements Runnable {
    private final UpgradeFragment fragment;

    public UpgradeFragmentUpdateRunnable(UpgradeFragment upgradeFragment) {
        this.fragment = upgradeFragment;
    }

    @Override
    public final void run() {
        UpgradeFragment.startPlayServicePurchase(this.fragment);
    }
}
