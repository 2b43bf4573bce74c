package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

/**
 * A single source that hands purchaseKey and the emitter to
 * PurchaseRepositoryMock.getTransactionResult. This class emits nothing itself.
 */
public final class PurchaseNamedAction implements SingleSource {
    private final PurchaseRepositoryMock repository;
    private final String purchaseKey;

    @Override
    public final void execute(SingleEmitter singleEmitter) {
        PurchaseRepositoryMock.getTransactionResult(repository, purchaseKey, singleEmitter);
    }

    public PurchaseNamedAction(PurchaseRepositoryMock purchaseRepositoryMock, String str) {
        repository = purchaseRepositoryMock;
        purchaseKey = str;
    }
}
