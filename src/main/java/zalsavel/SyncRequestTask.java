/*
 * Defers the repository's executeMigration until call runs; hasCard builds its Observable from
 * this task.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class SyncRequestTask implements Callable {
    private final SubscriptionPresenter presenter;

    public SyncRequestTask(SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call() throws Exception {
        return this.presenter.subscriptionApi.executeMigration();
    }
}
