package zalsavel;

import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import io.reactivex.functions.Function;

/**
 * Captures the account so each FirestoreResult reaches access$5000 together with it.
 */
final class AccountUserMapper implements Function<FirestoreResult, Object> {
    private final UserAccount $account;
    public AccountUserMapper(final UserAccount $account) {
        this.$account = $account;
    }
    @Override
    public final Object apply(final FirestoreResult p1) {
        return FirebaseUserSync.access$5000($account, p1);
    }
}
