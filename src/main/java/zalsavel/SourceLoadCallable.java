/*
 * Callable used by onPageLoaded through fromCallable, so sourceRepository.getSource(index) runs
 * only when the Observable is subscribed.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class SourceLoadCallable implements Callable {
    private final BaseForcedUsedPresenter presenter;
    private final int index;

    public SourceLoadCallable(BaseForcedUsedPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public final Object call() {
        return presenter.sourceRepository.getSource(index);
    }
}
