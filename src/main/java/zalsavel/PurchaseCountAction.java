package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

/**
 * A single source that hands count and the emitter to PurchaseRepositoryMock.debitForDownload.
 * This class emits nothing itself.
 */
public final class PurchaseCountAction implements SingleSource {
    private final PurchaseRepositoryMock repository;
    private final int count;

    @Override
    public final void execute(SingleEmitter singleEmitter) {
        PurchaseRepositoryMock.debitForDownload(repository, count, singleEmitter);
    }

    public PurchaseCountAction(PurchaseRepositoryMock purchaseRepositoryMock, int i) {
        repository = purchaseRepositoryMock;
        count = i;
    }
}
