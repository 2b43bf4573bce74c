/*
 * Holds only a Gson instance and a JSON string, with no repository, and passes both to the static
 * FeaturedRepositoryImpl.parseFeaturedJson when call() runs.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.repository.impl.FeaturedRepositoryImpl;

import java.util.concurrent.Callable;

public final class FeaturedGsonCall implements Callable {
    private final Gson gson;
    private final String json;

    public FeaturedGsonCall(Gson gson, String json) {
        this.gson = gson;
        this.json = json;
    }

    @Override
    public final Object call() {
        return FeaturedRepositoryImpl.parseFeaturedJson(this.gson, this.json);
    }
}
