package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

/**
 * Asks PurchaseRepositoryMock.isPurchased for the id when subscribed and emits the answer.
 */
public final class PurchaseIsPurchasedAction implements Callable<ObservableSource<Boolean>> {
    private final int id;

    public PurchaseIsPurchasedAction(int id) {
        this.id = id;
    }

    @Override
    public final ObservableSource<Boolean> call() throws Exception {
        return Observable.just(PurchaseRepositoryMock.isPurchased(id));
    }
}
