package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

/**
 * A single source that hands purchaseId and the emitter to PurchaseRepositoryMock.purchaseManga.
 * This class emits nothing itself.
 */
public final class PurchaseByIdAction implements SingleSource {
    private final PurchaseRepositoryMock repository;
    private final int purchaseId;

    @Override
    public final void execute(SingleEmitter singleEmitter) {
        PurchaseRepositoryMock.purchaseManga(repository, purchaseId, singleEmitter);
    }

    public PurchaseByIdAction(PurchaseRepositoryMock purchaseRepositoryMock, int i) {
        repository = purchaseRepositoryMock;
        purchaseId = i;
    }
}
