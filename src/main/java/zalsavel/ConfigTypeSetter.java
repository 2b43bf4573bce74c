/*
 * Writes the value passed to set into the adsNetworks field of the given ProfileSettings; a
 * non-AdNetworkConfig value throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class ConfigTypeSetter implements AppConfigRepositoryImpl.ConfigSetter {
    private final ProfileSettings settings;

    public ConfigTypeSetter(ProfileSettings profileSettings) {
        this.settings = profileSettings;
    }

    @Override
    public final void set(Object obj) {
        this.settings.adsNetworks = (AdNetworkConfig) obj;
    }
}
