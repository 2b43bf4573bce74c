/*
 * Observable source that, on each subscription, calls PurchaseRepositoryMock.purchaseManga with
 * the captured repository and id, passing it the subscriber's emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PurchaseByIdAction implements ObservableOnSubscribe {
    private final PurchaseRepositoryMock repository;
    private final int purchaseId;

    @Override
    public final void subscribe(ObservableEmitter singleEmitter) {
        PurchaseRepositoryMock.purchaseManga(repository, purchaseId, singleEmitter);
    }

    /**
     * Nothing runs at construction; every new subscriber triggers its own purchaseManga call.
     */
    public PurchaseByIdAction(PurchaseRepositoryMock purchaseRepositoryMock, int i) {
        repository = purchaseRepositoryMock;
        purchaseId = i;
    }
}
