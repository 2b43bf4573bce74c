/*
 * Writes the value passed to set into the ads field of the ProfileSettings given at construction;
 * a non-ConfigHolder value throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AdsSetter implements AppConfigRepositoryImpl.ConfigSetter {
    private final ProfileSettings settings;

    public AdsSetter(ProfileSettings profileSettings) {
        this.settings = profileSettings;
    }

    @Override
    public final void set(Object obj) {
        this.settings.ads = (ConfigHolder) obj;
    }
}
