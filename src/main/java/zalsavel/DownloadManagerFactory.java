/*
 * Wraps a ServiceModule as a javax.inject Provider of DownloadManager, obtained through the
 * module's getNetworkHelper; get repeats that call each time and throws NullPointerException on
 * null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

public final class DownloadManagerFactory implements Provider {
    private final ServiceModule module;

    @Override
    public final Object get() {
        DownloadManager networkHelper = module.getNetworkHelper();
        if (networkHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return networkHelper;
    }

    private DownloadManagerFactory(ServiceModule module) {
        // Checked only when assertions are enabled at run time.
        assert module != null;
        this.module = module;
    }

    public static Provider<DownloadManager> create(ServiceModule module) {
        return new DownloadManagerFactory(module);
    }
}
