/*
 * Dagger members injector for RxViewerSettings, shaped like the advanced-settings one.
 * injectMembers asks the provider for preferences on every call and passes them to the static
 * injectRxPreferences. That helper only assigns the rxPreferences field, so it can also be used
 * directly with preferences obtained elsewhere.
 */
package zalsavel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RxViewerSettingsInjector implements MembersInjector<RxViewerSettings> {
    private Provider<RxSharedPreferences> rxPreferencesProvider;

    public RxViewerSettingsInjector(Provider<RxSharedPreferences> rxPreferencesProvider) {
        this.rxPreferencesProvider = rxPreferencesProvider;
    }

    @Override
    public final void injectMembers(RxViewerSettings rxViewerSettings) {
        RxViewerSettingsInjector.injectRxPreferences(rxViewerSettings, rxPreferencesProvider.get());
    }

    public static void injectRxPreferences(RxViewerSettings rxViewerSettings, RxSharedPreferences rxPreferences) {
        rxViewerSettings.rxPreferences = rxPreferences;
    }
}
