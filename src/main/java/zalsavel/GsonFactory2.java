/*
 * Supplies a Gson instance to dependency injection: get() calls the module's provideGson method
 * each time and throws NullPointerException if it returns null, so injected code never receives a
 * null Gson. The private constructor leaves create as the sole entry point.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.injection.module.SerializerModule;
import javax.inject.Provider;

public final class GsonFactory2 implements Provider {
    private final SerializerModule module;

    private GsonFactory2(SerializerModule serializerModule) {
        assert serializerModule != null;
        this.module = serializerModule;
    }

    @Override
    public final Object get() {
        Gson provideGson = this.module.provideGson();
        if (provideGson != null) {
            return provideGson;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<Gson> create(SerializerModule serializerModule) {
        return new GsonFactory2(serializerModule);
    }
}
