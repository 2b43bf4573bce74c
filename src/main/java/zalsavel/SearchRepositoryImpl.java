package zalsavel;

import android.content.Context;

/**
 * SearchRepository over the current generation's repositories.
 */
public final class SearchRepositoryImpl implements SearchRepository {
    private final Context context;

    public SearchRepositoryImpl(Context context) {
        this.context = context;
    }
}
