package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

/**
 * A single source whose execute hands the emitter to PurchaseRepositoryMock.claimSignupReward,
 * which must signal the result.
 */
public final class PurchaseResetAction implements SingleSource {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void execute(SingleEmitter singleEmitter) {
        PurchaseRepositoryMock.claimSignupReward(repository, singleEmitter);
    }

    public PurchaseResetAction(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
