/*
 * Function that casts each item to Boolean and returns FirebaseAccount.updateAuth for the captured
 * Observable and that value.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class AuthUpdateMapper implements Function {

  public AuthUpdateMapper(Observable observable) {
    this.observable = observable;
  }

  @Override
  public final Object apply(Object obj) {
    return FirebaseAccount.updateAuth(this.observable, (Boolean) obj);
  }

  private final Observable observable;

}
