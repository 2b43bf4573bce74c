package zalsavel;

import java.util.Arrays;
import java.util.Collection;

public final class SortPreferences {
    public static Collection<Integer> validSortValues = Arrays.asList(1, 0, -1);

    /**
     * A stored 1 is written back as 0, so every later read gets 0 without rewriting.
     */
    public static int getFavoritesSortBy() {
        int i = PrefUtils.getInt("favorites-updates-sort-by", 0);
        // A stored 1 is replaced by the default 0.
        if (i == 1) {
            setFavoritesSortBy(0);
            return 0;
        }

        return i;
    }

    public static void setFavoritesSortBy(int sortBy) {
        PrefUtils.putInt("favorites-updates-sort-by", sortBy);
    }


    /**
     * This defaults to 1, and isChapterOrderAscending reads the same value: 1 is ascending and 2
     * descending. With nothing stored, this returns 1 and ascending reports true.
     */
    public static int getChapterOrderSortBy() {
        return PrefUtils.getInt("chapter-order-sort-by", 1);
    }

    public static boolean isChapterOrderAscending() {
        return getChapterOrderSortBy() == 1;
    }

    public static void setChapterOrderSortBy(int sortBy) {
        PrefUtils.putInt("chapter-order-sort-by", sortBy);
    }

    /** True while no source mode has been stored yet. */
    public static boolean isMigrationNeeded() {
        return PrefUtils.getInt("source-mode", 0) == 0;
    }

    public static void setSourceMode(int mode) {
        PrefUtils.putInt("source-mode", mode);
    }
}
