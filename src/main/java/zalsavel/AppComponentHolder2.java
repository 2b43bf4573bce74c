package zalsavel;

import android.app.Application;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

/**
 * Holds graph 2 of the app: appComponent is built here from the common.injection.module
 * AppContextModule; App.onCreate sets appInjector.
 */
public final class AppComponentHolder2 {
    public static AppComponentHolder2 instance;
    public AppScopedComponent appComponent;
    public AppComponent appInjector;

    public AppComponentHolder2(Application context) {
        AppSystemComponent.AppSystemComponentBuilder builder = AppSystemComponent.builder();
        builder.appContextModule = new AppContextModule(context.getApplicationContext());
        this.appComponent = new AppSystemComponent(builder, (byte) 0);
    }
}
