/*
 * Captures a repository and an int index, and calls FeaturedRepositoryImpl.getFeaturedIndex with
 * them each time call() runs. Any exception it raises passes through call() unchanged.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.FeaturedRepositoryImpl;

import java.util.concurrent.Callable;

public final class FeaturedIndexCall implements Callable {
    private final FeaturedRepositoryImpl repository;
    private final int index;

    public FeaturedIndexCall(FeaturedRepositoryImpl repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    @Override
    public final Object call() throws Exception {
        return FeaturedRepositoryImpl.getFeaturedIndex(this.repository, this.index);
    }
}
