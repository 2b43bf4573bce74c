package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Items must be Throwable; each goes with the listener to reportFailure.
 */
final class AuthErrorNotifier implements Consumer {

  public AuthErrorNotifier(ApiErrorHandler handler) {
    this.listener = handler;
  }

  @Override
  public final void accept(Object obj) {
    FirebaseAccount.reportFailure(this.listener, (Throwable) obj);
  }

  private final ApiErrorHandler listener;

}
