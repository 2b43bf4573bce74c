/*
 * Dagger members injector for OrmliteChapterCacheService. create wraps the provider, and
 * injectMembers hands the service and provider to DbHelperInjector.
 */
package zalsavel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the provider's DatabaseHelper into an OrmliteChapterCacheService. A null target throws rather
 * than being skipped.
 */
public final class DownloadInjector implements MembersInjector {
	private final Provider<DatabaseHelper> provider;

	private DownloadInjector(Provider<DatabaseHelper> provider) {
		super();
		// Checked only when assertions are enabled.
		assert provider != null;
		this.provider = provider;
	}

	public static MembersInjector<OrmliteChapterCacheService> create(Provider<DatabaseHelper> provider) {
		return new DownloadInjector(provider);
	}

	@Override
	public final void injectMembers(Object arg) {
		OrmliteChapterCacheService service = (OrmliteChapterCacheService)arg;
		if(service == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}

		DbHelperInjector.injectDbHelper(service, this.provider);
	}
}
