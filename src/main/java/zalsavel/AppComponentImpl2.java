/*
 * Dagger-style component that exposes the Context, PackageManager, FileRef and SharedPreferences
 * supplied by one AppContextModule. initialize wraps each provider factory in DoubleCheck, so each
 * module method runs on the first getter call and later calls return that cached object. The
 * module must be set in the Builder before the public constructor runs, because the factories
 * capture it then.
 */
package zalsavel;

import dagger.internal.DoubleCheck;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponentImpl2 implements AppComponent3 {
  private Provider<Context> contextProvider;

  private Provider<PackageManager> packageManagerProvider;

  private Provider<FileRef> appDataProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  // Public entry point; the byte argument is ignored.
  public AppComponentImpl2(Builder builder, byte unused) {
    this(builder);
  }

  private AppComponentImpl2(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a builder with no module set; fill appContextModule before passing the builder to the
   * constructor.
   */
  public static Builder builder() {
    return new Builder((byte) 0);
  }

  private void initialize(final Builder builder) {
    // If appContextModule is null, the factory's assert fails only when assertions are enabled;
    // otherwise the first getter call fails with a NullPointerException from the module call.
    this.contextProvider =
        DoubleCheck.provider(ContextProviderFactory.create(builder.appContextModule));
    this.packageManagerProvider =
        DoubleCheck.provider(PackageManagerProviderFactory.create(builder.appContextModule));
    this.appDataProvider =
        DoubleCheck.provider(AppDataProviderFactory.create(builder.appContextModule));
    this.sharedPreferencesProvider =
        DoubleCheck.provider(SharedPreferencesProviderFactory.create(builder.appContextModule));
  }

  @Override
  public final Context getContext() {
    return contextProvider.get();
  }

  @Override
  public final PackageManager getPackageManager() {
    return packageManagerProvider.get();
  }

  @Override
  public final FileRef getFileRef() {
    return appDataProvider.get();
  }

  @Override
  public final SharedPreferences getSharedPreferences() {
    return sharedPreferencesProvider.get();
  }

  public static final class Builder {
    public AppContextModule appContextModule;

    Builder(byte unused) {
      this();
    }

    private Builder() {}
  }
}
