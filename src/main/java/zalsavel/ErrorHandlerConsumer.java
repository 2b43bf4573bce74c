/*
 * Error consumer that hands each Throwable to InitialSyncHelper.onConnectionError, together with
 * the helper instance captured at construction.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorHandlerConsumer implements Consumer<Throwable> {
    private final InitialSyncHelper owner;

    public ErrorHandlerConsumer(InitialSyncHelper initialSyncHelper) {
        this.owner = initialSyncHelper;
    }

    @Override
    public final void accept(Throwable throwable) {
        InitialSyncHelper.onConnectionError(this.owner, throwable);
    }
}
