package zalsavel;

final class PendingSubscriber implements EmitterSource {

  private final PendingRequest pending;

  public PendingSubscriber(PendingRequest pendingRequest) {
    pending = pendingRequest;
  }

  @Override
  public final void onSubscribe(ResultEmitter callback) {
    // The callback is attached before the completion check so the check can deliver to it.
    this.pending.callback = callback;
    this.pending.notifyIfComplete();
  }
}
