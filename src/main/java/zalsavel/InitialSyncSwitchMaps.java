/*
 * Builds three int arrays, each sized to the number of InitialSyncManager constants and filled the
 * same way: the favorite constant's ordinal holds 1 and the recent constant's ordinal holds 2.
 */
package zalsavel;

// Maps InitialSyncManager constants to switch case indices.
public final class InitialSyncSwitchMaps {
    /**
     * A constant not set below keeps the array default of 0.
     */
    public static final int[] $SwitchMap$zalsavel$InitialSyncManager = new int[InitialSyncManager.values().length];
    public static final int[] $SwitchMap$zalsavel$InitialSyncManager$;
    public static final int[] $SwitchMap$zalsavel$InitialSyncManager$$;

    static {
        $SwitchMap$zalsavel$InitialSyncManager[InitialSyncManager.INITIAL_SYNC_FAVORITE_MANAGER.ordinal()] = 1;
        $SwitchMap$zalsavel$InitialSyncManager[InitialSyncManager.INITIAL_SYNC_RECENT_MANAGER.ordinal()] = 2;
        // The second and third arrays are created in the static block instead of at their
        // declarations, but they get the same slots and values as the first.
        $SwitchMap$zalsavel$InitialSyncManager$ = new int[InitialSyncManager.values().length];
        $SwitchMap$zalsavel$InitialSyncManager$[InitialSyncManager.INITIAL_SYNC_FAVORITE_MANAGER.ordinal()] = 1;
        $SwitchMap$zalsavel$InitialSyncManager$[InitialSyncManager.INITIAL_SYNC_RECENT_MANAGER.ordinal()] = 2;
        $SwitchMap$zalsavel$InitialSyncManager$$ = new int[InitialSyncManager.values().length];
        $SwitchMap$zalsavel$InitialSyncManager$$[InitialSyncManager.INITIAL_SYNC_FAVORITE_MANAGER.ordinal()] = 1;
        $SwitchMap$zalsavel$InitialSyncManager$$[InitialSyncManager.INITIAL_SYNC_RECENT_MANAGER.ordinal()] = 2;
    }
}
