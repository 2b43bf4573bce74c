/*
 * Configures an OkHttp client builder for acceleration and builds it. accelerate sets a connection
 * pool, makes sure the network interceptors include a NeumobInterceptor, and applies the default
 * proxy selector. It then uses reflection to read the builder's certificate pinner. The
 * accelerator's SSL socket factory is installed only when pinning is unset or default and the SDK
 * has a factory ready. Otherwise the interceptor's sslFailed flag is set. A pinner field name
 * found by scanning is cached in a static field that all calls share.
 */
package zalsavel;

import java.lang.reflect.Field;
import java.net.ProxySelector;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Creates OkHttpClients instrumented for request acceleration.
 */
public final class OkHttpAccelerator {

    /**
     * Stays null until a scan finds the pinner under a name other than the one tried. Later calls
     * then try that name first.
     */
    private static String cachedPinnerFieldName = null;

    /**
     * Instruments an OkHttpClient.Builder instance for request acceleration.
     *
     * @param httpClientBuilder OkHttpClient.Builder to instrument
     * @return OkHttpClient which was reinitialized from the builder
     */
    public static OkHttpClient accelerate(final OkHttpClient.Builder httpClientBuilder) {
        // set connection pooling
        httpClientBuilder.connectionPool(new ConnectionPool(5, 50, TimeUnit.SECONDS));

        // find NeumobInterceptor
        NeumobInterceptor neumobInterceptor = null;
        // An existing NeumobInterceptor is reused, so calling this again on the same builder adds
        // no second one. The first match wins.
        for (final Interceptor ic : httpClientBuilder.networkInterceptors()) {
            if (ic instanceof NeumobInterceptor) {
                neumobInterceptor = (NeumobInterceptor) ic;
                break;
            }
        }

        // build & append NeumobInterceptor
        if (neumobInterceptor == null) {
            neumobInterceptor = new NeumobInterceptor(MobileSdk.getInstance());
            httpClientBuilder.addNetworkInterceptor(neumobInterceptor);
        }

        // set the default proxy selector
        final ProxySelector defaultSelector = ProxySelector.getDefault();
        // The builder gets whatever the process-wide default is at this moment. The log below
        // judges success only by whether that default is a CpxProxySelector.
        httpClientBuilder.proxySelector(ProxySelector.getDefault());

        if (defaultSelector instanceof CpxProxySelector) {
            Logger5.info("OkHttp3", "`createOkHttp3Client` successfully instrumented OkHttpClient.");
        } else {
            Logger5.info("OkHttp3", "`createOkHttpClient3` unsuccessful. Requests will not be accelerated for this OkHttpClient.");
        }

        // check if certificate pinning is disabled, try a shortcut first
        Field certificatePinnerField = null;
        // If neither lookup finds the field, this stays false. Pinning is then treated as enabled
        // and the SSL factory is not installed.
        boolean certificateFieldFound = false;
        boolean certificatePinningDisabled;

        // The literal name is the first guess. A name cached by an earlier scan replaces it.
        final String certificateFieldName = cachedPinnerFieldName == null ? "certificatePinner" : cachedPinnerFieldName;

        try {
            try {
                certificatePinnerField = OkHttpClient.Builder.class.getDeclaredField(certificateFieldName);
                certificatePinnerField.setAccessible(true);
                certificateFieldFound = true;
            } catch (final NoSuchFieldException exception) {
                // certificate field using a different name
                final Field[] declaredFields = OkHttpClient.Builder.class.getDeclaredFields();

                // Takes the first field whose current value on this builder is a
                // CertificatePinner. Fields that do not match get their accessibility restored. A
                // pinner field holding null cannot be recognized this way.
                for (final Field field : declaredFields) {
                    final boolean isAccessible = field.isAccessible();
                    field.setAccessible(true);

                    if (field.get(httpClientBuilder) instanceof CertificatePinner) {
                        certificatePinnerField = field;
                        cachedPinnerFieldName = field.getName();
                        certificateFieldFound = true;
                        break;
                    } else if (!isAccessible) {
                        field.setAccessible(false);
                    }
                }
            }

            certificatePinningDisabled = certificateFieldFound;

            // Pinning counts as disabled when the value is null, not a CertificatePinner, or equal
            // to CertificatePinner.DEFAULT. Any custom pinner keeps the builder's own SSL setup.
            if (certificateFieldFound) {
                final Object certificatePinner = certificatePinnerField.get(httpClientBuilder);
                certificatePinningDisabled = certificatePinner == null
                        || !(certificatePinner instanceof CertificatePinner)
                        || certificatePinner.equals(CertificatePinner.DEFAULT);
            }
        } catch (final IllegalAccessException exception) {
            // A reflection access failure is treated as pinning enabled, which skips the SSL
            // factory.
            certificatePinningDisabled = false;
        }

        // set ssl accelerator factory
        final SslAccelerator sslAccelerator = MobileSdk.getInstance().sslAccelerator;

        // The checks run in order: no accelerator, then no socket factory yet, then pinning state.
        // Every path except installing the factory marks the interceptor with sslFailed and leaves
        // the builder's SSL settings as they were.
        if (sslAccelerator == null) {
            Logger5.error("OkHttp3", "Please call CFMobile.initialize() before using the `createOkHttp3Client` API.");
            neumobInterceptor.sslFailed = true;
        } else if (sslAccelerator.getSSLSocketFactory() == null) {
            Logger5.warning("OkHttp3",
                    "Cloudflare cannot accelerate this OkHttpClient object this session. The cached configuration was missing/invalidated and settings are in process of updating.");
            neumobInterceptor.sslFailed = true;
        } else if (certificatePinningDisabled) {
            httpClientBuilder.sslSocketFactory(sslAccelerator.getSSLSocketFactory(), sslAccelerator.trustManager);
        } else {
            neumobInterceptor.sslFailed = true;
        }

        // The builder is changed in place, so the caller's builder keeps these settings after this
        // returns.
        return httpClientBuilder.build();
    }

    /**
     * Builds a new OkHttpClient and instruments it for request acceleration.
     *
     * @return instrumented OkHttpClient
     */
    public static OkHttpClient createAcceleratedClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return accelerate(builder);
    }

}
