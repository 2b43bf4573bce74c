/*
 * Function that casts each item to FirebaseUser and returns FirebaseAccount.mapUser for the
 * captured owner and that user.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.functions.Function;

final class AuthUserMapper implements Function {

  public AuthUserMapper(FirebaseAccount owner) {
    this.owner = owner;
  }

  @Override
  public final Object apply(Object obj) {
    return FirebaseAccount.mapUser(this.owner, (FirebaseUser) obj);
  }

  private final FirebaseAccount owner;

}
