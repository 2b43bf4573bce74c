/*
 * Exposes SerializerModule.provideGson as a Provider of Gson, delegating to the module on each
 * get.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.common.injection.module.SerializerModule;
import javax.inject.Provider;

public final class GsonFactory3 implements Provider {
    private final SerializerModule module;

    @Override
    public final Object get() {
        Gson gson = module.provideGson();
        // A null from the module is rejected with NullPointerException rather than returned.
        if (gson != null) {
            return gson;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private GsonFactory3(SerializerModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<Gson> create(SerializerModule module) {
        return new GsonFactory3(module);
    }
}
