package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class SourceSettingsSetter implements AppConfigRepositoryImpl.ConfigSetter {
    private final ProfileSettings settings;

    public SourceSettingsSetter(ProfileSettings profileSettings) {
        this.settings = profileSettings;
    }

    @Override
    public final void set(Object obj) {
        // Casts obj to ConfigHolder. A wrong type throws ClassCastException, and null clears
        // nabSource.
        this.settings.nabSource = (ConfigHolder) obj;
    }
}
