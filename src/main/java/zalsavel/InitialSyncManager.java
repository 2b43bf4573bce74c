/*
 * Names the two initial-sync managers, for favourites and for recent items.
 */
package zalsavel;

public enum InitialSyncManager {
    INITIAL_SYNC_FAVORITE_MANAGER,
    INITIAL_SYNC_RECENT_MANAGER
}
