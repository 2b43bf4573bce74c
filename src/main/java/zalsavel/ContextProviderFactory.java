/*
 * Provider that returns the Context from AppContextModule.getContext on each get and throws
 * NullPointerException if the module gives null. AppComponentImpl2 wraps it in DoubleCheck, so
 * getContext reuses the first result.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;
import javax.inject.Provider;

public final class ContextProviderFactory implements Provider {
  private final AppContextModule module;

  @Override
  public final Object get() {
    Context provided = module.getContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return (Context) provided;
  }

  private ContextProviderFactory(AppContextModule module) {
    assert module != null;
    this.module = module;
  }

  public static Provider<Context> create(AppContextModule module) {
    return new ContextProviderFactory(module);
  }
}
