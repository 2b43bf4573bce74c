/*
 * Consumer that casts each item to Boolean and hands it, with the captured handler, to
 * FirebaseAccount.handleSuccess.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AuthSuccessConsumer implements Consumer {

  public AuthSuccessConsumer(ApiErrorHandler handler) {
    this.listener = handler;
  }

  @Override
  public final void accept(Object obj) {
    FirebaseAccount.handleSuccess(this.listener, (Boolean) obj);
  }

  private final ApiErrorHandler listener;

}
