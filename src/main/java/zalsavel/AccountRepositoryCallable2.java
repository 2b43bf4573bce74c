package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Defers updateAndroidPremium until call; any exception it throws propagates to the caller of call.
 */
public final class AccountRepositoryCallable2 implements Callable {

  public AccountRepositoryCallable2(AccountRepositoryImpl repository) {
    this.repository = repository;
  }

  @Override
  public final Object call() throws Exception {
    return AccountRepositoryImpl.updateAndroidPremium(this.repository);
  }

  private final AccountRepositoryImpl repository;

}
