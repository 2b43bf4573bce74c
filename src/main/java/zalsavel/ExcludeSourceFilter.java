/*
 * Source filter that admits every source id that FavoriteForcedPresenter.isNotForcedSource
 * accepts; loadMigrateData uses it for the migrate scan.
 */
package zalsavel;

final class ExcludeSourceFilter implements ForcedUsedContract.SourceFilter {
    public static final ExcludeSourceFilter INSTANCE = new ExcludeSourceFilter();

    public ExcludeSourceFilter() {
    }

    @Override
    public final boolean isAllowed(int sourceId) {
        return FavoriteForcedPresenter.isNotForcedSource(sourceId);
    }
}
