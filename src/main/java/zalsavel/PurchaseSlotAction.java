/*
 * Observable source that, on each subscription, calls PurchaseRepositoryMock.isMangaDownloaded
 * with the captured repository and slot and the subscriber's emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PurchaseSlotAction implements ObservableOnSubscribe {
    private final PurchaseRepositoryMock repository;
    private final int slot;

    @Override
    public final void subscribe(ObservableEmitter singleEmitter) {
        PurchaseRepositoryMock.isMangaDownloaded(repository, slot, singleEmitter);
    }

    /**
     * Nothing runs at construction; each subscriber triggers a separate isMangaDownloaded call.
     */
    public PurchaseSlotAction(PurchaseRepositoryMock purchaseRepositoryMock, int i) {
        repository = purchaseRepositoryMock;
        slot = i;
    }
}
