/*
 * Stateless Callable exposed as one shared instance; each call returns
 * PurchaseRepositoryImpl.loadInviteFriendTransactions afresh, with nothing cached.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

public final class PurchaseDefaultCallable implements Callable {
    public static final PurchaseDefaultCallable instance = new PurchaseDefaultCallable();

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.loadInviteFriendTransactions();
    }
}
