/*
 * Error consumer that casts the item to Throwable and hands it, with the captured handler, to
 * FirebaseAccount.reportFailure.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AuthErrorNotifier implements Consumer {

  public AuthErrorNotifier(ApiErrorHandler handler) {
    this.listener = handler;
  }

  @Override
  public final void accept(Object error) {
    FirebaseAccount.reportFailure(this.listener, (Throwable) error);
  }

  private final ApiErrorHandler listener;

}
