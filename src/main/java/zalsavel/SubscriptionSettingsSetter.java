/*
 * Writes the value passed to set into the subscriptionSettings field of the given ProfileSettings;
 * a non-EntryPointConfig value throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class SubscriptionSettingsSetter implements AppConfigRepositoryImpl.ConfigSetter {
    private final ProfileSettings settings;

    public SubscriptionSettingsSetter(ProfileSettings profileSettings) {
        this.settings = profileSettings;
    }

    @Override
    public final void set(Object obj) {
        this.settings.subscriptionSettings = (EntryPointConfig) obj;
    }
}
