package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

/**
 * A shared stateless instance. execute needs no repository and hands the emitter to
 * getInviteHistory.
 */
public final class PurchaseNoopAction implements SingleSource {
    public static final PurchaseNoopAction INSTANCE = new PurchaseNoopAction();

    @Override
    public final void execute(SingleEmitter singleEmitter) {
        PurchaseRepositoryMock.getInviteHistory(singleEmitter);
    }
}
