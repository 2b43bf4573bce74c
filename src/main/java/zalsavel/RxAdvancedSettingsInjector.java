/*
 * Dagger members injector that fills the rxPreferences field of RxAdvancedSettings. injectMembers
 * asks the provider for a value on each call and hands it to the static helper. That helper can
 * also be called directly when a RxSharedPreferences is already at hand, and it simply assigns the
 * field.
 */
package zalsavel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import com.zalsavel.mangarock.android.viewer.settings.RxAdvancedSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RxAdvancedSettingsInjector implements MembersInjector<RxAdvancedSettings> {
    private Provider<RxSharedPreferences> rxPreferencesProvider;

    public RxAdvancedSettingsInjector(Provider<RxSharedPreferences> rxPreferencesProvider) {
        this.rxPreferencesProvider = rxPreferencesProvider;
    }

    @Override
    public final void injectMembers(RxAdvancedSettings rxAdvancedSettings) {
        RxAdvancedSettingsInjector.injectRxPreferences(rxAdvancedSettings, rxPreferencesProvider.get());
    }

    public static void injectRxPreferences(RxAdvancedSettings settings, RxSharedPreferences rxPreferences) {
        settings.rxPreferences = rxPreferences;
    }
}
