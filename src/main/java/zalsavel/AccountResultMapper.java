package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;
import io.reactivex.functions.Function;

/**
 * Passes a Boolean to providerStatusAfterFacebook with the held repository. Other input types throw
 * ClassCastException; null passes through the cast.
 */
public final class AccountResultMapper implements Function {
    private final AccountRepositoryImpl repository;

    public AccountResultMapper(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object data) {
        return AccountRepositoryImpl.providerStatusAfterFacebook(repository, (Boolean) data);
    }
}
