/*
 * Setter callback that casts the value to ContentWarning and passes it, with the captured
 * CategoryConfig, to AppConfigRepositoryImpl.applyContentWarning instead of assigning a field
 * itself.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigFieldSetter implements AppConfigRepositoryImpl.Setter {
    private final CategoryConfig categoryConfig;

    public AppConfigFieldSetter(CategoryConfig categoryConfig) {
        this.categoryConfig = categoryConfig;
    }

    @Override
    public final void set(Object obj) {
        AppConfigRepositoryImpl.applyContentWarning(this.categoryConfig, (ContentWarning) obj);
    }
}
