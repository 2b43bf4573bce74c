/*
 * Callable that looks up the source for the captured index only when call runs, reading the
 * repository manager at that moment.
 */
package zalsavel;

import java.util.concurrent.Callable;

public final class SourceIdCallable implements Callable {
    private final int index;

    public SourceIdCallable(int index) {
        this.index = index;
    }

    @Override
    public final Object call() {
        return AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository.getSource(this.index);
    }
}
