/*
 * Captures two strings and on each call passes them, in constructor order, to
 * AccountRepositoryImpl.verifyCredentials, returning its result; swapping the constructor
 * arguments swaps them there too.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountStringPairCallable implements Callable {

  public AccountStringPairCallable(String first, String second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object call() throws Exception {
    return AccountRepositoryImpl.verifyCredentials(this.first, this.second);
  }

  private final String first;
  private final String second;

}
