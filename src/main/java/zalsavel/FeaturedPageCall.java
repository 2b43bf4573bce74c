/*
 * Postpones FeaturedRepositoryImpl.getFeaturedPage, with the captured repository and int page,
 * until call() runs. Each call() repeats the fetch, and exceptions pass through.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.FeaturedRepositoryImpl;

import java.util.concurrent.Callable;

public final class FeaturedPageCall implements Callable {
    private final FeaturedRepositoryImpl repository;
    private final int page;

    public FeaturedPageCall(FeaturedRepositoryImpl repository, int page) {
        this.repository = repository;
        this.page = page;
    }

    @Override
    public final Object call() throws Exception {
        return FeaturedRepositoryImpl.getFeaturedPage(this.repository, this.page);
    }
}
