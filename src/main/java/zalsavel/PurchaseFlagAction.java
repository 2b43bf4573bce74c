/*
 * Observable source that, on each subscription, calls PurchaseRepositoryMock.refreshAccount with
 * the captured repository and flag and the subscriber's emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PurchaseFlagAction implements ObservableOnSubscribe {
    private final PurchaseRepositoryMock repository;
    private final boolean enabled;

    @Override
    public final void subscribe(ObservableEmitter singleEmitter) {
        PurchaseRepositoryMock.refreshAccount(repository, enabled, singleEmitter);
    }

    /**
     * Nothing runs at construction; each subscriber triggers a separate refreshAccount call with
     * the same flag.
     */
    public PurchaseFlagAction(PurchaseRepositoryMock purchaseRepositoryMock, boolean z) {
        repository = purchaseRepositoryMock;
        enabled = z;
    }
}
