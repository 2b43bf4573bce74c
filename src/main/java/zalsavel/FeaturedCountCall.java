/*
 * Postpones FeaturedRepositoryImpl.countFeatured, with the captured repository and int, until
 * call() runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.FeaturedRepositoryImpl;

import java.util.concurrent.Callable;

public final class FeaturedCountCall implements Callable {
    private final FeaturedRepositoryImpl repository;
    private final int value;

    public FeaturedCountCall(FeaturedRepositoryImpl repository, int value) {
        this.repository = repository;
        this.value = value;
    }

    /**
     * call() declares Exception, so anything countFeatured throws reaches the caller of call()
     * unchanged.
     */
    @Override
    public final Object call() throws Exception {
        return FeaturedRepositoryImpl.countFeatured(this.repository, this.value);
    }
}
