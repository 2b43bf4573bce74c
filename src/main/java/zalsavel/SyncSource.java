package zalsavel;

public interface SyncSource {
    Observable2<Boolean> checkPending();

    /**
     * percentage is this source's share of total progress, from 0 to 1. remoteCount is its number
     * of remote items.
     */
    Observable2<Boolean> sync(boolean localExist, double percentage, int remoteCount);

    Observable2<InitialSyncData> getSyncData();
}
