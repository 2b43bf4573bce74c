/*
 * Observable source that, on each subscription, calls PurchaseRepositoryMock.subscribeAds with the
 * captured repository and the subscriber's emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PurchaseSubscribeAdsAction implements ObservableOnSubscribe {
    private final PurchaseRepositoryMock repository;

    @Override
    public final void subscribe(ObservableEmitter singleEmitter) {
        PurchaseRepositoryMock.subscribeAds(repository, singleEmitter);
    }

    /**
     * Construction only stores the repository; each subscriber triggers its own subscribeAds call.
     */
    public PurchaseSubscribeAdsAction(PurchaseRepositoryMock purchaseRepositoryMock) {
        repository = purchaseRepositoryMock;
    }
}
