/*
 * Builds the application component from the Application's context. It wraps getApplicationContext
 * in an AppContextModule, sets that module on the AppComponentImpl2 builder, and stores the built
 * component in appComponent.
 */
package zalsavel;

import android.app.Application;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

public final class AppComponentHolder3 {
    public static AppComponentHolder3 instance;
    public AppComponent3 appComponent;
    public ViewComponent viewComponent;

    public AppComponentHolder3(Application context) {
        AppComponentImpl2.Builder builder = AppComponentImpl2.builder();
        AppContextModule appContextModule = new AppContextModule(context.getApplicationContext());
        if (appContextModule != null) {
            builder.appContextModule = appContextModule;
            // A builder without its context module is rejected with IllegalStateException naming
            // the AppContextModule class.
            if (builder.appContextModule == null) {
                throw new IllegalStateException(
                        AppContextModule.class.getCanonicalName()
                                + " must be set");
            }
            this.appComponent = new AppComponentImpl2(builder, (byte) 0);
            return;
        }
        throw new NullPointerException();
    }
}
