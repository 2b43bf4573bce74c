/*
 * Gets a DownloadNotifier from AppMiscModule's provideDownloadNotifier; get throws
 * NullPointerException on a null result.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppMiscModule;
import javax.inject.Provider;

public final class DownloadNotifierFactory implements Provider {
    private AppMiscModule module;

    @Override
    public final Object get() {
        DownloadNotifier notifier = module.provideDownloadNotifier();
        if (notifier == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return notifier;
    }

    /**
     * Unlike get, hands back the module's result directly, null included, rather than a Provider.
     */
    public static DownloadNotifier create(AppMiscModule module) {
        return module.provideDownloadNotifier();
    }
}
