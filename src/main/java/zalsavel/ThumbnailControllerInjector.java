/*
 * Dagger members injector that fills a ThumbnailControllerImpl's httpClient and buildConfig fields
 * from two providers; create is the only way to build one.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

final public class ThumbnailControllerInjector implements MembersInjector<ThumbnailControllerImpl> {

    private final Provider<ApiEndpoint> httpClientProvider;
    private final Provider<RecordMarkerC> buildConfigProvider;

    private ThumbnailControllerInjector(
            Provider<ApiEndpoint> httpClientProvider,
            Provider<RecordMarkerC> buildConfigProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // shows up later as a NullPointerException in injectMembers.
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert buildConfigProvider != null;
        this.buildConfigProvider = buildConfigProvider;
    }

    @Override
    final public void injectMembers(ThumbnailControllerImpl thumbnailController) {
        if (thumbnailController == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on each injection, so the providers decide whether controllers share one
        // client or config.
        thumbnailController.httpClient = httpClientProvider.get();
        thumbnailController.buildConfig = buildConfigProvider.get();
    }

    public static MembersInjector<ThumbnailControllerImpl> create(
            Provider<ApiEndpoint> httpClientProvider,
            Provider<RecordMarkerC> buildConfigProvider) {
        return new ThumbnailControllerInjector(httpClientProvider, buildConfigProvider);
    }

}
