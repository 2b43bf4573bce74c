/*
 * Runnable that holds an UpgradeFragment and, each time it runs, calls
 * UpgradeFragment.startPaypalPurchase with it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.account.UpgradeFragment;

public final class UpgradeFragmentReloadRunnable implements Runnable {
    private final UpgradeFragment fragment;

    public UpgradeFragmentReloadRunnable(UpgradeFragment upgradeFragment) {
        this.fragment = upgradeFragment;
    }

    @Override
    public final void run() {
        UpgradeFragment.startPaypalPurchase(this.fragment);
    }
}
