/*
 * Source filter that admits a source id when ForceUsedDialogs.isSourceInForceUsedList accepts it;
 * FavoriteForcedPresenter uses it for the sync scan.
 */
package zalsavel;

final class SupportedSourceFilter implements ForcedUsedContract.SourceFilter {
    public static final SupportedSourceFilter INSTANCE = new SupportedSourceFilter();

    public SupportedSourceFilter() {
    }

    @Override
    public final boolean isAllowed(int sourceId) {
        return ForceUsedDialogs.isSourceInForceUsedList(sourceId);
    }
}
