/*
 * Captures an AccountServiceApi and a string key; each call passes both to
 * AccountRepositoryImpl.isEmailTaken and returns its result, so nothing runs at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountKeyCallable implements Callable {

  public AccountKeyCallable(AccountServiceApi api, String key) {
    this.session = api;
    this.key = key;
  }

  @Override
  public final Object call() {
    return AccountRepositoryImpl.isEmailTaken(this.session, this.key);
  }

  private final AccountServiceApi session;
  private final String key;

}
