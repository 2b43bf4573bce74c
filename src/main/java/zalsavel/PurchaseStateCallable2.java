package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Stateless, so the single pstate instance is shared. Each call() invokes throwNotLoggedIn.
 */
public final class PurchaseStateCallable2 implements Callable {
    public static final PurchaseStateCallable2 INSTANCE = new PurchaseStateCallable2();

    @Override
    public final Object call() {
        return PurchaseRepositoryImpl.throwNotLoggedIn();
    }
}
