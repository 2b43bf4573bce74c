package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class InstanceIdCompleteListener implements OnCompleteListener {
  private final PushTokenManager owner;

  @Override
  public final void onComplete(Task result) {
    // A failed instance-id lookup is logged and nothing is sent.
    if (!result.isSuccessful()) {
      PushTokenManager.logger.wtf("getInstanceId failed " + result.getError(), new Object[0]);
      return;
    }
    PushSubscriptionPresenter tokenUpdater = CloudSyncManager.getInstance().pushSubscriptionPresenter;
    Observable source = Observable.fromCallable(new InstanceIdCallable());
    TaskScheduler scheduler = SchedulerProvider.get();
    int bufferSize = Observable.bufferSize();
    // Both checks throw before anything is subscribed if there is no scheduler or the buffer size
    // is not positive.
    ObjectHelper.requireNonNull(scheduler, "scheduler is null");
    ObjectHelper.verifyPositive(bufferSize, "bufferSize");
    Observable observed = new ObserveOnStream<>(source, scheduler, false, bufferSize);
    // apply the global assembly hook, if one is installed
    Function hook = PluginHooks.onObservableAssembly;
    Observable updates = (hook != null ? (Observable) PluginHooks.apply(hook, observed) : observed)
        .flatMap(new TokenUpdateMapper(tokenUpdater), false, Integer.MAX_VALUE, Observable.bufferSize());
    // Results arrive through the computation transformer. Success sets the registration flag;
    // errors are only logged.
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
