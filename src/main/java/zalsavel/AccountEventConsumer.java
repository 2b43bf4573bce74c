package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

/**
 * Each subscribe passes the new emitter, with the captured repository, to emitAccountEvent.
 */
public final class AccountEventConsumer implements OnSubscribe2 {

  public AccountEventConsumer(AccountRepositoryImpl repository) {
    this.repository = repository;
  }

  @Override
  public final void subscribe(Emitter2 emitter) {
    AccountRepositoryImpl.emitAccountEvent(this.repository, emitter);
  }

  private final AccountRepositoryImpl repository;

}
