/*
 * Consumer that casts each error to Throwable and forwards it, with the captured handler, to
 * FirebaseAccount.reportError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AuthErrorConsumer implements Consumer {

  public AuthErrorConsumer(ApiErrorHandler handler) {
    this.listener = handler;
  }

  @Override
  public final void accept(Object error) {
    FirebaseAccount.reportError(this.listener, (Throwable) error);
  }

  private final ApiErrorHandler listener;

}
