/*
 * Maps a possibly null FirebaseUser to an Observable: null yields a single false, otherwise the
 * owner's isDeletable is deferred through AuthLoginCallable until each subscription.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class AuthLoginMapper implements Function {

  public AuthLoginMapper(FirebaseAccount step) {
    this.step = step;
  }

  @Override
  public final Object apply(Object obj) {
    return (FirebaseUser) obj == null ? Observable.just(Boolean.valueOf(false)) : Observable.defer(new AuthLoginCallable(this.step));
  }

  private final FirebaseAccount step;

}
