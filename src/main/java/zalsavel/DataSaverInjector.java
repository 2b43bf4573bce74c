package zalsavel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataSaverInjector implements MembersInjector {
	private Provider<RecordMarkerD> downloadConfigProvider;
	private Provider<RecordMarkerE> httpConfigProvider;
	private Provider<UserPrefs> autoUpdateConfigProvider;

	@Override
	public final void injectMembers(Object o) {
		DataSaver dataSaver = (DataSaver) o;
		injectUserPrefs(dataSaver, autoUpdateConfigProvider.get());
		injectDownloadConfig(dataSaver, downloadConfigProvider.get());
		injectHttpConfig(dataSaver, httpConfigProvider.get());
	}

	/**
	 * The static setters allow setting one dependency without a full injection pass.
	 */
	public static void injectUserPrefs(DataSaver dataSaver, UserPrefs dependency) {
		dataSaver.setAutoUpdateConfig(dependency);
	}

	public static void injectDownloadConfig(DataSaver dataSaver, RecordMarkerD dependency) {
		dataSaver.setDownloadConfig(dependency);
	}

	public static void injectHttpConfig(DataSaver dataSaver, RecordMarkerE dependency) {
		dataSaver.setHttpConfig(dependency);
	}
}
