/*
 * Result callback that removes its pending result from the registry's pending collection once a
 * result arrives, whatever the status, so finished results stop being tracked.
 */
package zalsavel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class PendingResultRemover implements PendingResultBase.ResultCallback {
    private final ConnectionResult2 registry;
    private final BasePendingResult pendingResult;

    PendingResultRemover(ConnectionResult2 registry, BasePendingResult pendingResult) {
        this.registry = registry;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onResult(Status status) {
        this.registry.pending.remove(this.pendingResult);
    }
}
