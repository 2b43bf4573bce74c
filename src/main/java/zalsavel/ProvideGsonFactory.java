package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.injection.module.SerializerModule;
import javax.inject.Provider;

/**
 * Supplies Gson from SerializerModule.provideGson on every get() call, with no caching of its own.
 */
public final class ProvideGsonFactory implements Provider<Gson> {
  private final SerializerModule module;

  @Override
  public Gson get() {
    Gson result = module.provideGson();
    // A null from the module becomes a NullPointerException here instead of reaching callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  private ProvideGsonFactory(SerializerModule module) {
    this.module = module;
  }

  public static Provider<Gson> create(SerializerModule module) {
    return new ProvideGsonFactory(module);
  }
}
