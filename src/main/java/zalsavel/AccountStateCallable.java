package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Stateless singleton; each call re-runs isOfflineMode, with no result caching here.
 */
public final class AccountStateCallable implements Callable {

  public static final AccountStateCallable INSTANCE = new AccountStateCallable();

  @Override
  public final Object call() {
    return AccountRepositoryImpl.isOfflineMode();
  }
}
