package zalsavel;

import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills PurchaseRepositoryMock's three injected config stores; get() is called on every injection.
 */
public final class PurchaseRepositoryMockMembersInjector implements MembersInjector<PurchaseRepositoryMock> {
    private final Provider<RecordMarkerD> downloadConfigProvider;
    private final Provider<RecordMarkerK> serverConfigProvider;
    private final Provider<RecordMarkerC> buildConfigProvider;

    private PurchaseRepositoryMockMembersInjector(Provider<RecordMarkerD> downloadConfig, Provider<RecordMarkerK> serverConfig, Provider<RecordMarkerC> buildConfig) {
        this.downloadConfigProvider = downloadConfig;
        this.serverConfigProvider = serverConfig;
        this.buildConfigProvider = buildConfig;
    }

    public static MembersInjector<PurchaseRepositoryMock> create(Provider<RecordMarkerD> downloadConfig, Provider<RecordMarkerK> serverConfig, Provider<RecordMarkerC> buildConfig) {
        return new PurchaseRepositoryMockMembersInjector(downloadConfig, serverConfig, buildConfig);
    }

    @Override
    public void injectMembers(PurchaseRepositoryMock mock) {
        if (mock == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        mock.mBuildCfg = this.buildConfigProvider.get();
        mock.mServerConfig = this.serverConfigProvider.get();
        mock.mDownloadConfig = this.downloadConfigProvider.get();
    }
}
