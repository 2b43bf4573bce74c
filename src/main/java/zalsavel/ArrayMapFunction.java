/*
 * Stateless RxJava function that casts each input to Object[] and returns what
 * MangaRepositoryImpl.flattenCollections gives for that array.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;
import io.reactivex.functions.Function;

public final class ArrayMapFunction implements Function {
    public static final ArrayMapFunction INSTANCE = new ArrayMapFunction();

    @Override
    public final Object apply(Object obj) {
        return MangaRepositoryImpl.flattenCollections((Object[]) obj);
    }
}
