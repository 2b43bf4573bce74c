/*
 * RxJava mapping step for optional Firestore snapshots that carries one fixed account; its result
 * is exactly what the static helper returns.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.google.firebase.firestore.DocumentSnapshot;
import io.reactivex.functions.Function;

/**
 * Captures the account so each snapshot reaches FirebaseUserSync.applyUserDataModel together with it.
 */
final class AccountUserMapper implements Function<Optional<DocumentSnapshot>, Object> {
    /**
     * Set once in the constructor, so every apply call on this instance reuses the same account.
     */
    private final UserAccount account;
    public AccountUserMapper(final UserAccount account) {
        this.account = account;
    }
    @Override
    public final Object apply(final Optional<DocumentSnapshot> snapshot) {
        return FirebaseUserSync.applyUserDataModel(account, snapshot);
    }
}
