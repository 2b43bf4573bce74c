package zalsavel;

import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import io.reactivex.functions.Function;

/**
 * Captures the account so each FirestoreResult reaches access$4900 together with it.
 */
final class AccountUserMapper2 implements Function<FirestoreResult, Object> {
    private final UserAccount $account;
    public AccountUserMapper2(final UserAccount $account) {
        this.$account = $account;
    }
    @Override
    public final Object apply(final FirestoreResult p1) {
        return FirebaseUserSync.access$4900($account, p1);
    }
}
