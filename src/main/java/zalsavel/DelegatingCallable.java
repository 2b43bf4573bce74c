package zalsavel;

import java.util.concurrent.Callable;

/**
 * When called, runs loadManga on target with the stored index.
 */
public final class DelegatingCallable implements Callable {
    private final MangaAvailabilityDialogs target;
    private final int index;

    public DelegatingCallable(MangaAvailabilityDialogs target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object call() {
        return MangaAvailabilityDialogs.loadManga(this.target, this.index);
    }
}
