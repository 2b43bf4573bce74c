/*
 * RxJava function that keeps a repository, an Observable and an int, and turns each Integer it
 * receives into the result of PurchaseRepositoryImpl.lockedOrFetch called with all four. A
 * non-Integer input throws ClassCastException at the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class PurchaseIntApply implements Function {
    private final PurchaseRepositoryImpl repository;
    private final Observable observable;
    private final int value;

    public PurchaseIntApply(PurchaseRepositoryImpl purchaseRepositoryImpl, Observable observable, int i) {
        this.repository = purchaseRepositoryImpl;
        this.observable = observable;
        this.value = i;
    }

    @Override
    public final Object apply(Object obj) {
        return PurchaseRepositoryImpl.lockedOrFetch(this.repository, this.observable, this.value, (Integer) obj);
    }
}
