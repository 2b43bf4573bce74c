/*
 * Used as the flatMap step in ContentfulRepository: it takes the oid-to-result map emitted
 * upstream and returns a Flowable that merges those results into the articles.
 */
package zalsavel;

import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

final class ArticleMergeFunction implements Function {
    private final ArrayList items;
    private final Collection collection;
    private final Gson gson;

    public ArticleMergeFunction(ArrayList items, Collection collection, Gson gson) {
        this.items = items;
        this.collection = collection;
        this.gson = gson;
    }

    @Override
    public final Object apply(Object map) {
        // fromCallable defers the merge until subscription and then emits the merged list once, or
        // the error if the merge throws.
        return Flowable.fromCallable(
                new ArticleMergeCallable(items, (Map) map, collection, gson));
    }
}
