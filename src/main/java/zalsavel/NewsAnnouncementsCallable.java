/*
 * Defers fetchAnnouncements until call runs, passing the force flag fixed at construction; true
 * skips the time and cache checks and always queries the service.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class NewsAnnouncementsCallable implements Callable {
    private final NewsRepositoryImpl repository;
    private final boolean force;

    public NewsAnnouncementsCallable(NewsRepositoryImpl repository, boolean force) {
        this.repository = repository;
        this.force = force;
    }

    @Override
    public final Object call() throws Exception {
        return repository.fetchAnnouncements(force);
    }
}
