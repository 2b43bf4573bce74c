/*
 * A stateless RxJava mapping function, shared through INSTANCE, that passes each emitted
 * Collection to ContentfulRepository.loadFeaturedTitles and returns the result.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.Collection;

public final class CollectionFunction implements Function {
    public static final CollectionFunction INSTANCE = new CollectionFunction();

    @Override
    public final Object apply(Object collection) {
        return ContentfulRepository.loadFeaturedTitles((Collection) collection);
    }
}
