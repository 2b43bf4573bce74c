/*
 * Writes the value passed to set into configSettings of the WheelSettings given at construction;
 * the value must be a WheelConfig or null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class ConfigHolderSetter implements AppConfigRepositoryImpl.ConfigSetter {
    private final WheelSettings wheelSettings;

    public ConfigHolderSetter(WheelSettings wheelSettings) {
        this.wheelSettings = wheelSettings;
    }

    @Override
    public final void set(Object obj) {
        this.wheelSettings.configSettings = (WheelConfig) obj;
    }
}
