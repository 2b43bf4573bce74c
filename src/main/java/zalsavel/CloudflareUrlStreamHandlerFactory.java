/*
 * Installs a process-wide factory that routes every http and https URL connection through its own
 * handlers, so requests can be wrapped for metrics, keepalive or edge-proxy headers. getInstance
 * builds one instance and loads the platform default handlers by reflection. It registers the
 * factory with URL only when both handlers loaded. Each wrapper handler from
 * createURLStreamHandler sends plain opens to openConnectionInternal. That method either builds a
 * proxy connection class or falls back to openDefaultConnection. All paths share the two stored
 * default handlers.
 */
package zalsavel;

import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Map;

public final class CloudflareUrlStreamHandlerFactory implements URLStreamHandlerFactory {
    private static final String TAG = "NMURLStreamHandlerFactory";
    private static final String DEFAULT_HANDLER_CLASS_NAME_HTTP = "com.android.okhttp.HttpHandler";
    private static final String DEFAULT_HANDLER_CLASS_NAME_HTTPS = "com.android.okhttp.HttpsHandler";
    /**
     * Created on the first getInstance call; later calls return it and ignore their argument.
     */
    private static CloudflareUrlStreamHandlerFactory instance = null;
    private MobileSdk config;
    private URLStreamHandler httpHandler;
    private URLStreamHandler httpsHandler;

    private CloudflareUrlStreamHandlerFactory(MobileSdk mobileSdkVar) {
        config = mobileSdkVar;
    }

    /**
     * If URL.setURLStreamHandlerFactory throws (the JVM allows it to be set only once), the Error
     * is rethrown. The instance is already stored by then, so a later call returns it without
     * trying to register again. The same happens when a handler failed to load and registration
     * was skipped.
     */
    public static synchronized CloudflareUrlStreamHandlerFactory getInstance(MobileSdk mobileSdkVar) {
        CloudflareUrlStreamHandlerFactory cloudflareUrlStreamHandlerFactory;
        synchronized (CloudflareUrlStreamHandlerFactory.class) {
            if (instance == null) {
                Logger5.debug(TAG, "Initializing URLStreamHandlerFactory");
                instance = new CloudflareUrlStreamHandlerFactory(mobileSdkVar);
                Logger5.debug(TAG, "Initializing default handlers for HTTP & HTTPS");
                // Loaded before registration because the wrappers this factory hands out delegate
                // to these fields.
                instance.httpHandler = instance.loadHandler(DEFAULT_HANDLER_CLASS_NAME_HTTP);
                instance.httpsHandler = instance.loadHandler(DEFAULT_HANDLER_CLASS_NAME_HTTPS);
                if (instance.httpHandler == null || instance.httpsHandler == null) {
                    Logger5.error(TAG, "Not setting URLStreamHandlerFactory");
                } else {
                    try {
                        URL.setURLStreamHandlerFactory(instance);
                    } catch (Error e) {
                        Logger5.error(TAG, "Unable to set Cloudflare URLStreamHandlerFactory. You've likely called `setURLStreamHandlerFactory` or use a 3rd party dependency that does so. At this time Cloudflare is not compatible with existing calls to this system API.");
                        throw e;
                    }
                }
            }
            cloudflareUrlStreamHandlerFactory = instance;
        }
        return cloudflareUrlStreamHandlerFactory;
    }

    /**
     * Needs a public no-argument constructor; on any failure it logs, reports through the
     * MobileSdk singleton rather than config, and returns null.
     */
    private URLStreamHandler loadHandler(String str) {
        URLStreamHandler uRLStreamHandler = null;
        try {
            uRLStreamHandler = (URLStreamHandler) Class.forName(str).getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            Logger5.error(TAG, "Failed to get default handler: " + str + " due to " + e.getClass().getSimpleName());
            MobileSdk.getInstance().reportError(getClass(), e);
        }
        return uRLStreamHandler;
    }

    @Override
    public final URLStreamHandler createURLStreamHandler(final String str) {
        if (str.equals("http") || str.equals("https")) {
            Logger5.debug(TAG, "Creating a new URLStreamHandler for protocol: " + str);
            return new URLStreamHandler() {
                @Override
                protected final URLConnection openConnection(URL url) {
                    return CloudflareUrlStreamHandlerFactory.this.openConnectionInternal(url);
                }

                @Override
                protected final URLConnection openConnection(URL url, Proxy proxy) {
                    try {
                        URLStreamHandler handler = str.equals("http") ? CloudflareUrlStreamHandlerFactory.this.httpHandler : CloudflareUrlStreamHandlerFactory.this.httpsHandler;
                        return new URL(null, url.toString(), handler).openConnection(proxy);
                    } catch (Exception e) {
                        CloudflareUrlStreamHandlerFactory.this.config.reportError(CloudflareUrlStreamHandlerFactory.class, e);
                        return null;
                    }
                }

                @Override
                protected final int getDefaultPort() {
                    if (str.equals("http")) {
                        return 80;
                    }
                    if (str.equals("https")) {
                        return 443;
                    }
                    throw new AssertionError();
                }
            };
        }
        return null;
    }

    /**
     * Returns null for a null URL; otherwise never throws, because any exception falls back to a
     * default connection.
     */
    final URLConnection openConnectionInternal(URL url) {
        if (url == null) {
            return null;
        }
        String protocol = url.getProtocol();
        String url2 = url.toString();
        String host = url.getHost();
        try {
            boolean z2;
            boolean z3;
            boolean z4;
            URLConnection connection;
            RemoteConfig.ThirdPartySettings thirdPartySettings;
            if (config.config != null) {
                thirdPartySettings = config.config.thirdPartyRequestSettings;
            } else {
                thirdPartySettings = null;
            }
            // Keepalive requests never collect metrics and never get injected headers.
            if (url2.contains("_neumob_/_keepalive_")) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (RequestMetrics.shouldCollectMetrics(url, config) && !z2) {
                z3 = true;
            } else {
                z3 = false;
            }
            // Edge-proxy routing needs settings, the host in the third-party list and a non-empty
            // edge proxy domain.
            if (thirdPartySettings == null || !thirdPartySettings.thirdPartyHosts.contains(host) || thirdPartySettings.edgeProxyDomain.length() <= 0) {
                z4 = false;
            } else {
                z4 = true;
            }
            if (z3) {
                Logger5.debug(TAG, "Opening a connection for URL: " + url.toString());
            }
            if (z3 || z2 || z4) {
                if (z3) {
                    Logger5.debug(TAG, "Collecting Metrics for request, url: " + url.toString());
                }
                if (protocol.equals("http")) {
                    connection = new ProxyHttpConnection(url, this.httpHandler, this.config);
                } else if (protocol.equals("https")) {
                    ProxyHttpsConnection proxyHttpsConnection = new ProxyHttpsConnection(url, this.httpsHandler, this.config);
                    MobileSdk mobileSdk = this.config;
                    int i;
                    // i is 1 only when the SDK is initialized and proxy JNI is enabled.
                    if (mobileSdk.initialized && mobileSdk.proxyJni.enabled) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    // Example: an https request to a listed third-party host while proxy JNI is
                    // active and the connection has not fallen back returns a default connection,
                    // not the wrapper.
                    if (i != 0 && !proxyHttpsConnection.fallback && z4) {
                        return openDefaultConnection(url, protocol);
                    }
                    connection = proxyHttpsConnection;
                } else {
                    // A protocol other than http or https opens through the URL's own handler.
                    return url.openConnection();
                }
                int i2;
                if (this.config.config != null) {
                    MobileSdk mobileSdk2 = this.config;
                    if (mobileSdk2.initialized && mobileSdk2.proxyJni.enabled) {
                        i2 = 1;
                    } else {
                        i2 = 0;
                    }
                    // Headers are added only when proxy JNI is active, appendRequestHeaders is set
                    // and the request is not keepalive.
                    if (!(i2 == 0 || !this.config.config.appendRequestHeaders || z2)) {
                        if (this.config.configRequester.clientIp.length() > 0) {
                            Logger5.debug(TAG, "Adding X-Forwarded-For header " + url.toString());
                            // setRequestProperty replaces any existing X-Forwarded-For, while
                            // custom headers below are appended with addRequestProperty.
                            connection.setRequestProperty("X-Forwarded-For", this.config.configRequester.clientIp);
                        }
                        for (Map.Entry<String, String> entry : this.config.config.customRequestHeaders.entrySet()) {
                            connection.addRequestProperty(entry.getKey(), entry.getValue());
                        }
                        if (z4) {
                            // thirdPartySettings is non-null here because z4 was only set after
                            // checking it.
                            connection.addRequestProperty("CF-EdgeProxyURL", thirdPartySettings.edgeProxyDomain);
                            connection.addRequestProperty("CF-Mobile-Proxy-Auth", HmacTokenProvider.getCloudflareToken());
                        }
                    }
                }
                return connection;
            }
            Logger5.debug(TAG, "Using default HTTPS URLStreamHandler to open a connection for " + url2);
            return openDefaultConnection(url, protocol);
        } catch (Exception e) {
            // Any failure while building the wrapped connection is reported, and the request still
            // goes out on the default handler.
            MobileSdk.getInstance().reportError(getClass(), e);
            return openDefaultConnection(url, protocol);
        }
    }

    /**
     * Rebuilding the URL against a stored default handler opens it directly with that handler
     * instead of going back through this factory. Errors, including an unexpected protocol, are
     * caught here and reported, so the result is null rather than an exception.
     */
    public final URLConnection openDefaultConnection(URL url, String str) {
        URLConnection urlConnection = null;
        try {
            if (str.equals("http")) {
                urlConnection = new URL(null, url.toString(), this.httpHandler).openConnection();
            } else if (str.equals("https")) {
                urlConnection = new URL(null, url.toString(), this.httpsHandler).openConnection();
            } else {
                Logger5.error(TAG, "Unexpected protocol: " + str);
                throw new IllegalArgumentException("Unexpected protocol: " + str);
            }
        } catch (Exception e) {
            this.config.reportError(getClass(), e);
        }
        return urlConnection;
    }
}
