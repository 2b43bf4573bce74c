package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the list by reference, so fetchWallpaperPackByIds sees its contents as of call, not
 * construction.
 */
public final class PurchaseListTask implements Callable {
    private final PurchaseRepositoryImpl repository;
    private final List items;

    public PurchaseListTask(PurchaseRepositoryImpl purchaseRepositoryImpl, List list) {
        this.repository = purchaseRepositoryImpl;
        this.items = list;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.fetchWallpaperPackByIds(this.repository, this.items);
    }
}
