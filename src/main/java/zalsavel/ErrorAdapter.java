/*
 * Forwards each received value to the wrapped emitter as an error. The value must be a Throwable,
 * or the cast throws.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

final class ErrorAdapter implements Consumer {
  public ErrorAdapter(ObservableEmitter emitter) {
    this.emitter = emitter;
  }

  private final ObservableEmitter emitter;

  @Override
  public final void accept(Object v) {
    this.emitter.onError((Throwable) v);
  }
}
