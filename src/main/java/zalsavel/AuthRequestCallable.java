/*
 * Captures an account and a request, and on each call returns FirebaseAccount.applyOptional for
 * them; the work happens at call, not at construction.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class AuthRequestCallable implements Callable {

  public AuthRequestCallable(FirebaseAccount owner, AuthRequest request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public final Object call() {
    return FirebaseAccount.applyOptional(this.owner, this.request);
  }

  private final FirebaseAccount owner;
  private final AuthRequest request;

}
