/*
 * Dagger members injector for EditRecentPresenter that sets its mSyncConfig field from the
 * provider, either through injectMembers or by calling the static setter directly.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditRecentPresenterHelper implements MembersInjector {
    private Provider<SyncSettingsMarker> syncConfigProvider;

    public EditRecentPresenterHelper(Provider<SyncSettingsMarker> syncConfigProvider) {
        this.syncConfigProvider = syncConfigProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        // The provider's get is called once per injection, and an instance that is not an
        // EditRecentPresenter fails the cast first.
        EditRecentPresenterHelper.injectSyncConfig((EditRecentPresenter) instance, (SyncSettingsMarker) this.syncConfigProvider.get());
    }

    public static void injectSyncConfig(EditRecentPresenter instance, SyncSettingsMarker syncConfig) {
        instance.mSyncConfig = syncConfig;
    }
}
