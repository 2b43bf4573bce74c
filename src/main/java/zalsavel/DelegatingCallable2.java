package zalsavel;

import java.util.concurrent.Callable;

/**
 * Lets PurchaseHelper.verifyPurchase (without the cached result) run as a Callable, returning its result from call().
 */
final class DelegatingCallable2 implements Callable {
    private final PurchaseHelper handler;
    private final PurchaseRequest task;

    public DelegatingCallable2(PurchaseHelper handler, PurchaseRequest task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final Object call() {
        return handler.verifyPurchase(task, false);
    }
}
