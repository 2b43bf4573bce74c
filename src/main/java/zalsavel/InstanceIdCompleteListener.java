package zalsavel;

public final class InstanceIdCompleteListener implements CompleteCallback {
  private final PushTokenManager owner;

  @Override
  public final void onComplete(ResultValue result) {
    // A failed instance-id lookup is logged and nothing is sent.
    if (!result.isSuccessful()) {
      PushTokenManager.logger.wtf("getInstanceId failed " + result.getError(), new Object[0]);
      return;
    }
    TokenUpdater tokenUpdater = CloudSyncManager.getInstance().tokenUpdater;
    Observable2 source = Observable2.from(new InstanceIdCallable());
    TaskScheduler scheduler = SchedulerProvider.get();
    int bufferSize = Observable2.bufferSize();
    // Both checks throw before anything is subscribed if there is no scheduler or the buffer size
    // is not positive.
    Checks.requireNonNull(scheduler, "scheduler is null");
    Checks.requirePositive(bufferSize, "bufferSize");
    Observable2 observed = new ObserveOnStream<>(source, scheduler, false, bufferSize);
    // apply the global assembly hook, if one is installed
    HookFunction hook = PluginHooks.onObservableAssembly;
    Observable2 updates = (hook != null ? (Observable2) PluginHooks.apply(hook, observed) : observed)
        .flatMap(new TokenUpdateMapper(tokenUpdater), false, Integer.MAX_VALUE, Observable2.bufferSize());
    // Results arrive through the computation transformer. Success sets the registration flag;
    // errors are only logged.
    Observable2.wrap(
            Checks.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
                .apply(updates))
        .subscribe(new TokenResultConsumer(owner), TokenErrorConsumer.INSTANCE, Functions.ˋ,
            Functions.ˋ());
  }

  public InstanceIdCompleteListener(PushTokenManager pushTokenManager) {
    owner = pushTokenManager;
  }
}
