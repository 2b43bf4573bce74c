package zalsavel;

/**
 * Expects Boolean items; pairs each with the captured observable for authStatus.
 */
final class AuthStatusMapper implements Function2 {

  public AuthStatusMapper(Observable2 observable) {
    this.observable = observable;
  }

  @Override
  public final Object apply(Object obj) {
    return FirebaseAccount.authStatus(this.observable, (Boolean) obj);
  }

  private final Observable2 observable;

}
