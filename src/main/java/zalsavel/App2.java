package zalsavel;

import android.app.Application;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

/**
 * Holder used by the older screens: appComponent (context, package manager, files, preferences)
 * is built from the common.injection.module AppContextModule.
 */
public final class App2 {
    public static App2 instance;
    public AppScopedComponent appComponent;

    public App2(Application context) {
        AppSystemComponent.AppSystemComponentBuilder builder = AppSystemComponent.builder();
        builder.appContextModule = new AppContextModule(context.getApplicationContext());
        this.appComponent = new AppSystemComponent(builder, (byte) 0);
    }
}
