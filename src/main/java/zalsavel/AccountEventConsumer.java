/*
 * ObservableOnSubscribe that passes each subscriber's emitter, with the held repository, to
 * AccountRepositoryImpl.performLogout. That work runs once per subscription, never at
 * construction, and emitting and completing are left to performLogout.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

public final class AccountEventConsumer implements ObservableOnSubscribe {

  public AccountEventConsumer(AccountRepositoryImpl repository) {
    this.repository = repository;
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) {
    AccountRepositoryImpl.performLogout(this.repository, emitter);
  }

  private final AccountRepositoryImpl repository;

}
