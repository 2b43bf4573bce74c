package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Hands the emitter to PurchaseRepositoryMock.subscribeAds.
 */
public final class PurchaseLatestRockChangeAction implements ObservableOnSubscribe {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PurchaseRepositoryMock.subscribeAds(repository, emitter);
    }

    public PurchaseLatestRockChangeAction(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
