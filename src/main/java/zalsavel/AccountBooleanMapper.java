/*
 * RxJava Function that casts each item to Boolean and returns AccountRepositoryImpl.consumeEvents
 * for the held repository and that value; a non-Boolean item fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;
import io.reactivex.functions.Function;

public final class AccountBooleanMapper implements Function {

  public AccountBooleanMapper(AccountRepositoryImpl repository) {
    this.repository = repository;
  }

  @Override
  public final Object apply(Object obj) {
    return AccountRepositoryImpl.consumeEvents(this.repository, (Boolean) obj);
  }

  private final AccountRepositoryImpl repository;
}
