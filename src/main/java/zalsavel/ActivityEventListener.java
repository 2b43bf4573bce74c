/*
 * Reacts to class events from the model registry stream on behalf of one activity. When an event
 * names exactly this activity's class and every sync gate passes, it pulls settings and starts the
 * startup sync tasks. Their disposables join the activity's destroy-scoped set.
 */
package zalsavel;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.List;

final class ActivityEventListener implements Consumer {
  private final ActivityLifecycleTracker owner;
  private final Activity activity;
  private final CompositeDisposable subscriptions;

  public ActivityEventListener(ActivityLifecycleTracker owner, Activity activity,
                               CompositeDisposable compositeDisposable) {
    this.owner = owner;
    this.activity = activity;
    this.subscriptions = compositeDisposable;
  }

  @Override
  public final void accept(Object obj) {
    ClassHolder it = (ClassHolder) obj;
    // Class objects are compared with ==, so an event naming a subclass or superclass of the
    // activity does not match.
    if (activity.getClass() == it.clazz) {
      ProgressDialogRunnable progressDialogRunnable = new ProgressDialogRunnable(activity);
      InitialSyncHelper initialSyncHelper = new InitialSyncHelper(activity,
                                                                  progressDialogRunnable);
      if (initialSyncHelper.isSyncEligible() && SubscriptionCache.hasCachedPurchaseEmail()) {
        if (!SubscriptionCache.shouldShowPostPurchase()) {
          if (!InitialSyncHelper.isRetrySyncShowing()) {
            SettingStore.pullSettings();
            List<Disposable> disposables = initialSyncHelper.getStartupSyncTasks();
            for (Disposable disposable : disposables) {
              // The set belongs to ActivityLifecycleTracker, which disposes it in
              // onActivityDestroyed, so these tasks end with the activity.
              subscriptions.add(disposable);
            }
          }
        }
      }
    }
  }
}
