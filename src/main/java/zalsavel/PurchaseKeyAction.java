/*
 * Observable source that, on each subscription, calls the static
 * PurchaseRepositoryMock.getMockWallpaper with the captured key and the subscriber's emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PurchaseKeyAction implements ObservableOnSubscribe {
    private final String purchaseKey;

    @Override
    public final void subscribe(ObservableEmitter singleEmitter) {
        PurchaseRepositoryMock.getMockWallpaper(purchaseKey, singleEmitter);
    }

    /**
     * Needs no repository instance; only the key is kept.
     */
    public PurchaseKeyAction(String str) {
        purchaseKey = str;
    }
}
