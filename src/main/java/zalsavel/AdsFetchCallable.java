/*
 * Defers the static MRAdsRepositoryImpl.fetchAds until call() runs, passing the repository and key
 * captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MRAdsRepositoryImpl;

import java.util.concurrent.Callable;

public final class AdsFetchCallable implements Callable {
    private final MRAdsRepositoryImpl repository;
    private final String key;

    public AdsFetchCallable(MRAdsRepositoryImpl repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final Object call() throws Exception {
        // Nothing is computed here, and any exception from fetchAds passes straight to whoever
        // invokes call().
        return MRAdsRepositoryImpl.fetchAds(repository, key);
    }
}
