package zalsavel;

import android.app.Application;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

public final class AppComponentHolder2 {

  public static AppComponentHolder2 instance;

  public AppComponent appInjector;

  public AppScopedComponent appComponent;

  /**
   * Same setup as AppComponentHolder, but with the AppContextModule from the common injection package and
   * DaggerAppSystemComponent.
   */
  public AppComponentHolder2(Application app) {
    AppSystemComponent.AppSystemComponentBuilder builder = AppSystemComponent.builder();
    AppContextModule module = new AppContextModule(app.getApplicationContext());
    if (module == null) {
      throw new NullPointerException();
    }
    builder.appContextModule = module;
    // Fails fast if the builder lacks AppContextModule.
    if (builder.appContextModule == null) {
      throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
    }
    appComponent = new AppSystemComponent(builder, (byte) 0);
  }
}
