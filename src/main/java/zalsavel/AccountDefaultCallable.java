/*
 * Stateless Callable whose shared INSTANCE defers AccountRepositoryImpl.returnTrue until call
 * runs, re-invoking it on every call without caching.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

public final class AccountDefaultCallable implements Callable {

  public static final AccountDefaultCallable INSTANCE = new AccountDefaultCallable();

  @Override
  public final Object call() {
    return AccountRepositoryImpl.returnTrue();
  }

}
