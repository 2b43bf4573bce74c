package zalsavel;

import com.google.firebase.auth.FirebaseUser;

final class AuthLoginMapper implements Function2 {

  public AuthLoginMapper(LoginStep step) {
    this.step = step;
  }

  @Override
  public final Object apply(Object obj) {
    // A null user short-circuits to false; otherwise isDeletable is deferred until subscription.
    return (FirebaseUser) obj == null ? Observable2.just(Boolean.valueOf(false)) : Observable2.defer(new AuthLoginCallable(this.step));
  }

  private final LoginStep step;

}
