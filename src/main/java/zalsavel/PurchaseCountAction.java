/*
 * Observable source that, on each subscription, calls PurchaseRepositoryMock.debitForDownload with
 * the captured repository and count and the subscriber's emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PurchaseCountAction implements ObservableOnSubscribe {
    private final PurchaseRepositoryMock repository;
    private final int count;

    @Override
    public final void subscribe(ObservableEmitter singleEmitter) {
        PurchaseRepositoryMock.debitForDownload(repository, count, singleEmitter);
    }

    /**
     * Nothing runs at construction; each subscriber triggers a separate debitForDownload call.
     */
    public PurchaseCountAction(PurchaseRepositoryMock purchaseRepositoryMock, int i) {
        repository = purchaseRepositoryMock;
        count = i;
    }
}
