// Stand-in for the network-acceleration SDK's core session (its core has no file here; the
// in-tree pieces in this package and com.mireto call it). No proxy server or SDK service exists
// here: the native proxy can't load on a JVM, so initialize() leaves the SDK uninitialized, no
// remote settings arrive (config stays null) and every connection goes direct.
package zalsavel;

import android.content.Context;

import com.mireto.cproxy.CProxyJNI;

public final class MobileSdk {
    private static final MobileSdk INSTANCE = new MobileSdk();

    public String clientKey;
    /** The SDK's remote settings; null while none has been fetched. */
    public RemoteConfig config;
    public CProxyJNI proxyJni = new CProxyJNI();
    public volatile boolean initialized;
    public boolean sslEnabled;
    public SslAccelerator sslAccelerator;
    public InitFailureMetrics resultReporter;

    private MobileSdk() {
    }

    public static MobileSdk getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK: keeps the key and tries the native proxy through CProxyJNI's own path. */
    public static synchronized void initialize(Context context, String key) {
        MobileSdk sdk = INSTANCE;
        sdk.clientKey = key;
        sdk.resultReporter = new InitFailureMetrics(context, key);
        CProxyJNI.setInstance(sdk.proxyJni);
        sdk.proxyJni.proxySelector = new CpxProxySelector(sdk, null, RemoteConfig.FilterMode.NONE, null, null, null);
        sdk.initialized = sdk.proxyJni.initProxy();
    }

    public void reportError(Class<?> source, Exception e) {
        Logger5.error(source.getSimpleName(), String.valueOf(e.getMessage()), e);
    }

    /** Stops the native proxy; requests go direct from here on. */
    public synchronized void reset() {
        initialized = false;
        CProxyJNI.shutdownProxy();
    }
}
