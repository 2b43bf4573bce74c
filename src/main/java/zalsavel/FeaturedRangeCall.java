/*
 * Runs FeaturedRepositoryImpl.loadRange with the captured repository and two ints when call() is
 * invoked, and each further call runs it again.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.FeaturedRepositoryImpl;

import java.util.concurrent.Callable;

public final class FeaturedRangeCall implements Callable {
    private final FeaturedRepositoryImpl repository;
    private final int first;
    private final int second;

    /**
     * first and second reach loadRange in this order, and because both are int the compiler cannot
     * catch a swap.
     */
    public FeaturedRangeCall(FeaturedRepositoryImpl repository, int first, int second) {
        this.repository = repository;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws Exception {
        return FeaturedRepositoryImpl.loadRange(this.repository, this.first, this.second);
    }
}
