/*
 * Function that casts each item to Boolean and returns FirebaseAccount.checkAuth for the captured
 * Observable and that value.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class AuthCheckMapper implements Function {

  public AuthCheckMapper(Observable observable) {
    this.observable = observable;
  }

  @Override
  public final Object apply(Object obj) {
    return FirebaseAccount.checkAuth(this.observable, (Boolean) obj);
  }

  private final Observable observable;

}
