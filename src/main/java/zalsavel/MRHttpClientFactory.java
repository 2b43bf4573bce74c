/*
 * Adapts an AppMiscModule to a javax.inject Provider of MRHttpClient; get calls
 * provideMRHttpClient on every use and throws NullPointerException when it returns null, so
 * injected code never receives null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppMiscModule;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
import javax.inject.Provider;

public final class MRHttpClientFactory implements Provider {
    private final AppMiscModule module;

    @Override
    public final Object get() {
        MRHttpClient mrHttpClient = module.provideMRHttpClient();
        if (mrHttpClient == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return mrHttpClient;
    }

    private MRHttpClientFactory(AppMiscModule module) {
        // Module is stored unchecked; a null one fails at get.
        this.module = module;
    }

    public static Provider<MRHttpClient> create(AppMiscModule module) {
        return new MRHttpClientFactory(module);
    }
}
