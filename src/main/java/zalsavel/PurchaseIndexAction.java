package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

/**
 * A single source that hands position and the emitter to PurchaseRepositoryMock.refundDownload.
 * This class emits nothing itself.
 */
public final class PurchaseIndexAction implements SingleSource {
    private final PurchaseRepositoryMock repository;
    private final int position;

    @Override
    public final void execute(SingleEmitter singleEmitter) {
        PurchaseRepositoryMock.refundDownload(repository, position, singleEmitter);
    }

    public PurchaseIndexAction(PurchaseRepositoryMock purchaseRepositoryMock, int i) {
        repository = purchaseRepositoryMock;
        position = i;
    }
}
