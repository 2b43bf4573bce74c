/*
 * Supplies a string by calling the wrapped Callable on every get, rethrowing any exception it
 * throws wrapped in a RuntimeException.
 */
package zalsavel;

import java.util.concurrent.Callable;

/** A value wrapping a Callable */
final class CallableStringValue extends MessageBase {

  private final Callable<String> callable;

  CallableStringValue(Callable<String> callable) {
    super(false, null, null);
    this.callable = callable;
  }

  @Override
  final String get() {
    try {
      return callable.call();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
