package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;
import io.reactivex.Observable;

/**
 * Maps each RockChange through PurchaseRepositoryImpl.mapRockChange, passing the Observable
 * captured at construction.
 */
public final class RockChangeMapper implements Mapper {
    private final Observable arg$1;

    public RockChangeMapper(Observable observable) {
        this.arg$1 = observable;
    }

    @Override
    public final Object apply(Object obj) {
        return PurchaseRepositoryImpl.mapRockChange(this.arg$1, (RockChange) obj);
    }
}
