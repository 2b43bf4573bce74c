package zalsavel;

import java.util.concurrent.Callable;

/**
 * Reads the step's account field at call time, not at construction.
 */
final class AuthLoginCallable implements Callable {

  public AuthLoginCallable(LoginStep step) {
    this.owner = step;
  }

  @Override
  public final Object call() throws Exception {
    return this.owner.account.isDeletable();
  }

  private final LoginStep owner;

}
