/*
 * Postpones SourceRepositoryImpl.searchGroups, with the captured tag ids and query, until call()
 * runs.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class SourceCountryQueryCall implements Callable {
    private final SourceRepositoryImpl repository;
    private final int[] tagIds;
    private final String query;

    /**
     * The tag ids come before the query here, the reverse of queryByTags' parameters. The array is
     * kept by reference.
     */
    public SourceCountryQueryCall(SourceRepositoryImpl repository, int[] tagIds, String query) {
        this.repository = repository;
        this.tagIds = tagIds;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        return SourceRepositoryImpl.searchGroups(this.repository, this.tagIds, this.query);
    }
}
