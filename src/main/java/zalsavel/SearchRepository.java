package zalsavel;

import io.reactivex.Observable;

/**
 * The old generation's repository of favourites, downloads and related manga; members are added as
 * its callers join the build.
 */
public interface SearchRepository {
    Observable<Boolean> getFavorites();
}
