/*
 * Adapts an AppSerializerModule to a javax.inject Provider of Gson; get calls provideGson each
 * time and throws NullPointerException if it returns null.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.injection.module.AppSerializerModule;
import javax.inject.Provider;

public final class GsonFactory implements Provider {
    private final AppSerializerModule module;

    @Override
    public final Object get() {
        Gson gson = module.provideGson();
        if (gson == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return gson;
    }

    private GsonFactory(AppSerializerModule module) {
        // No null check on module; a null one fails at the first get.
        this.module = module;
    }

    public static Provider<Gson> create(AppSerializerModule module) {
        return new GsonFactory(module);
    }
}
