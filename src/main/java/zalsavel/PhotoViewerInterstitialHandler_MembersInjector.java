/*
 * Dagger members injector that fills a PhotoViewerInterstitialHandler's mServerConfig field.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotoViewerInterstitialHandler_MembersInjector implements MembersInjector {
    private Provider<RecordMarkerK> serverConfigProvider;

    public PhotoViewerInterstitialHandler_MembersInjector(Provider<RecordMarkerK> serverConfigProvider) {
        this.serverConfigProvider = serverConfigProvider;
    }

    @Override
    public final void injectMembers(Object photoViewerInterstitialHandler) {
        ((PhotoViewerInterstitialHandler) photoViewerInterstitialHandler).mServerConfig = this.serverConfigProvider.get();
    }

    /**
     * Static form that sets the field from a value already obtained, without the provider.
     */
    public static void injectMServerConfig(PhotoViewerInterstitialHandler handler, RecordMarkerK mServerConfig) {
        handler.mServerConfig = mServerConfig;
    }
}
