package zalsavel;

import java.util.concurrent.Callable;

/**
 * Looks up the source for the captured index in the app's source store.
 */
public final class SourceIdCallable implements Callable {
    private final int index;

    public SourceIdCallable(int i) {
        this.index = i;
    }

    @Override
    public final Object call() {
        int i = this.index;
        return AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository.getSource(i);
    }
}
