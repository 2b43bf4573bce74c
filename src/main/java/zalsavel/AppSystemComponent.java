/*
 * Builds the same four objects as the context component, taking its AppContextModule from the
 * common injection package and offering a static builder() entry point. initialize reads the
 * module once and wraps each factory in DoubleCheck. Each getter creates its object on the first
 * call and returns that same instance afterward.
 */
package zalsavel;

import dagger.internal.DoubleCheck;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppSystemComponent implements AppScopedComponent {
    private Provider<Context> contextProvider;
    private Provider<PackageManager> packageManagerProvider;
    private Provider<FileRef> appStoreProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;

    // The byte parameter only distinguishes this constructor from the private one.
    public AppSystemComponent(AppSystemComponentBuilder builder, byte unused) {
        this(builder);
    }

    private AppSystemComponent(AppSystemComponentBuilder builder) {
        // The assert runs only when assertions are enabled. Otherwise a null builder fails in
        // initialize with a NullPointerException on the first field read.
        assert builder != null;
        initialize(builder);
    }

    /**
     * The builder's constructor is package-private, so code outside the package starts here. The
     * returned builder's module stays null until assigned.
     */
    public static AppSystemComponentBuilder builder() {
        return new AppSystemComponentBuilder((byte) 0);
    }

    private void initialize(final AppSystemComponentBuilder builder) {
        this.contextProvider =
                DoubleCheck.provider(ContextProviderFactory.create(builder.appContextModule));
        this.packageManagerProvider =
                DoubleCheck.provider(
                        PackageManagerProviderFactory.create(builder.appContextModule));
        this.appStoreProvider =
                DoubleCheck.provider(AppDataProviderFactory.create(builder.appContextModule));
        this.sharedPreferencesProvider =
                DoubleCheck.provider(
                        SharedPreferencesProviderFactory.create(builder.appContextModule));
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

    public static final class AppSystemComponentBuilder {
        public AppContextModule appContextModule;

        AppSystemComponentBuilder(byte unused) {
            this();
        }

        private AppSystemComponentBuilder() {}
    }
}
