/*
 * Rx mapping function that binds an Observable at construction and forwards it, together with each
 * emitted RockChange, to PurchaseRepositoryImpl.passThrough.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Maps each RockChange through PurchaseRepositoryImpl.passThrough, passing the Observable
 * captured at construction.
 */
public final class RockChangeMapper implements Function {
    private final Observable arg$1;

    public RockChangeMapper(Observable observable) {
        this.arg$1 = observable;
    }

    @Override
    public final Object apply(Object rockChange) {
        // An item that is not a RockChange fails here with ClassCastException, which Rx delivers
        // as an error.
        return PurchaseRepositoryImpl.passThrough(this.arg$1, (RockChange) rockChange);
    }
}
