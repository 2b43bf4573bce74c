package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

/**
 * A single source whose execute hands the emitter to PurchaseRepositoryMock.subscribeAds, which
 * must signal the result.
 */
public final class PurchaseSubscribeAdsAction implements SingleSource {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void execute(SingleEmitter singleEmitter) {
        PurchaseRepositoryMock.subscribeAds(repository, singleEmitter);
    }

    public PurchaseSubscribeAdsAction(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
