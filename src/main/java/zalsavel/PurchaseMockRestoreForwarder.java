package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Hands the emitter to PurchaseRepositoryMock.getTotalSlots.
 */
public final class PurchaseMockRestoreForwarder implements ObservableOnSubscribe<Integer> {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        PurchaseRepositoryMock.getTotalSlots(repository, emitter);
    }

    public PurchaseMockRestoreForwarder(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
