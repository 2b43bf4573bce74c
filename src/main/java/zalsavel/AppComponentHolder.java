package zalsavel;

import android.app.Application;

import com.zalsavel.mangarock.android.injection.module.AppContextModule;

public final class AppComponentHolder {
    public SingletonAppComponent appComponent;
    public AppInjector appInjector;
    public static AppComponentHolder instance;

    /**
     * Uses the application context rather than an activity, because the component lives as long as
     * the process.
     */
    public AppComponentHolder(Application application) {
        AppContextComponent.AppContextComponentBuilder builder = new AppContextComponent.AppContextComponentBuilder((byte) 0);
        AppContextModule module = new AppContextModule(application.getApplicationContext());
        if (module == null) {
            throw new NullPointerException();
        }
        builder.appContextModule = module;
        // Building without AppContextModule fails here, with that module's class name in the
        // message.
        if (builder.appContextModule == null) {
            throw new IllegalStateException(AppContextModule.class.getCanonicalName() + " must be set");
        }
        appComponent = new AppContextComponent(builder, (byte) 0);
    }
}
