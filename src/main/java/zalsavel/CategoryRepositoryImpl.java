package zalsavel;

import android.content.Context;

/**
 * CategoryRepository over the current generation's repositories.
 */
public final class CategoryRepositoryImpl implements CategoryRepository {
    private final Context context;

    public CategoryRepositoryImpl(Context context) {
        this.context = context;
    }
}
