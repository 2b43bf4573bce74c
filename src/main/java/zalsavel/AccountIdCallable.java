package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Stateless singleton deferring touchFirebaseAccount until call; nothing is cached here.
 */
public final class AccountIdCallable implements Callable {

  public static final AccountIdCallable INSTANCE = new AccountIdCallable();

  @Override
  public final Object call() {
    return AccountRepositoryImpl.touchFirebaseAccount();
  }
}
