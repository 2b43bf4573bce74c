package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;
import io.reactivex.functions.Function;

/**
 * Passes a Boolean to providerFetchAfterTwitter with the held repository. Other input types throw
 * ClassCastException.
 */
public final class AccountBooleanMapper2 implements Function {
    private final AccountRepositoryImpl repository;

    public AccountBooleanMapper2(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object data) {
        return AccountRepositoryImpl.providerFetchAfterTwitter(repository, (Boolean) data);
    }
}
