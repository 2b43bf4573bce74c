/*
 * Writes the value passed to set into the currencySettings field of the given ProfileSettings; a
 * non-RockHolder value throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class CurrencySettingsSetter implements AppConfigRepositoryImpl.ConfigSetter {
    private final ProfileSettings settings;

    public CurrencySettingsSetter(ProfileSettings profileSettings) {
        this.settings = profileSettings;
    }

    @Override
    public final void set(Object obj) {
        this.settings.currencySettings = (RockHolder) obj;
    }
}
