package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Hands the emitter to PurchaseRepositoryMock.grantDebugAccess.
 */
public final class PendingChangesAction implements ObservableOnSubscribe {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PurchaseRepositoryMock.grantDebugAccess(repository, emitter);
    }

    public PendingChangesAction(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
