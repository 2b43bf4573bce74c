package zalsavel;

import android.content.Context;

/**
 * HistoryRepository over the current generation's repositories.
 */
public final class HistoryRepositoryImpl implements HistoryRepository {
    private final Context context;

    public HistoryRepositoryImpl(Context context) {
        this.context = context;
    }
}
