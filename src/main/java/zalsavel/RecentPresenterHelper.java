/*
 * Dagger members injector that sets RecentPresenter's mSyncConfig from its provider each time
 * injectMembers runs; setSyncConfig makes the same assignment directly. The instance must be a
 * RecentPresenter, or the cast throws.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecentPresenterHelper implements MembersInjector {
	private Provider<SyncSettingsMarker> syncConfigProvider;

	public RecentPresenterHelper(Provider<SyncSettingsMarker> syncConfigProvider) {
		this.syncConfigProvider = syncConfigProvider;
	}

	@Override
	public final void injectMembers(Object instance) {
		((RecentPresenter) instance).mSyncConfig = syncConfigProvider.get();
	}

	public static void setSyncConfig(RecentPresenter instance, SyncSettingsMarker mSyncConfig) {
		instance.mSyncConfig = mSyncConfig;
	}
}
