/*
 * Dagger members injector that fills four configuration and tracker fields of a
 * PurchaseRepositoryImpl from providers. The static create factory captures the providers, and
 * each injectMembers call pulls a fresh value from every provider and writes it straight into the
 * target's fields.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PurchaseRepositoryImpl_MembersInjector implements MembersInjector {
    private final Provider<RecordMarkerD> downloadConfigProvider;
    private final Provider<RecordMarkerC> buildConfigProvider;
    private final Provider<RecordMarkerK> serverConfigProvider;
    private final Provider<LifecycleListener> userPropertyTrackerProvider;

    /**
     * A null target fails fast with NullPointerException before any provider is touched. Each
     * provider's get() runs once per injection, so scoping decides whether instances are shared.
     */
    @Override
    public final void injectMembers(Object obj) {
        PurchaseRepositoryImpl purchaseRepositoryImpl = (PurchaseRepositoryImpl) obj;
        if (purchaseRepositoryImpl == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        purchaseRepositoryImpl.mDownloadConfig = this.downloadConfigProvider.get();
        purchaseRepositoryImpl.mUserPropertyTracker = this.userPropertyTrackerProvider.get();
        purchaseRepositoryImpl.mServerConfig = this.serverConfigProvider.get();
        purchaseRepositoryImpl.mBuildCfg = this.buildConfigProvider.get();
    }

    /**
     * The parameter order here (download, tracker, server, build) is not the field declaration
     * order. Callers of create must pass providers in this order, because all four are provider
     * types and a mix-up only shows up at run time.
     */
    private PurchaseRepositoryImpl_MembersInjector(Provider<RecordMarkerD> downlaodConfig , Provider<LifecycleListener> trackerProvider , Provider<RecordMarkerK> serverConfig , Provider<RecordMarkerC> buildConfig ) {
        // These asserts only run when assertions are enabled, so with them off a null provider is
        // stored and fails later inside injectMembers.
        assert downlaodConfig != null;
        this.downloadConfigProvider = downlaodConfig ;
        assert trackerProvider != null;
        this.userPropertyTrackerProvider =  trackerProvider;
        assert serverConfig != null;
        this.serverConfigProvider =serverConfig ;
        assert buildConfig != null;
        this.buildConfigProvider = buildConfig;
    }

    public static MembersInjector<PurchaseRepositoryImpl> create(Provider<RecordMarkerD> downlaodConfig , Provider<LifecycleListener> trackerProvider , Provider<RecordMarkerK> serverConfig , Provider<RecordMarkerC> buildConfig ) {
        return new PurchaseRepositoryImpl_MembersInjector(downlaodConfig, trackerProvider , serverConfig, buildConfig);
    }
}
