package zalsavel;

/**
 * Decides, through shouldRetry, whether a failed query is tried again.
 */
final class QueryErrorPredicate implements Predicate2 {
    public final static QueryErrorPredicate INSTANCE = new QueryErrorPredicate();

    public QueryErrorPredicate() {
    }

    @Override
    public final boolean test(Object value) {
        return FavoriteForcedPresenter.shouldRetry((Throwable) value);
    }
}
