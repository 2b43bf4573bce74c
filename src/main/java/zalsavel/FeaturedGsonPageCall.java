/*
 * Postpones FeaturedRepositoryImpl.loadForYouPage until call() runs. It passes the captured
 * repository, the int page and the Gson instance, in that order.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.repository.impl.FeaturedRepositoryImpl;

import java.util.concurrent.Callable;

public final class FeaturedGsonPageCall implements Callable {
    private final FeaturedRepositoryImpl repository;
    private final int page;
    private final Gson gson;

    public FeaturedGsonPageCall(FeaturedRepositoryImpl repository, int page, Gson gson) {
        this.repository = repository;
        this.page = page;
        this.gson = gson;
    }

    /**
     * Exceptions from loadForYouPage pass straight through to the caller, because call() declares
     * Exception.
     */
    @Override
    public final Object call() throws Exception {
        return FeaturedRepositoryImpl.loadForYouPage(this.repository, this.page, this.gson);
    }
}
