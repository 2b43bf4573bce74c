/*
 * Defers SearchableChapterList.buildFilteredResult for the wrapped model until call() runs, so the
 * result reflects the model's state at that moment.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class ArtworkListCallable implements Callable {
    private final SearchableChapterList model;

    public ArtworkListCallable(SearchableChapterList searchableChapterList) {
        this.model = searchableChapterList;
    }

    @Override
    public final Object call() {
        return SearchableChapterList.buildFilteredResult(this.model);
    }
}
