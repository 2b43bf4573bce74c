/*
 * The contract each initial-sync source meets: a pending check, a weighted sync, and the item
 * counts that set its weight.
 */
package zalsavel;

import io.reactivex.Observable;

public interface SyncSource {
    Observable<Boolean> checkPending();

    Observable<Boolean> sync(boolean localExist, double percentage, int remoteCount);

    Observable<InitialSyncData> getSyncData();
}
