package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A shared stateless instance that hands the emitter to PurchaseRepositoryMock.emptyLoadTwo.
 */
public final class StaticPurchaseMockCancelForwarder implements ObservableOnSubscribe {
    public static final StaticPurchaseMockCancelForwarder instance = new StaticPurchaseMockCancelForwarder();

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PurchaseRepositoryMock.emptyLoadTwo(emitter);
    }
}
