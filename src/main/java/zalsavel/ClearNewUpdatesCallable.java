package zalsavel;

import java.util.concurrent.Callable;

/**
 * Removes the single new update at index and returns TRUE. Any exception from resetManga
 * propagates to the caller.
 */
public final class ClearNewUpdatesCallable implements Callable {
    private final int index;
    private final FavoriteUpdatesSortPresenter presenter;

    public ClearNewUpdatesCallable(FavoriteUpdatesSortPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public final Object call() throws Exception {
        this.presenter.dataManager.resetManga(this.index);
        return Boolean.valueOf(true);
    }
}
