package zalsavel;

/**
 * Expects Boolean items; pairs each with the captured observable for updateAuth.
 */
final class AuthUpdateMapper implements Function2 {

  public AuthUpdateMapper(Observable2 observable) {
    this.observable = observable;
  }

  @Override
  public final Object apply(Object obj) {
    return FirebaseAccount.updateAuth(this.observable, (Boolean) obj);
  }

  private final Observable2 observable;

}
