package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A shared stateless instance that hands the emitter to PurchaseRepositoryMock.emptyLoadThree.
 */
public final class StaticPurchaseMockForwarder implements ObservableOnSubscribe {
    public static final StaticPurchaseMockForwarder instance = new StaticPurchaseMockForwarder();

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PurchaseRepositoryMock.emptyLoadThree(emitter);
    }
}
