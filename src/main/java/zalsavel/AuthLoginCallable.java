package zalsavel;

import java.util.concurrent.Callable;

/**
 * Calls the account's isDeletable at call time, not at construction.
 */
final class AuthLoginCallable implements Callable {

  public AuthLoginCallable(FirebaseAccount step) {
    this.owner = step;
  }

  @Override
  public final Object call() throws Exception {
    return this.owner.isDeletable();
  }

  private final FirebaseAccount owner;

}
