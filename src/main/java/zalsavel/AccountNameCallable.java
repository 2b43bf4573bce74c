/*
 * Holds a string key and on each call returns AccountRepositoryImpl.fetchAccountInfo for it; any
 * exception propagates out of call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountNameCallable implements Callable {

  public AccountNameCallable(String key) {
    this.key = key;
  }

  @Override
  public final Object call() throws Exception {
    return AccountRepositoryImpl.fetchAccountInfo(this.key);
  }

  private final String key;

}
