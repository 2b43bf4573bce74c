package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Hands the invite code and the emitter to PurchaseRepositoryMock.receiveFriendInvite.
 */
public final class PurchaseMockWithProductForwarder implements ObservableOnSubscribe {
    private final PurchaseRepositoryMock repository;
    private final String inviteCode;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PurchaseRepositoryMock.receiveFriendInvite(repository, inviteCode, emitter);
    }

    public PurchaseMockWithProductForwarder(PurchaseRepositoryMock purchaseRepositoryMock, String inviteCode) {
        repository = purchaseRepositoryMock;
        this.inviteCode = inviteCode;
    }
}
