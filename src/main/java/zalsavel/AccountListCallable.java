/*
 * Defers AccountRepositoryImpl.listLinkedAccounts on the held list until call; the list reference
 * is kept, so changes made to it before call are seen.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class AccountListCallable implements Callable {

  public AccountListCallable(List list) {
    this.list = list;
  }

  @Override
  public final Object call() throws Exception {
    return AccountRepositoryImpl.listLinkedAccounts(this.list);
  }

  private final List list;

}
