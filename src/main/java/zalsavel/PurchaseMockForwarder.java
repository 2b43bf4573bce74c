package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Hands the emitter to PurchaseRepositoryMock.getAvailableSlots.
 */
public final class PurchaseMockForwarder implements ObservableOnSubscribe<Integer> {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        PurchaseRepositoryMock.getAvailableSlots(repository, emitter);
    }

    public PurchaseMockForwarder(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
