package zalsavel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector {
	private Provider<RecordMarkerD> downloadConfigProvider;
	private Provider<RecordMarkerE> httpConfigProvider;
	private Provider<UserPrefs> autoUpdateConfigProvider;

	@Override
	public final void injectMembers(Object o) {
		PresenterBase presenterBase = (PresenterBase) o;
		injectAutoUpdateConfig(presenterBase, autoUpdateConfigProvider.get());
		injectDownloadConfig(presenterBase, downloadConfigProvider.get());
		injectHttpConfig(presenterBase, httpConfigProvider.get());
	}

	/**
	 * The static setters allow setting one dependency without a full injection pass.
	 */
	public static void injectAutoUpdateConfig(PresenterBase presenterBase, UserPrefs dependency) {
		presenterBase.setAutoUpdateConfig(dependency);
	}

	public static void injectDownloadConfig(PresenterBase presenterBase, RecordMarkerD dependency) {
		presenterBase.setDownloadConfig(dependency);
	}

	public static void injectHttpConfig(PresenterBase presenterBase, RecordMarkerE dependency) {
		presenterBase.setHttpConfig(dependency);
	}
}
