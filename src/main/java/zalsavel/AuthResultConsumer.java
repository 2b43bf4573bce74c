/*
 * Consumer that casts each item to Boolean and passes it, with the captured handler, to
 * FirebaseAccount.handleResult.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AuthResultConsumer implements Consumer {

  public AuthResultConsumer(ApiErrorHandler handler) {
    this.listener = handler;
  }

  @Override
  public final void accept(Object obj) {
    FirebaseAccount.handleResult(this.listener, (Boolean) obj);
  }

  private final ApiErrorHandler listener;

}
