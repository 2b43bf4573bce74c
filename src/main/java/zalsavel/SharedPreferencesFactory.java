package zalsavel;

import android.content.SharedPreferences;

import com.zalsavel.mangarock.android.injection.module.AppContextModule;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Provider {
    private final AppContextModule module;

    @Override
    public final Object get() {
        SharedPreferences preferences = module.getPreferences();
        // A null SharedPreferences from the module is rejected here, so every consumer of this
        // provider can rely on a non-null value.
        if (preferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return preferences;
    }

    private SharedPreferencesFactory(AppContextModule module) {
        this.module = module;
    }

    public static Provider<SharedPreferences> create(AppContextModule module) {
        return new SharedPreferencesFactory(module);
    }
}
