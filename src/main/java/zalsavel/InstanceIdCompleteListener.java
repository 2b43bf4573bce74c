/*
 * Handles completion of the instance-ID request. A failure is logged and ends there; a success
 * runs a token update chain whose outcome TokenResultConsumer and TokenErrorConsumer record.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class InstanceIdCompleteListener implements OnCompleteListener {
  private final PushTokenManager owner;

  @Override
  public final void onComplete(Task result) {
    // A failed task is logged at the highest level together with its exception, and nothing else
    // happens.
    if (!result.isSuccessful()) {
      PushTokenManager.logger.wtf("getInstanceId failed " + result.getException(), new Object[0]);
      return;
    }
    PushSubscriptionPresenter tokenUpdater = CloudSyncManager.getInstance().pushSubscriptionPresenter;
    Observable source = Observable.fromCallable(new TokenSource());
    // Values from TokenSource are moved to the I/O scheduler and mapped through CacheLookupMapper,
    // which receives the push subscription presenter, with no cap on concurrent inner streams.
    Observable updates = source.observeOn(Schedulers.io())
        .flatMap(new CacheLookupMapper(tokenUpdater), false, Integer.MAX_VALUE, Observable.bufferSize());
    Observable.wrap(
            ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
                .apply(updates))
        .subscribe(new TokenResultConsumer(owner), TokenErrorConsumer.INSTANCE, Functions.EMPTY_ACTION,
            Functions.emptyConsumer());
  }

  public InstanceIdCompleteListener(PushTokenManager pushTokenManager) {
    owner = pushTokenManager;
  }
}
