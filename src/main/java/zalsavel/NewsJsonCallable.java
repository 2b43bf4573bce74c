/*
 * Defers saveNewsItem on the held JSONObject until call runs, so parsing and storing happen on the
 * subscribing thread; it yields TRUE only when the item was stored.
 */
package zalsavel;

import java.util.concurrent.Callable;

import org.json.JSONObject;

final class NewsJsonCallable implements Callable {
    private final NewsRepositoryImpl repository;
    private final JSONObject object;

    public NewsJsonCallable(NewsRepositoryImpl repository, JSONObject object) {
        this.repository = repository;
        this.object = object;
    }

    @Override
    public final Object call() throws Exception {
        return repository.saveNewsItem(object);
    }
}
