/*
 * Setter callback that casts the value to int[] and stores it in the captured CategoryConfig's
 * hiddenCategories field; any other type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class IntArrayFieldSetter implements AppConfigRepositoryImpl.Setter {
    private final CategoryConfig categoryConfig;

    public IntArrayFieldSetter(CategoryConfig categoryConfig) {
        this.categoryConfig = categoryConfig;
    }

    @Override
    public final void set(Object obj) {
        this.categoryConfig.hiddenCategories = (int[]) obj;
    }
}
