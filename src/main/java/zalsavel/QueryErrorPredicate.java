package zalsavel;

import io.reactivex.functions.Predicate;

/**
 * Decides, through isIllegalState, whether a failed query is tried again.
 */
final class QueryErrorPredicate implements Predicate {
    public final static QueryErrorPredicate INSTANCE = new QueryErrorPredicate();

    public QueryErrorPredicate() {
    }

    @Override
    public final boolean test(Object value) {
        return FavoriteForcedPresenter.isIllegalState((Throwable) value);
    }
}
