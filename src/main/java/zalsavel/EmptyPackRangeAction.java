package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A shared stateless instance that hands the emitter to PurchaseRepositoryMock.emptyLoadOne.
 */
public final class EmptyPackRangeAction implements ObservableOnSubscribe {
    public static final EmptyPackRangeAction instance = new EmptyPackRangeAction();

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PurchaseRepositoryMock.emptyLoadOne(emitter);
    }
}
