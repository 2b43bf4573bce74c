/*
 * RxJava mapping function that casts each emitted value to Boolean, passes it to
 * PurchaseHelper.backupPremium and emits that call's result.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class BooleanMapper2 implements Function {
  public static final BooleanMapper2 INSTANCE = new BooleanMapper2();

  public BooleanMapper2() {
  }

  @Override
  public final Object apply(Object value) {
    return PurchaseHelper.backupPremium((Boolean) value);
  }
}
