/*
 * Supplies an MRHttpClient to dependency injection by delegating every get() to the module's
 * provideMRHttpClient method. A null from the module becomes a NullPointerException, so no null is
 * handed out. Construction goes through create, because the constructor is private.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
import javax.inject.Provider;

public final class HttpClientFactory implements Provider {
    private final MiscModule module;

    private HttpClientFactory(MiscModule miscModule) {
        assert miscModule != null;
        this.module = miscModule;
    }

    @Override
    public final Object get() {
        MRHttpClient mRHttpClient = this.module.provideMRHttpClient();
        if (mRHttpClient != null) {
            return mRHttpClient;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Provider<MRHttpClient> create(MiscModule miscModule) {
        return new HttpClientFactory(miscModule);
    }
}
