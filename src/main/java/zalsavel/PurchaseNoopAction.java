/*
 * Stateless observable source whose every subscription calls
 * PurchaseRepositoryMock.getInviteHistory with the subscriber's emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PurchaseNoopAction implements ObservableOnSubscribe {
    /**
     * Holding no state, one shared instance serves all callers.
     */
    public static final PurchaseNoopAction INSTANCE = new PurchaseNoopAction();

    @Override
    public final void subscribe(ObservableEmitter singleEmitter) {
        PurchaseRepositoryMock.getInviteHistory(singleEmitter);
    }
}
