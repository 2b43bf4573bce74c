package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The count is a boxed Integer and may be null. The map and count are passed to applyRockTransaction
 * exactly as held.
 */
public final class PurchaseMapTask implements Callable {
    private final PurchaseRepositoryImpl repository;
    private final Map params;
    private final Integer count;

    public PurchaseMapTask(PurchaseRepositoryImpl purchaseRepositoryImpl, Map map, Integer num) {
        this.repository = purchaseRepositoryImpl;
        this.params = map;
        this.count = num;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.applyRockTransaction(this.repository, this.params, this.count);
    }
}
