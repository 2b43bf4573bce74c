package zalsavel;

/**
 * Expects Boolean items; pairs each with the captured observable for checkAuth.
 */
final class AuthCheckMapper implements Function2 {

  public AuthCheckMapper(Observable2 observable) {
    this.observable = observable;
  }

  @Override
  public final Object apply(Object obj) {
    return FirebaseAccount.checkAuth(this.observable, (Boolean) obj);
  }

  private final Observable2 observable;

}
