/*
 * Dagger members injector that sets SyncControllerImpl.mConfig from an AppConfig provider. create
 * is the only way to build one, and a null target throws.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.controller.impl.SyncControllerImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncControllerInjector implements MembersInjector {
	private final Provider<AppConfig> configProvider;

	private SyncControllerInjector(Provider<AppConfig> configProvider) {
		super();
		// Checked only when assertions are enabled.
		assert configProvider != null;
		this.configProvider = configProvider;
	}

	public static MembersInjector<SyncControllerImpl> create(Provider<AppConfig> configProvider) {
		return new SyncControllerInjector(configProvider);
	}

	@Override
	public final void injectMembers(Object arg) {
		SyncControllerImpl controller = (SyncControllerImpl)arg;
		if(controller == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}

		// The provider is asked on each injection, so its scoping decides whether instances are
		// shared.
		controller.mConfig = this.configProvider.get();
	}
}
