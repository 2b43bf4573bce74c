package zalsavel;

import android.app.Application;

import com.zalsavel.mangarock.android.injection.module.AppContextModule;

/**
 * Holds graph 1 of the app: appComponent (context, package manager, files, preferences) is built
 * here from the injection.module AppContextModule; App.onCreate sets appInjector.
 */
public final class AppComponentHolder {
    public static AppComponentHolder instance;
    public SingletonAppComponent appComponent;
    public AppInjector appInjector;

    public AppComponentHolder(Application context) {
        AppContextComponent.AppContextComponentBuilder builder = new AppContextComponent.AppContextComponentBuilder((byte) 0);
        builder.appContextModule = new AppContextModule(context.getApplicationContext());
        this.appComponent = new AppContextComponent(builder, (byte) 0);
    }
}
