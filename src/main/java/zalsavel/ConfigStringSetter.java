/*
 * Writes the value passed to set into the audience field of the given ProfileSettings; a
 * non-String value throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class ConfigStringSetter implements AppConfigRepositoryImpl.ConfigSetter {
    private final ProfileSettings settings;

    public ConfigStringSetter(ProfileSettings profileSettings) {
        this.settings = profileSettings;
    }

    @Override
    public final void set(Object obj) {
        this.settings.audience = (String) obj;
    }
}
