/*
 * Appends the startup sync tasks to a list shared with its creator, and pulls settings first, only
 * when all four sync gates used by ActivityEventListener pass; otherwise the list is left
 * untouched.
 */
package zalsavel;

import java.util.List;

final class ListFillRunnable implements Runnable {
  private final InitialSyncHelper syncHelper;
  private final List results;

  @Override
  public final void run() {
    if (InitialSyncHelper.isSyncEligible() && SubscriptionCache.hasCachedPurchaseEmail()
        && !SubscriptionCache.shouldShowPostPurchase() && !InitialSyncHelper.isRetrySyncShowing()) {
      SettingStore.pullSettings();
      results.addAll(this.syncHelper.getStartupSyncTasks());
    }
  }

  public ListFillRunnable(InitialSyncHelper syncHelper, List list) {
    this.syncHelper = syncHelper;
    results = list;
  }
}
