/*
 * Groups three roles in the forced-used flow: the view that FavoriteForcedPresenter drives, the
 * callback it implements to scan and migrate, and the source predicate that picks which favorite
 * rows a scan counts.
 */
package zalsavel;

import java.util.List;

public interface ForcedUsedContract {

    interface ForcedUsedView {
        void showMigrateData(ForcedUsedData forced);

        boolean shouldMigrate();

        void showNoForcedUsedData();

        void showSyncData(ForcedUsedData data);

        void showSyncedCount(int count);

        void restoreForcedUsed(List<Integer> toRemove, List<Integer> toAdd);

        boolean shouldSync();
    }

    interface MigrateCallback {
        void loadMigrateData();

        void migrateForcedUsed(List<Integer> toRemove, List<Integer> toAdd);
    }

    interface SourceFilter {

        boolean isAllowed(int source);
    }
}
