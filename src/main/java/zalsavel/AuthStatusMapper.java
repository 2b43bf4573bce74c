/*
 * Function that casts each item to Boolean and returns FirebaseAccount.authStatus for the captured
 * Observable and that flag.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class AuthStatusMapper implements Function {

  public AuthStatusMapper(Observable observable) {
    this.observable = observable;
  }

  @Override
  public final Object apply(Object obj) {
    return FirebaseAccount.authStatus(this.observable, (Boolean) obj);
  }

  private final Observable observable;

}
