package zalsavel;

import android.app.Application;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

public final class AppContext {

  public static AppContext instance;

  public SettingsProvider appInjector;

  public AppScopedComponent appComponent;

  /**
   * Same setup as Injector, but with the AppContextModule from the common injection package and
   * DaggerAppSystemComponent.
   */
  public AppContext(Application app) {
    DaggerAppSystemComponent.Builder builder = DaggerAppSystemComponent.builder();
    AppContextModule module = new AppContextModule(app.getApplicationContext());
    if (module == null) {
      throw new NullPointerException();
    }
    builder.appContextModule = module;
    // Fails fast if the builder lacks AppContextModule.
    if (builder.appContextModule == null) {
      throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
    }
    appComponent = new DaggerAppSystemComponent(builder, (byte) 0);
  }
}
