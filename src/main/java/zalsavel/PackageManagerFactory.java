/*
 * Adapts an AppContextModule to a javax.inject Provider of Android PackageManager; get calls the
 * module on every use and throws NullPointerException rather than hand out null.
 */
package zalsavel;

import android.content.pm.PackageManager;

import com.zalsavel.mangarock.android.injection.module.AppContextModule;
import javax.inject.Provider;

public final class PackageManagerFactory implements Provider {
    private final AppContextModule module;

    @Override
    public final Object get() {
        PackageManager packageManager = module.getPackageManager();
        if (packageManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageManager;
    }

    private PackageManagerFactory(AppContextModule module) {
        // Stored without a null check; a null module fails on the first get.
        this.module = module;
    }

    public static Provider<PackageManager> create(AppContextModule module) {
        return new PackageManagerFactory(module);
    }
}
