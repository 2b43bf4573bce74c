/*
 * Builds four application-wide objects from a single AppContextModule and hands them out through
 * the SingletonAppComponent getters: the Context, PackageManager, FileRef and SharedPreferences.
 * Construction reads the builder's module once, in initialize, and wraps each factory in
 * DoubleCheck. The first get call creates a value, and every later call to that getter returns the
 * same instance.
 */
package zalsavel;

import dagger.internal.DoubleCheck;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.zalsavel.mangarock.android.injection.module.AppContextModule;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppContextComponent implements SingletonAppComponent {
    private Provider<Context> contextProvider;
    private Provider<PackageManager> packageManagerProvider;
    /**
     * Backs getFileRef and is memoized like the other three providers.
     */
    private Provider<FileRef> appStoreProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;

    // The byte parameter only distinguishes this constructor from the private one.
    public AppContextComponent(AppContextComponentBuilder builder, byte unused) {
        this(builder);
    }

    private AppContextComponent(AppContextComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * The module is read only here, so it must be assigned on the builder before the component is
     * constructed. Changing the builder's field afterward has no effect on this component.
     */
    private void initialize(final AppContextComponentBuilder builder) {
        this.contextProvider =
                DoubleCheck.provider(ContextFactory.create(builder.appContextModule));
        this.packageManagerProvider =
                DoubleCheck.provider(PackageManagerFactory.create(builder.appContextModule));
        this.appStoreProvider =
                DoubleCheck.provider(FileRefFactory.create(builder.appContextModule));
        this.sharedPreferencesProvider =
                DoubleCheck.provider(SharedPreferencesFactory.create(builder.appContextModule));
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public PackageManager getPackageManager() {
        return packageManagerProvider.get();
    }

    @Override
    public FileRef getFileRef() {
        return appStoreProvider.get();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return sharedPreferencesProvider.get();
    }

    public static final class AppContextComponentBuilder {
        /**
         * Neither builder constructor sets this field, so callers assign it directly before
         * passing the builder to the component constructor.
         */
        public AppContextModule appContextModule;

        public AppContextComponentBuilder(byte unused) {
            this();
        }

        private AppContextComponentBuilder() {}
    }
}
