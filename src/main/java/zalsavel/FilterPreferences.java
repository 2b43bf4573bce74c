package zalsavel;

/**
 * The old filter screen's choices, kept where the current catalog keeps them: the sort option in
 * the filter preferences ("manga-sort-by"), the status filter in CategoryFilterManager's order.
 */
public final class FilterPreferences {
    private FilterPreferences() {
    }

    public static int getSortOption() {
        return CategoryFilterManager.getInstance().prefs.getInt("manga-sort-by");
    }

    public static void setSortOption(int sortOption) {
        CategoryFilterManager.getInstance().prefs.putInt("manga-sort-by", sortOption);
    }

    public static int getStatusFilter() {
        return CategoryFilterManager.getSortOrder();
    }

    public static void setStatusFilter(int status) {
        CategoryFilterManager.setSortOrder(status);
    }
}
