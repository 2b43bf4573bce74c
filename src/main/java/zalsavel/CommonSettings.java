package zalsavel;

/**
 * The settings part of a backup that every platform shares: library grouping and sorting, and
 * reading options.
 */
public final class CommonSettings {
    public boolean favoritesGroupBySources;
    public MangaFieldName favoritesSortOption;
    public boolean downloadedGroupBySources;
    public MangaFieldName downloadedSortOption;
    public boolean autoLockZoom;
    public boolean smartReading;
}
