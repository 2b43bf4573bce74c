package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

/**
 * A single source whose execute hands the emitter to PurchaseRepositoryMock.getWheelConfig, which
 * must signal the result.
 */
public final class PurchaseClearAction implements SingleSource {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void execute(SingleEmitter singleEmitter) {
        PurchaseRepositoryMock.getWheelConfig(repository, singleEmitter);
    }

    public PurchaseClearAction(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
