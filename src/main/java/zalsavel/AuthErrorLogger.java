/*
 * Consumer that casts each error to Throwable and passes it, with the captured handler, to
 * SessionStep.sessionError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AuthErrorLogger implements Consumer {

  public AuthErrorLogger(ApiErrorHandler handler) {
    this.listener = handler;
  }

  @Override
  public final void accept(Object error) {
    SessionStep.sessionError(this.listener, (Throwable) error);
  }

  private final ApiErrorHandler listener;

}
