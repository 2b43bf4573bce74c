package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

/**
 * A single source whose execute hands the emitter to PurchaseRepositoryMock.refreshBalance, which
 * must signal the result.
 */
public final class PurchaseToggleAction implements SingleSource {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void execute(SingleEmitter singleEmitter) {
        PurchaseRepositoryMock.refreshBalance(repository, singleEmitter);
    }

    public PurchaseToggleAction(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
