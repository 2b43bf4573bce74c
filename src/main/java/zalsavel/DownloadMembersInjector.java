/*
 * Dagger members injector for DownloadRepositoryImpl that sets its mUserSettings field from a
 * RecordMarkerJ provider. Instances come only from create(), because the constructor is private.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.DownloadRepositoryImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DownloadMembersInjector implements MembersInjector {
    private final Provider<RecordMarkerJ> userSettingsProvider;

    @Override
    public final void injectMembers(Object obj) {
        DownloadRepositoryImpl downloadRepositoryImpl = (DownloadRepositoryImpl) obj;
        // A null target fails here, before the provider is asked for a value.
        if (downloadRepositoryImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every injection, so two injected repositories share a
        // value only if the provider returns the same one.
        downloadRepositoryImpl.mUserSettings = userSettingsProvider.get();
    }

    private DownloadMembersInjector(Provider<RecordMarkerJ> provider) {
        assert provider != null;
        this.userSettingsProvider = provider;
    }

    public static MembersInjector<DownloadRepositoryImpl> create(Provider<RecordMarkerJ> provider) {
        return new DownloadMembersInjector(provider);
    }
}
