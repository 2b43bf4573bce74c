/*
 * Forwards each consumed value unchanged to the captured ObservableEmitter's onNext, bridging a
 * Consumer callback into an Observable.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class CallbackConsumer implements Consumer {
  private final ObservableEmitter callback;

  public CallbackConsumer(ObservableEmitter callback) {
    this.callback = callback;
  }

  @Override
  public void accept(Object value) {
    callback.onNext(value);
  }
}
