/*
 * A shared RxJava error consumer that casts each item to Throwable for
 * ParseInitializer.onSessionError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer {
  public static final IgnoreErrorConsumer instance =
    new IgnoreErrorConsumer();

  public IgnoreErrorConsumer() {
  }

  @Override
  public final void accept(Object o) {
    ParseInitializer.onSessionError((Throwable) o);
  }
}
