/*
 * Consumer that wraps each Throwable's message in an ApiException with code 1002 and passes it to
 * the captured handler's onError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AuthErrorHandler implements Consumer {

  public AuthErrorHandler(ApiErrorHandler handler) {
    this.listener = handler;
  }

  @Override
  public final void accept(Object obj) {
    ApiErrorHandler handler = this.listener;
    Throwable error = (Throwable) obj;
    handler.onError(new ApiException(1002, error.getMessage()));
  }

  private final ApiErrorHandler listener;

}
