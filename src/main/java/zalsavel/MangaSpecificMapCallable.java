/*
 * Callable behind loadSpecificDataMap that runs getSpecificDataMap on the captured id list only
 * when called, so the query runs at subscription time.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class MangaSpecificMapCallable implements Callable {

    private final MangaSettingsRepository repository;

    private final List list;

    public MangaSpecificMapCallable(MangaSettingsRepository repository, List list) {
        this.repository = repository;
        this.list = list;
    }

    @Override
    public final Object call() {
        return this.repository.getSpecificDataMap(this.list);
    }
}
