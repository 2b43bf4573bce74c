/*
 * RxJava error consumer that casts each received value to Throwable and hands it to
 * PurchaseHelper.logError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorConsumer9 implements Consumer {
  public static final ErrorConsumer9 INSTANCE = new ErrorConsumer9();

  public ErrorConsumer9() {
  }

  @Override
  public final void accept(Object error) {
    PurchaseHelper.logError((Throwable) error);
  }
}
