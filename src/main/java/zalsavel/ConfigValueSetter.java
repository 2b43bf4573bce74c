/*
 * Writes the value passed to set into the restrictions field of the given ProfileSettings; a
 * non-ViewerSettings value throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class ConfigValueSetter implements AppConfigRepositoryImpl.ConfigSetter {
    private final ProfileSettings settings;

    public ConfigValueSetter(ProfileSettings profileSettings) {
        this.settings = profileSettings;
    }

    @Override
    public final void set(Object obj) {
        this.settings.restrictions = (ViewerSettings) obj;
    }
}
