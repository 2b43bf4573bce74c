package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

/**
 * Casts each item to Boolean, so a non-Boolean item throws ClassCastException in apply.
 */
public final class AccountBooleanMapper implements Function2 {

  public AccountBooleanMapper(AccountRepositoryImpl repository) {
    this.repository = repository;
  }

  @Override
  public final Object apply(Object obj) {
    return AccountRepositoryImpl.mapBoolean(this.repository, (Boolean) obj);
  }

  private final AccountRepositoryImpl repository;
}
