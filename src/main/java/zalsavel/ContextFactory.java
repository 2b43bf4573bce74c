/*
 * Adapts an AppContextModule to a javax.inject Provider of Android Context; get calls the module
 * on each use and throws NullPointerException if it returns null.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.injection.module.AppContextModule;
import javax.inject.Provider;

public final class ContextFactory implements Provider {
    private final AppContextModule module;

    @Override
    public final Object get() {
        Context context = module.getContext();
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }

    private ContextFactory(AppContextModule module) {
        // A null module is not rejected here; it fails on the first get.
        this.module = module;
    }

    public static Provider<Context> create(AppContextModule module) {
        return new ContextFactory(module);
    }
}
