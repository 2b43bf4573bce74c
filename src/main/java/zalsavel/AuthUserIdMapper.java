/*
 * Stateless Function whose shared INSTANCE casts each item to FirebaseUser and returns
 * FirebaseAccount.fetchUserId for it.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.functions.Function;

final class AuthUserIdMapper implements Function {

  public static final AuthUserIdMapper INSTANCE = new AuthUserIdMapper();

  public AuthUserIdMapper() {}

  @Override
  public final Object apply(Object obj) {
    return FirebaseAccount.fetchUserId((FirebaseUser) obj);
  }

}
