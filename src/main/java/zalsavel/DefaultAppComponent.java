/*
 * Concrete BaseComponent that fills the two abstract getters with the environment-config HTTP
 * service singleton and the shared deep-link matcher singleton.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.EnvironmentConfigHttpService;

public final class DefaultAppComponent extends BaseComponent {

    public DefaultAppComponent() {
    }

    public DefaultAppComponent(byte b) {
    }

    @Override
    public final MediationApi getHttpService() {
        return EnvironmentConfigHttpService.getInstance();
    }

    @Override
    public final UrlFilter getDeviceModule() {
        return SharedDeepLinkMatcher.getInstance();
    }
}
