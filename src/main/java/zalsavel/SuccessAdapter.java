/*
 * Consumer that passes each received value to the wrapped emitter's onNext, as the counterpart of
 * ErrorAdapter.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

final class SuccessAdapter implements Consumer {
  private final ObservableEmitter emitter;

  public SuccessAdapter(ObservableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void accept(Object v) {
    this.emitter.onNext(v);
  }
}
