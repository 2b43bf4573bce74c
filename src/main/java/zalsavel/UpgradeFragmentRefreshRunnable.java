/*
 * Runnable that holds an UpgradeFragment and, each time it runs, calls
 * UpgradeFragment.startStripeCredit with it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.account.UpgradeFragment;

public final class UpgradeFragmentRefreshRunnable implements Runnable {
    private final UpgradeFragment fragment;

    public UpgradeFragmentRefreshRunnable(UpgradeFragment upgradeFragment) {
        this.fragment = upgradeFragment;
    }

    @Override
    public final void run() {
        UpgradeFragment.startStripeCredit(this.fragment);
    }
}
