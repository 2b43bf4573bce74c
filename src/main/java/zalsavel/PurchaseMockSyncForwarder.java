package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Hands the emitter to PurchaseRepositoryMock.getUserBalance.
 */
public final class PurchaseMockSyncForwarder implements ObservableOnSubscribe<Integer> {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        PurchaseRepositoryMock.getUserBalance(repository, emitter);
    }

    public PurchaseMockSyncForwarder(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
