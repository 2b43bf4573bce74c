/*
 * Observable source that, on each subscription, calls PurchaseRepositoryMock.claimParseReward with
 * the captured repository and the subscriber's emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PurchaseRefreshAction implements ObservableOnSubscribe {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void subscribe(ObservableEmitter singleEmitter) {
        PurchaseRepositoryMock.claimParseReward(repository, singleEmitter);
    }

    /**
     * Construction only stores the repository; the call happens per subscription.
     */
    public PurchaseRefreshAction(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
