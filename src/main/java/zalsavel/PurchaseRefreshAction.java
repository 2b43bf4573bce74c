package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

/**
 * A single source whose execute hands the emitter to PurchaseRepositoryMock.claimParseReward,
 * which must signal the result.
 */
public final class PurchaseRefreshAction implements SingleSource {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void execute(SingleEmitter singleEmitter) {
        PurchaseRepositoryMock.claimParseReward(repository, singleEmitter);
    }

    public PurchaseRefreshAction(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
