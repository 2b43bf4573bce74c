/*
 * Consumer that branches on each Boolean item: true runs the captured action, false reports an
 * ApiException with code 1002 and message Unknown to the captured handler.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AuthRunnableConsumer implements Consumer {

  public AuthRunnableConsumer(Runnable runnable, ApiErrorHandler handler) {
    this.action = runnable;
    this.listener = handler;
  }

  @Override
  public final void accept(Object obj) {
    Runnable runnable = this.action;
    ApiErrorHandler handler = this.listener;
    // A null item throws on unboxing here, so neither branch runs.
    if (((Boolean) obj).booleanValue()) {
      runnable.run();
    } else {
      handler.onError(new ApiException(1002, "Unknown"));
    }
  }

  private final ApiErrorHandler listener;
  private final Runnable action;

}
