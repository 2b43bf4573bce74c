/*
 * Function that casts each item to FirebaseUser and returns SessionStep.sessionFromUser for the
 * captured step and that user.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.functions.Function;

final class AuthSessionMapper implements Function {

  public AuthSessionMapper(SessionStep step) {
    this.owner = step;
  }

  @Override
  public final Object apply(Object obj) {
    return SessionStep.sessionFromUser(this.owner, (FirebaseUser) obj);
  }

  private final SessionStep owner;

}
