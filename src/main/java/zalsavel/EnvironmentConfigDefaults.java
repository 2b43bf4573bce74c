/*
 * Sets the env-endpoint default from a string resource chosen by the current environment, reading
 * resources through the application component's context.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

public final class EnvironmentConfigDefaults extends CachedPrefs implements RecordMarkerB {

    @Override
    protected final void initDefaults() {
        ContextProvider component = AppComponentHolder.instance.appComponent;
        Context context = component.getContext(); // base context to get resources

        Environment2 env = AppUtils.getEnvironment();
        // Only LIVE and DEV are handled; for any other environment, no env-endpoint default is
        // registered.
        if (env == Environment2.LIVE) {
            super.setDefaultString("env-endpoint",
                    context.getString(R.string.environment_config_endpoint));
        } else if (env == Environment2.DEV) {
            super.setDefaultString("env-endpoint",
                    context.getString(R.string.environment_config_endpoint_dev));
        }
    }
}
