/*
 * When call runs, returns the repository's news list, loading it from preferences on first use; a
 * new empty list comes back when nothing is stored.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class NewsListCallable implements Callable {
    private final NewsRepositoryImpl repository;

    public NewsListCallable(NewsRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        try {
            return repository.fetchNews();
        } catch (Throwable throwable) {
            throw NewsRepositoryImpl.rethrow(throwable);
        }
    }
}
