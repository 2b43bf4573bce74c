/*
 * Runs DownloadRepositoryImpl.queryDownloadedMangas with the captured repository, int argument and
 * query string when call() is invoked, and returns that method's result.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class QueryCallable implements Callable {
    private final DownloadRepositoryImpl owner;
    private final int index;
    private final String query;

    public QueryCallable(DownloadRepositoryImpl subject, int page, String query) {
        owner = subject;
        index = page;
        this.query = query;
    }

    @Override
    public final Object call() {
        return DownloadRepositoryImpl.queryDownloadedMangas(owner, index, query);
    }
}
