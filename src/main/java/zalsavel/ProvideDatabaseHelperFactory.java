package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

/**
 * Supplies DatabaseHelper from MiscModule.provideStore on every get() call, with no caching of its own.
 */
public final class ProvideDatabaseHelperFactory implements Provider<DatabaseHelper> {
  private final MiscModule module;

  @Override
  public DatabaseHelper get() {
    DatabaseHelper result = module.provideStore();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideDatabaseHelperFactory(MiscModule module) {
    this.module = module;
  }

  public static Provider<DatabaseHelper> create(MiscModule module) {
    return new ProvideDatabaseHelperFactory(module);
  }
}
