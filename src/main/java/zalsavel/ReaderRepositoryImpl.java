package zalsavel;

import android.content.Context;

/**
 * ReaderRepository over the current generation's repositories.
 */
public final class ReaderRepositoryImpl implements ReaderRepository {
    private final Context context;

    public ReaderRepositoryImpl(Context context) {
        this.context = context;
    }
}
