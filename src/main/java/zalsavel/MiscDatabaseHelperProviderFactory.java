/*
 * Provider that returns the DatabaseHelper from MiscModule.provideDbHelper on each get and rejects
 * null with a NullPointerException. ServiceComponentImpl caches it through DoubleCheck and injects
 * it into OrmliteCacheServiceImpl instances.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.MiscModule;
import javax.inject.Provider;

public final class MiscDatabaseHelperProviderFactory implements Provider {
  private final MiscModule module;

  @Override
  public final Object get() {
    DatabaseHelper provided = module.provideDbHelper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (DatabaseHelper) provided;
  }

  private MiscDatabaseHelperProviderFactory(MiscModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<DatabaseHelper> create(MiscModule module) {
    return new MiscDatabaseHelperProviderFactory(module);
  }
}
