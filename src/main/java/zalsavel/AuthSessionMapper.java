package zalsavel;

import com.google.firebase.auth.FirebaseUser;

/**
 * Items must be FirebaseUser; each goes with the step to sessionFromUser.
 */
final class AuthSessionMapper implements Function2 {

  public AuthSessionMapper(SessionStep step) {
    this.owner = step;
  }

  @Override
  public final Object apply(Object obj) {
    return SessionStep.sessionFromUser(this.owner, (FirebaseUser) obj);
  }

  private final SessionStep owner;

}
