/*
 * Stores the subscriber's emitter on the pending request and checks completion at once, so a
 * request that finished earlier still emits.
 */
package zalsavel;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

final class PendingSubscriber implements FlowableOnSubscribe {

  private final PendingRequest pending;

  public PendingSubscriber(PendingRequest pendingRequest) {
    pending = pendingRequest;
  }

  @Override
  public final void subscribe(FlowableEmitter callback) {
    this.pending.callback = callback;
    this.pending.notifyIfComplete();
  }
}
