/*
 * Callable that returns a new empty ArrayList on each call. Its INSTANCE feeds
 * Observable.fromCallable in LatestUpdatePresenter.fetchExtras.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class EmptyListSupplier implements Callable {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    public EmptyListSupplier() {
    }

    @Override public final Object call() {
        return new ArrayList();
    }

}
