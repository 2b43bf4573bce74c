package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Hands the emitter to PurchaseRepositoryMock.countNewItems.
 */
public final class PurchaseMockRevokeForwarder implements ObservableOnSubscribe<Integer> {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        PurchaseRepositoryMock.countNewItems(repository, emitter);
    }

    public PurchaseMockRevokeForwarder(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
