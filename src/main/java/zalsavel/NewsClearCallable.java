/*
 * Runs clearAnnouncements on the held repository when call is invoked, which empties the stored
 * news list; checked exceptions pass through rethrow without being wrapped.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class NewsClearCallable implements Callable {
    private final NewsRepositoryImpl repository;

    public NewsClearCallable(NewsRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        try {
            return repository.clearAnnouncements();
        } catch (Throwable throwable) {
            throw NewsRepositoryImpl.rethrow(throwable);
        }
    }
}
