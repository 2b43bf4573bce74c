/*
 * Function that casts each input to a raw List and returns
 * FeaturedRepositoryImpl.buildFeaturedList for it, using the captured repository. Input that is
 * not a List throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.FeaturedRepositoryImpl;

import io.reactivex.functions.Function;
import java.util.List;

public final class FeaturedListMapper implements Function {
    private final FeaturedRepositoryImpl repository;

    public FeaturedListMapper(FeaturedRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) {
        return FeaturedRepositoryImpl.buildFeaturedList(this.repository, (List) obj);
    }
}
