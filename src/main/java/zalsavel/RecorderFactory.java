/*
 * Exposes MiscModule.provideNetworkClient as a Provider of MangaInfoRecorder, asking the module on
 * each get.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.MiscModule;
import javax.inject.Provider;

public final class RecorderFactory implements Provider {
    private final MiscModule module;

    @Override
    public final Object get() {
        MangaInfoRecorder networkClient = module.provideNetworkClient();
        // Null results raise NullPointerException, so this provider never yields null.
        if (networkClient != null) {
            return networkClient;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private RecorderFactory(MiscModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<MangaInfoRecorder> create(MiscModule module) {
        return new RecorderFactory(module);
    }
}
