/*
 * Holds an account and a FirebaseUser fixed at construction, and on each call returns
 * FirebaseAccount.onFirebaseLogin for them; exceptions propagate to the caller.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseUser;

import java.util.concurrent.Callable;

final class AuthUserCallable implements Callable {

  public AuthUserCallable(FirebaseAccount owner, FirebaseUser user) {
    this.owner = owner;
    this.user = user;
  }

  @Override
  public final Object call() throws Exception {
    return FirebaseAccount.onFirebaseLogin(this.owner, this.user);
  }

  private final FirebaseUser user;
  private final FirebaseAccount owner;

}
