/*
 * RxJava function that keeps a Map and pairs it with each Integer it receives, returning
 * PurchaseRepositoryImpl.queryWithParams for the repository, that map and the integer.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import io.reactivex.functions.Function;
import java.util.Map;

public final class PurchaseMapApply implements Function {
    private final PurchaseRepositoryImpl repository;
    private final Map map;

    public PurchaseMapApply(PurchaseRepositoryImpl purchaseRepositoryImpl, Map map) {
        this.repository = purchaseRepositoryImpl;
        this.map = map;
    }

    @Override
    public final Object apply(Object obj) {
        return PurchaseRepositoryImpl.queryWithParams(this.repository, this.map, (Integer) obj);
    }
}
