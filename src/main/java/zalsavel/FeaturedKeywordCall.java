/*
 * Postpones FeaturedRepositoryImpl.getFeaturedByKeyword, with the captured repository and keyword
 * string, until call() runs. call() declares Exception, so anything the lookup throws reaches the
 * caller.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.FeaturedRepositoryImpl;

import java.util.concurrent.Callable;

public final class FeaturedKeywordCall implements Callable {
    private final FeaturedRepositoryImpl repository;
    private final String keyword;

    public FeaturedKeywordCall(FeaturedRepositoryImpl repository, String keyword) {
        this.repository = repository;
        this.keyword = keyword;
    }

    @Override
    public final Object call() throws Exception {
        return FeaturedRepositoryImpl.getFeaturedByKeyword(this.repository, this.keyword);
    }
}
