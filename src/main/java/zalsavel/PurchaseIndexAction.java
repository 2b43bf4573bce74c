/*
 * Observable source that, on each subscription, calls PurchaseRepositoryMock.refundDownload with
 * the captured repository and position and the subscriber's emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PurchaseIndexAction implements ObservableOnSubscribe {
    private final PurchaseRepositoryMock repository;
    private final int position;

    @Override
    public final void subscribe(ObservableEmitter singleEmitter) {
        PurchaseRepositoryMock.refundDownload(repository, position, singleEmitter);
    }

    /**
     * Nothing runs at construction; each subscriber triggers a separate refundDownload call.
     */
    public PurchaseIndexAction(PurchaseRepositoryMock purchaseRepositoryMock, int i) {
        repository = purchaseRepositoryMock;
        position = i;
    }
}
