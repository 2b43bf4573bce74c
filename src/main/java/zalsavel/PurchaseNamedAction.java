/*
 * Observable source that, on each subscription, calls PurchaseRepositoryMock.getTransactionResult
 * with the captured repository and key and the subscriber's emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PurchaseNamedAction implements ObservableOnSubscribe {
    private final PurchaseRepositoryMock repository;
    private final String purchaseKey;

    @Override
    public final void subscribe(ObservableEmitter singleEmitter) {
        PurchaseRepositoryMock.getTransactionResult(repository, purchaseKey, singleEmitter);
    }

    /**
     * Nothing runs at construction; each subscriber triggers a separate getTransactionResult call.
     */
    public PurchaseNamedAction(PurchaseRepositoryMock purchaseRepositoryMock, String str) {
        repository = purchaseRepositoryMock;
        purchaseKey = str;
    }
}
