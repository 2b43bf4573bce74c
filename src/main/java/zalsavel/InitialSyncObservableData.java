/*
 * Pairs a sync source with the observable stream of its InitialSyncData results, so callers can
 * pass both around together. Both fields are required non-null at construction, and equality holds
 * only when both the source and the observable compare equal.
 */
package zalsavel;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class InitialSyncObservableData {
    private final SyncSource manager;
    public final Observable<InitialSyncData> syncDataObservable;

    public InitialSyncObservableData(SyncSource manager, Observable<InitialSyncData> syncDataObservable) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        Intrinsics.checkParameterIsNotNull(syncDataObservable, "syncDataObservable");
        this.manager = manager;
        this.syncDataObservable = syncDataObservable;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InitialSyncObservableData) {
                InitialSyncObservableData that = (InitialSyncObservableData) other;
                if (Intrinsics.areEqual(this.manager, that.manager) && Intrinsics.areEqual(this.syncDataObservable, that.syncDataObservable)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Unlike InitialSyncData, the source hash is multiplied by 31 and the observable hash added:
     * source hash 2 and observable hash 5 give 67.
     */
    public final int hashCode() {
        SyncSource syncSource = this.manager;
        int result = (syncSource != null ? syncSource.hashCode() : 0) * 31;
        Observable observable = this.syncDataObservable;
        return (observable != null ? observable.hashCode() : 0) + result;
    }

    public String toString() {
        return "InitialSyncObservableData(manager=" + this.manager + ", syncDataObservable=" + this.syncDataObservable + ")";
    }
}
