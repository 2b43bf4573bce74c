package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Needs no repository instance: removeAccountItem is called statically with only the id.
 */
public final class PurchaseIdTask implements Callable {
    private final int id;

    public PurchaseIdTask(int i) {
        this.id = i;
    }

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.removeAccountItem(this.id);
    }
}
