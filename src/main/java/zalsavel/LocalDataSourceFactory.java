/*
 * Wraps a ServiceModule as a javax.inject Provider of LocalDataSource, taken from the module's
 * getClockHelper; get repeats that call each time and throws NullPointerException on null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.ServiceModule;
import javax.inject.Provider;

public final class LocalDataSourceFactory implements Provider {
    private final ServiceModule module;

    @Override
    public final Object get() {
        LocalDataSource clockHelper = module.getClockHelper();
        if (clockHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return clockHelper;
    }

    private LocalDataSourceFactory(ServiceModule module) {
        // Checked only when assertions are enabled at run time.
        assert module != null;
        this.module = module;
    }

    public static Provider<LocalDataSource> create(ServiceModule module) {
        return new LocalDataSourceFactory(module);
    }
}
