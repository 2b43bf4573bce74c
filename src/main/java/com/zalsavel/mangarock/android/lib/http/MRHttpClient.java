/*
 * Wraps OkHttp in a lazily created singleton that runs the app's network requests through several
 * preconfigured clients. The constructor builds `client` with a 100 MiB disk cache and, when the
 * bundled certificates load, a trust store limited to them. `mUnsafeClient` and `mGlideClient`
 * share that cache but use the platform trust store, and `googleClient` sends every request
 * through proxies read from the server profile settings. Requests to certain hosts get a checksum
 * token header and a device header. `newCall` picks the proxy client or `mUnsafeClient`, retries
 * on the other after an exception or unknown host, and turns the proxy off for two minutes when it
 * answers with an error. Most request methods wrap an IOException as CacheIoException when online
 * and CacheIoException2 when offline.
 */
package com.zalsavel.mangarock.android.lib.http;

import android.content.res.Resources;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.joom.xxhash.XxHash64Native;
import com.zalsavel.mangarock.android.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import zalsavel.ProfileSettings;
import zalsavel.RequestConfig;
import zalsavel.AppComponentHolder2;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerE;
import zalsavel.RecordMarkerK;
import zalsavel.CacheIoException;
import zalsavel.CacheIoException2;
import zalsavel.AppSignature;
import zalsavel.EncodedStrings;
import zalsavel.HttpCall;
import zalsavel.HttpMethod;
import zalsavel.ProgressListener;
import zalsavel.ApiEndpoint;
import zalsavel.HttpResponseData;
import zalsavel.HttpClients;
import zalsavel.KeyValuePair;
import zalsavel.NetworkUtils;
import zalsavel.Logger;
import zalsavel.RockTransactionServiceImpl;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The state shared between calls is the proxy on/off flag and its disable time. newCall changes it
 * through temporaryDisableGoogleProxy, and canUseGoogleProxy reads and resets it.
 */
public final class MRHttpClient implements ApiEndpoint {
    /**
     * 100 MiB, that is 100 × 1024 × 1024 bytes; the constructor passes the same value as a literal
     * when it creates the disk cache.
     */
    private static final int HTTP_CACHE_SIZE = 104857600;
    private static final Logger LOG = Logger.createLogger().tag("HTTP").reset();
    /**
     * Two minutes in milliseconds (120 × 1000); canUseGoogleProxy compares against the same
     * literal.
     */
    private static final int RETRY_USING_GOOGLE_AFTER = 120000;
    /**
     * Created on the first call to getInstance.
     */
    private static MRHttpClient sInstance;
    /**
     * Main client with the disk cache, config timeouts and, when available, the socket factory
     * that trusts only the bundled certificates. get, request, requestBytes, download,
     * downloadFile and the no-argument newCall use it.
     */
    private OkHttpClient client;
    @Inject
    RecordMarkerC mBuildConfig;
    /**
     * Proxies parsed once in the constructor; the proxy selector hands back this same list for
     * every URI.
     */
    private List<Proxy> mGoogleProxy;
    /**
     * Same trust store and shared cache as mUnsafeClient, but with a 10-second connect timeout.
     */
    private OkHttpClient mGlideClient;
    @Inject
    RecordMarkerE mHttpConfig;
    /**
     * Wall-clock milliseconds of the last disable. It is 0 until the first disable, so the
     * two-minute check passes at once.
     */
    private long mLastDisableGoogleProxy;
    /**
     * Source of the server profile settings that hold the proxy addresses, auth, headers and
     * enable flag.
     */
    @Inject
    RecordMarkerK mServerConfig;
    /**
     * Built with the platform's default trust managers; it is the direct route in newCall and the
     * target of its fallbacks.
     */
    private OkHttpClient mUnsafeClient;
    /**
     * False while the proxy is switched off after an error answer; canUseGoogleProxy sets it back
     * to true once two minutes have passed.
     */
    private boolean mUseGoogleProxy;
    /**
     * Sends every request through mGoogleProxy via the custom ProxySelector, with its own pool of
     * 5 idle connections.
     */
    private OkHttpClient googleClient;

    /**
     * Order matters. Injection must run first because the config fields are read below, and
     * initUnsafeClient must run last because it reuses this.client's cache.
     */
    public MRHttpClient() {
        this.mUseGoogleProxy = true;
        this.mLastDisableGoogleProxy = 0;
        this.mGoogleProxy = new ArrayList();
        File dir = null;
        AppComponentHolder2.instance.appInjector.inject(this);
        File file = AppComponentHolder2.instance.appComponent.getContext().getCacheDir();
        // getCacheDir can return null; dir then stays null and the client is built without a disk
        // cache.
        if (file != null) {
            dir = new File(file.getAbsolutePath() + "/okhttp/");
        }
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        LOG.verbose("Cache dir=" + dir, new Object[0]);
        long timeout = this.mHttpConfig.getLong("http-timeout");
        LOG.verbose("MRHTTPCLIENT timeout: " + timeout, new Object[0]);
        // The pool keeps up to 10 idle connections, each alive for the same http-timeout
        // milliseconds that also bound connect and read.
        OkHttpClient.Builder readTimeout = HttpClients.getClient().newBuilder().connectionPool(new ConnectionPool(10, timeout, TimeUnit.MILLISECONDS)).connectTimeout(timeout, TimeUnit.MILLISECONDS).readTimeout(timeout, TimeUnit.MILLISECONDS);
        if (!(dir == null || !dir.exists())) {
            readTimeout.cache(new Cache(dir, (long) 104857600));
        }
        // When the bundled certificates cannot be loaded getSSLFactory returns null and the
        // builder keeps its default factory.
        if (getSSLFactory() != null) {
            readTimeout.sslSocketFactory(getSSLFactory());
        }
        // Only debug builds add this network interceptor, which logs each request, its connection
        // and the time until its response.
        if (this.mBuildConfig.getBoolean("build-debug")) {
            readTimeout.addNetworkInterceptor(new Interceptor() {
                public final Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    long nanoTime = System.nanoTime();
                    MRHttpClient.LOG.verbose("Sending request %s on %s%n%s protocol %s", request.url(), chain.connection(), request.headers(), chain.connection().protocol().toString());
                    Response proceed = chain.proceed(request);
                    long nanoTime2 = System.nanoTime();
                    // Elapsed nanoseconds divided by 1,000,000 give milliseconds; for example
                    // 12,345,678 ns is logged as 12.3ms.
                    MRHttpClient.LOG.verbose("Received response for %s in %.1fms%n%s", proceed.request().url(), Double.valueOf(((double) (nanoTime2 - nanoTime)) / 1000000.0d), proceed.headers());
                    return proceed;
                }
            });
        }
        this.client = HttpClients.buildClient(readTimeout);

        ProfileSettings profileSettings = (ProfileSettings) this.mServerConfig.getObject("server-app-config", ProfileSettings.class);
        String[] split = null;
        // Each address is read as host:port. Null entries and entries without a colon are skipped,
        // and a non-numeric port makes parseInt throw out of the constructor. For example
        // "host:8080" gives host "host" and port 8080, and createUnresolved leaves the name lookup
        // until connect time.
        for (String address : profileSettings.googleProxy.addresses) {
            if (!(address == null || !address.contains(":"))) {
                split = address.split(":");
                this.mGoogleProxy.add(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(split[0], Integer.parseInt(split[1]))));
                LOG.verbose("Added proxy address: p0=" + split[0] + " p1=" + split[1], new Object[0]);
            }
        }

        // Same timeouts as the main client but only 5 idle connections, and no disk cache or
        // bundled-certificate socket factory.
        OkHttpClient.Builder googleBuilder = HttpClients.getClient().newBuilder().connectionPool(new ConnectionPool(5, timeout, TimeUnit.MILLISECONDS)).connectTimeout(timeout, TimeUnit.MILLISECONDS).readTimeout(timeout, TimeUnit.MILLISECONDS);
        // Routes every request of the Google client through the configured proxies
        ProxySelector proxySelector = new ProxySelector() {
            public final List<Proxy> select(URI uri) {
                return MRHttpClient.this.mGoogleProxy;
            }

            // Failed proxies are neither reported nor dropped, so later requests get the same
            // list.
            public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
            }
        };
        this.googleClient = HttpClients.buildClient(googleBuilder.proxySelector(proxySelector));
        initUnsafeClient();
    }

    /**
     * Lazy singleton: the first caller builds the instance under the class lock, and later callers
     * get the same object.
     */
    public static synchronized MRHttpClient getInstance() {
        MRHttpClient mRHttpClient;
        synchronized (MRHttpClient.class) {
            if (sInstance == null) {
                sInstance = new MRHttpClient();
            }
            mRHttpClient = sInstance;
        }
        return mRHttpClient;
    }

    public final OkHttpClient getClient() {
        return this.client;
    }

    /**
     * Set by initUnsafeClient during construction, so it is non-null for any instance getInstance
     * returns.
     */
    public final OkHttpClient getGlideClient() {
        return this.mGlideClient;
    }

    // Builds the clients that use the platform's default certificate and hostname checks
    private void initUnsafeClient() {
        File dir = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagerArr = trustManagerFactory.getTrustManagers();
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, trustManagerArr, new SecureRandom());
            SSLSocketFactory socketFactory = instance.getSocketFactory();
            OkHttpClient.Builder newBuilder = HttpClients.getClient().newBuilder();
            newBuilder.sslSocketFactory(socketFactory);
            File file = AppComponentHolder2.instance.appComponent.getContext().getCacheDir();
            if (file != null) {
                dir = new File(file.getAbsolutePath() + "/okhttp/");
            }
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long timeout = this.mHttpConfig.getLong("http-timeout");
            newBuilder.connectionPool(new ConnectionPool(10, timeout, TimeUnit.MILLISECONDS));
            newBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
            newBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS);
            // Reuses the main client's Cache object instead of opening a second cache on the same
            // okhttp directory, since OkHttp allows one active cache per directory.
            if (!(dir == null || !dir.exists())) {
                newBuilder.cache(this.client.cache());
            }
            this.mUnsafeClient = HttpClients.buildClient(newBuilder);
            // Set only after mUnsafeClient is built from this builder, so only mGlideClient gets
            // the 10-second connect timeout; the read timeout stays at http-timeout.
            newBuilder.connectTimeout(10, TimeUnit.SECONDS);
            this.mGlideClient = HttpClients.buildClient(newBuilder);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a TLS socket factory whose trust store holds only the four certificates bundled as
     * raw resources. On any certificate, key-store, algorithm, key-management or read error it
     * prints the stack trace and returns null.
     */
    private SSLSocketFactory getSSLFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        LOG.verbose("getSSLFactory", new Object[0]);
        CertificateFactory instance;
        try {
            instance = CertificateFactory.getInstance("X.509");
        } catch (CertificateException e) {
            e.printStackTrace();
            return sSLSocketFactory;
        }
        String defaultType = KeyStore.getDefaultType();
        try {
            KeyStore instance2 = KeyStore.getInstance(defaultType);
            // Loading with a null stream and password creates an empty store to hold the bundled
            // entries.
            instance2.load(null, null);
            Resources resources = AppComponentHolder2.instance.appComponent.getContext().getResources();
            // try-with-resources closes all four streams even when parsing one certificate fails.
            try (InputStream in1 = resources.openRawResource(R.raw.api_mangarockhd_com);
                 InputStream in2 = resources.openRawResource(R.raw.comodorsadomainvalidationsecureserverca);
                 InputStream in3 = resources.openRawResource(R.raw.addtrustexternalcaroot);
                 InputStream in4 = resources.openRawResource(R.raw.comodorsaaddtrustca)) {
                instance2.setCertificateEntry("api_mangarockhd_com", instance.generateCertificate(in1));
                instance2.setCertificateEntry("comodorsadomainvalidationsecureserverca", instance.generateCertificate(in2));
                instance2.setCertificateEntry("addtrustexternalcaroot", instance.generateCertificate(in3));
                instance2.setCertificateEntry("comodorsaaddtrustca", instance.generateCertificate(in4));
            }
            String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            try {
                TrustManagerFactory instance3 = TrustManagerFactory.getInstance(defaultAlgorithm);
                instance3.init(instance2);
                try {
                    SSLContext instance4 = SSLContext.getInstance("TLS");
                    // No key managers are given, so no client certificate is offered; the null
                    // SecureRandom lets the provider choose its default.
                    instance4.init(null, instance3.getTrustManagers(), null);
                    return instance4.getSocketFactory();
                } catch (KeyManagementException e2) {
                    e2.printStackTrace();
                    return sSLSocketFactory;
                }
            } catch (KeyStoreException e3) {
                e3.printStackTrace();
                return sSLSocketFactory;
            } catch (NoSuchAlgorithmException e4) {
                e4.printStackTrace();
                return sSLSocketFactory;
            }
        } catch (KeyStoreException e5) {
            e5.printStackTrace();
            return sSLSocketFactory;
        } catch (CertificateException e6) {
            e6.printStackTrace();
            return sSLSocketFactory;
        } catch (NoSuchAlgorithmException e7) {
            e7.printStackTrace();
            return sSLSocketFactory;
        } catch (IOException e8) {
            e8.printStackTrace();
            return sSLSocketFactory;
        }
    }

    /**
     * Runs the payload through the four-argument request, which forces the network, and returns
     * the body as text.
     */
    public final String requestString(URL url, HttpMethod method, KeyValuePair payload) throws Exception {
        return request(url, method, payload).asString();
    }

    public final String requestString(URL url) throws Exception {
        return request(url, HttpMethod.GET, null).asString();
    }

    /**
     * Returns the MD5 digest of the string as lowercase hex.
     */
    public static String md5(String str) {
        String str2 = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            instance.update(str.getBytes());
            byte[] digest = instance.digest();
            StringBuilder stringBuilder = new StringBuilder();
            int length = digest.length;
            for (int i = 0; i < length; i++) {
                int digestByte = digest[i];
                // Each signed byte yields two hex digits, and masking with 15 after the shift
                // removes sign extension. Byte -1 (0xFF) gives "f" then "f", and 0x0A gives "0"
                // then "a", so the 16-byte digest becomes 32 characters.
                stringBuilder.append(Integer.toHexString((digestByte >> 4) & 15)).append(Integer.toHexString((digestByte >> 0) & 15));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Returns null when the platform has no MD5 implementation.
            return str2;
        }
    }

    /**
     * Adds the checksum token and device headers only when the URL's host contains one of three
     * host substrings; other hosts get nothing.
     */
    public static void appendToken(Request.Builder builder, URL url) {
        if (url.getHost().contains("primary-host.example") || url.getHost().contains("secondary-host.example") || url.getHost().contains("content-host.example")) {
            try {
                String qtokenWithChecksum = getQtokenWithChecksum(url.toString());
                if (qtokenWithChecksum != null) {
                    // The header name is decoded at runtime from the encoded constant. The header
                    // is skipped when getQtokenWithChecksum returns null because there is no app
                    // signature.
                    builder.addHeader(new String(EncodedStrings.decode("UVRva2Vu")), qtokenWithChecksum);
                }
                String deviceId = RockTransactionServiceImpl.getInstance().getInstanceId();
                // The device header is skipped for a null or empty instance id.
                if (deviceId != null && !"".equals(deviceId)) {
                    builder.addHeader(new String(EncodedStrings.decode("RGV2aWNl")), deviceId);
                }
            } catch (Exception e) {
                LOG.error(e, "appendToken");
            }
        }
    }

    /**
     * Derives a per-URL token from the app signature; returns null when there is no signature.
     */
    public static String getQtokenWithChecksum(String str) {
        String appSignature = AppSignature.getAppSignature();
        String str2 = null;
        if (appSignature != null) {
            // The scheme is changed to https, so the http and https forms of one URL give the same
            // token.
            String replace = str.replace("http://", "https://");
            byte[] bytes = new StringBuilder().append(replace).append(":").append(appSignature).toString().getBytes();
            if (bytes == null) {
                throw new NullPointerException("Buffer cannot be null");
            }
            // The token is the first character of the signature followed by the XxHash64 (seed 0)
            // of "url:signature" in lowercase hex. %x prints a negative long as its unsigned
            // 64-bit value, so the hash part has up to 16 digits without leading zeros.
            str2 = appSignature.substring(0, 1) + String.format(Locale.US, "%x", new Object[]{Long.valueOf(XxHash64Native.hashForArray(bytes, 0, bytes.length, 0))});
        }
        return str2;
    }

    /**
     * Sets the proxy auth header and the configured extra headers, but only when canUseGoogleProxy
     * allows it. A URL that cannot become a URI is logged and left without them.
     */
    private void appendGoogleProxyHeader(Request.Builder builder, URL url, boolean forceProxy) {
        try {
            if (!canUseGoogleProxy(url.toURI(), forceProxy)) {
                return;
            }
            // Seconds since the epoch, used in both the ps and sid parts.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            RequestConfig requestConfig = ((ProfileSettings) this.mServerConfig.getObject("server-app-config", ProfileSettings.class)).googleProxy;
            // ps holds the seconds plus three random integers from 0 to 999999999. sid is the md5
            // of seconds + auth + seconds, followed by tokenSuffix; at 1000 s with auth "k" the
            // md5 input is "1000k1000". header() replaces earlier values, so a second call on one
            // builder keeps only the newer header.
            builder.header("Chrome-Proxy", "ps=" + currentTimeMillis + "-" + ((int) Math.floor(1.0E9d * Math.random())) + "-" + ((int) Math.floor(1.0E9d * Math.random())) + "-" + ((int) Math.floor(1.0E9d * Math.random())) + ", sid=" + md5("" + currentTimeMillis + requestConfig.auth + currentTimeMillis) + requestConfig.tokenSuffix);
            for (String headerName : requestConfig.headers.keySet()) {
                // Empty header names from the config are skipped.
                if (!TextUtils.isEmpty(headerName)) {
                    String headerValue = (String) requestConfig.headers.get(headerName);
                    // "self" means the app's own user agent
                    if (headerName.equals("User-Agent") && headerValue.equals("self")) {
                        builder.header(headerName, this.mHttpConfig.getString("http-user-agent"));
                    } else {
                        builder.header(headerName, headerValue);
                    }
                }
            }
        } catch (URISyntaxException e) {
            LOG.error(e, "appendGoogleProxyHeader");
        }
    }

    /**
     * Copies the response headers into a map, respelling eight common names in canonical case and
     * keeping all other names as they arrive.
     */
    public static Map<String, List<String>> getOkResponseHeader(Response response) {
        Map<String, List<String>> hashMap = new HashMap();
        Headers headers = response.headers();
        for (String name : headers.names()) {
            String canonicalName;
            if (name.toLowerCase().equals("content-length")) {
                canonicalName = "Content-Length";
            } else if (name.toLowerCase().equals("content-disposition")) {
                canonicalName = "Content-Disposition";
            } else if (name.toLowerCase().equals("content-location")) {
                canonicalName = "Content-Location";
            } else if (name.toLowerCase().equals("content-type")) {
                canonicalName = "Content-Type";
            } else if (name.toLowerCase().equals("etag")) {
                canonicalName = "ETag";
            } else if (name.toLowerCase().equals("transfer-encoding")) {
                canonicalName = "Transfer-Encoding";
            } else if (name.toLowerCase().equals("last-modified")) {
                canonicalName = "Last-Modified";
            } else if (name.toLowerCase().equals("expires")) {
                canonicalName = "Expires";
            } else {
                canonicalName = name;
            }
            // values() matches names case-insensitively, so the respelled key still collects every
            // value of that header.
            hashMap.put(canonicalName, headers.values(canonicalName));
        }
        return hashMap;
    }

    /**
     * Returns the raw body bytes for status 200 and null for any other status.
     */
    public final byte[] requestBytes(URL url, HttpMethod method, KeyValuePair payload) throws Exception {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            appendToken(builder, url);
            // Only a POST with a payload sends a body and bypasses the cache; everything else goes
            // out as a GET that the disk cache may answer. payload.key is the body and
            // payload.value the media type, which defaults to JSON in UTF-8.
            if (method == HttpMethod.POST && payload != null) {
                builder.post(RequestBody.create(MediaType.parse(payload.value != null ? payload.value : "application/json; charset=UTF-8"), payload.key.getBytes()));
                builder.cacheControl(CacheControl.FORCE_NETWORK);
            }
            Response execute = this.client.newCall(builder.build()).execute();
            // Any status other than 200 closes the response to free its connection.
            if (execute.code() != 200) {
                execute.close();
                return null;
            }
            return execute.body().bytes();
        } catch (Exception e) {
            LOG.error(e, "requestBytes failed");
            // IOExceptions are wrapped by connectivity: CacheIoException when NetworkUtils reports
            // online, CacheIoException2 otherwise. Other exceptions pass through unchanged.
            if (e instanceof IOException) {
                String message = e.getMessage();
                IOException iOException = (IOException) e;
                if (NetworkUtils.isOnline()) {
                    throw new CacheIoException(message, iOException);
                }
                throw new CacheIoException2(message, iOException);
            }
            throw e;
        }
    }

    /**
     * GET on the main client, with caller headers, that may use the disk cache unless useCache is
     * false.
     */
    public final HttpResponseData get(URL url, Map<String, String> map, boolean useCache) throws Exception {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            if (!useCache) {
                builder.cacheControl(CacheControl.FORCE_NETWORK);
            }
            appendToken(builder, url);
            // Caller headers are set after the token headers with header(), which replaces
            // same-named values, so a map entry can override them.
            if (map != null) {
                for (String str : map.keySet()) {
                    builder.header(str, (String) map.get(str));
                }
            }
            Response execute = this.client.newCall(builder.build()).execute();
            HttpResponseData httpResponseData = new HttpResponseData();
            httpResponseData.statusCode = execute.code();
            httpResponseData.responseUrl = execute.message();
            httpResponseData.body = execute.body();
            if (httpResponseData.body == null) {
                httpResponseData.data = null;
            }
            // The body is read in full with no progress listener before the headers are copied.
            httpResponseData.readBody((ProgressListener) null);
            httpResponseData.headers = getOkResponseHeader(execute);
            return httpResponseData;
        } catch (Exception e) {
            LOG.error(e, "get failed");
            if (e instanceof IOException) {
                String message = e.getMessage();
                IOException iOException = (IOException) e;
                if (NetworkUtils.isOnline()) {
                    throw new CacheIoException(message, iOException);
                }
                throw new CacheIoException2(message, iOException);
            }
            throw e;
        }
    }

    private URL tryToFixUrl(URL url) {
        try {
            String decode = URLDecoder.decode(url.toString(), "utf-8");
            URL url2 = new URL(decode);
            return new URI(url2.getProtocol(), url2.getUserInfo(), url2.getHost(), url2.getPort(), url2.getPath(), url2.getQuery(), url2.getRef()).toURL();
        } catch (URISyntaxException e) {
            return url;
        } catch (MalformedURLException e2) {
            return url;
        } catch (UnsupportedEncodingException e3) {
            e3.printStackTrace();
            return url;
        }
    }

    /**
     * Returns the URL unchanged when it already converts to a URI; otherwise tryToFixUrl attempts
     * to repair it.
     */
    private URL checkUrl(URL url) {
        try {
            url.toURI();
            return url;
        } catch (URISyntaxException e) {
            return tryToFixUrl(url);
        }
    }

    /**
     * Goes through newCall with the body read, so the proxy choice and fallbacks apply.
     */
    public final HttpResponseData requestWithCustomHeader(URL url, Map<String, String> map, HttpMethod method, KeyValuePair payload) throws Exception {
        return request(url, map, method, payload, true);
    }

    public final HttpResponseData requestWithCustomHeader(URL url, Map<String, String> map, HttpMethod method, KeyValuePair payload, boolean readBody) throws Exception {
        return request(url, map, method, payload, readBody);
    }

    public final HttpResponseData request(URL url, HttpMethod method, KeyValuePair payload) throws Exception {
        return request(url, method, payload, null);
    }

    /**
     * Forced-network request on the main client that reads the body while reporting progress to
     * the optional listener.
     */
    public final HttpResponseData request(URL url, HttpMethod method, KeyValuePair payload, ProgressListener progressListener) throws Exception {
        HttpResponseData httpResponseData = null;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            appendToken(builder, url);
            // The method selects the verb only when a payload is given; with a null payload the
            // builder's default, GET, is sent.
            if (method == HttpMethod.POST && payload != null) {
                builder.post(RequestBody.create(MediaType.parse(payload.value != null ? payload.value : "application/json; charset=UTF-8"), payload.key.getBytes()));
            } else if (method == HttpMethod.PUT && payload != null) {
                builder.put(RequestBody.create(MediaType.parse(payload.value != null ? payload.value : "application/json; charset=UTF-8"), payload.key.getBytes()));
            } else if (method == HttpMethod.DELETE && payload != null) {
                builder.delete(RequestBody.create(MediaType.parse(payload.value != null ? payload.value : "application/json; charset=UTF-8"), payload.key.getBytes()));
            }
            Response execute = this.client.newCall(builder.build()).execute();
            httpResponseData = new HttpResponseData();
            httpResponseData.statusCode = execute.code();
            httpResponseData.responseUrl = execute.message();
            httpResponseData.headers = getOkResponseHeader(execute);
            httpResponseData.body = execute.body();
            if (httpResponseData.body == null) {
                httpResponseData.data = null;
            }
            httpResponseData.readBody(progressListener);
            return httpResponseData;
        } catch (InterruptedIOException e) {
            if (httpResponseData != null) {
                httpResponseData.body = null;
                if (httpResponseData.body == null) {
                    httpResponseData.data = null;
                }
            }
            String message = e.getMessage();
            if (NetworkUtils.isOnline()) {
                throw new CacheIoException(message, e);
            }
            throw new CacheIoException2(message, e);
        } catch (Exception e2) {
            LOG.error(e2, "request failed");
            if (e2 instanceof IOException) {
                String message = e2.getMessage();
                IOException iOException = (IOException) e2;
                if (NetworkUtils.isOnline()) {
                    throw new CacheIoException(message, iOException);
                }
                throw new CacheIoException2(message, iOException);
            }
            throw e2;
        }
    }

    /**
     * Builds the request and picks a client. A request carrying the proxy header goes to
     * googleClient and falls back to mUnsafeClient; any other request goes to mUnsafeClient and
     * falls back to googleClient on an unknown host. The caller gets the final call and response.
     */
    public final OkHttpCallResponse newCall(URL url, Map<String, String> map, HttpMethod method, KeyValuePair payload, boolean forceProxy) throws Exception {
        // Set when the request had to fall back to the other client
        boolean usedFallback = false;
        URL checkUrl = checkUrl(url);
        Request.Builder builder = new Request.Builder();
        builder.url(checkUrl);
        appendToken(builder, checkUrl);
        // Only POST bodies are attached here; other methods go out as GET.
        if (method == HttpMethod.POST && payload != null) {
            builder.post(RequestBody.create(MediaType.parse(payload.value != null ? payload.value : "application/json; charset=UTF-8"), payload.key.getBytes()));
        }
        if (map != null) {
            for (String str : map.keySet()) {
                builder.header(str, (String) map.get(str));
            }
        }
        // Adds the proxy header only when canUseGoogleProxy allows it; whether the header is
        // present decides below which client runs the request.
        appendGoogleProxyHeader(builder, checkUrl, forceProxy);
        Request build = builder.build();
        Response response = null;
        Call newCall;
        try {
            if (build.header("Chrome-Proxy") != null) {
                LOG.verbose("url=" + checkUrl + " via google proxy", new Object[0]);
                try {
                    newCall = this.googleClient.newCall(build);
                    response = newCall.execute();
                } catch (Exception e) {
                    newCall = this.mUnsafeClient.newCall(build);
                    response = newCall.execute();
                    usedFallback = true;
                }
            } else {
                try {
                    newCall = this.mUnsafeClient.newCall(build);
                    response = newCall.execute();
                } catch (UnknownHostException e) {
                    LOG.verbose("UnknownHostException host=" + build.url().host(), new Object[0]);
                    appendGoogleProxyHeader(builder, checkUrl, true);
                    newCall = this.googleClient.newCall(builder.build());
                    response = newCall.execute();
                    usedFallback = true;
                }
            }
            // An error status with the proxy's Via value on a first attempt switches the proxy off
            // for two minutes and repeats the request directly. usedFallback keeps this retry from
            // running after a fallback has already happened.
            if (!usedFallback && !response.isSuccessful() && response.header("Via") != null && response.header("Via").equals("1.1 Chrome-Compression-Proxy")) {
                LOG.verbose("Using Chrome-Compression-Proxy get code " + response.code() + " temporary disable it", new Object[0]);
                temporaryDisableGoogleProxy();
                response.close();
                newCall = this.mUnsafeClient.newCall(build);
                response = newCall.execute();
            }
        } catch (Exception e5) {
            Exception exception = e5;
            // Closes any response already received before rethrowing, so its connection is not
            // held.
            if (response != null) {
                response.close();
            }
            throw exception;
        }
        return new OkHttpCallResponse(this, newCall, response);
    }

    /**
     * Turns a finished response into HttpResponseData and records size statistics when the proxy
     * served it.
     */
    final HttpResponseData processOkResponse(Response response, boolean readBody) throws Exception {
        if (!(response.header("Via") == null || !response.header("Via").equals("1.1 Chrome-Compression-Proxy"))) {
            try {
                // Stores the compressed and original sizes in mHttpConfig. A missing or
                // non-numeric header makes parseInt throw NumberFormatException, which is only
                // logged; if only the second parse fails, the new size is already stored.
                this.mHttpConfig.putInt("data-new-size", Integer.parseInt(response.header("Content-Length")));
                this.mHttpConfig.putInt("data-original-size", Integer.parseInt(response.header("X-Original-Content-Length")));
            } catch (NumberFormatException e) {
                LOG.verbose("Cannot parse Content-Length header via google proxy", new Object[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        HttpResponseData httpResponseData = new HttpResponseData();
        httpResponseData.statusCode = response.code();
        httpResponseData.responseUrl = response.message();
        httpResponseData.body = response.body();
        if (httpResponseData.body == null) {
            httpResponseData.data = null;
        }
        // When readBody is false the body stays unread in the result, for the caller to consume.
        if (readBody) {
            httpResponseData.readBody((ProgressListener) null);
        }
        httpResponseData.headers = getOkResponseHeader(response);
        return httpResponseData;
    }

    public final HttpResponseData request(URL url, Map<String, String> map, HttpMethod method, KeyValuePair payload, boolean readBody) throws Exception {
        return request(url, map, method, payload, readBody, false);
    }

    /**
     * Runs newCall and converts its result with processResponse, wrapping IOExceptions by
     * connectivity like the other request methods.
     */
    public final HttpResponseData request(URL url, Map<String, String> map, HttpMethod method, KeyValuePair payload, boolean readBody, boolean forceProxy) throws Exception {
        try {
            return newCall(url, map, method, payload, forceProxy).processResponse(readBody);
        } catch (Exception e) {
            LOG.error(e, "request failed");
            if (e instanceof IOException) {
                String message = e.getMessage();
                IOException iOException = (IOException) e;
                if (NetworkUtils.isOnline()) {
                    throw new CacheIoException(message, iOException);
                }
                throw new CacheIoException2(message, iOException);
            }
            throw e;
        }
    }

    /**
     * Like the four-argument request, but streams the body into the caller's stream instead of
     * keeping it, and only POST payloads are sent.
     */
    public final HttpResponseData download(URL url, HttpMethod method, KeyValuePair payload, OutputStream outputStream, ProgressListener progressListener) throws IOException {
        HttpResponseData httpResponseData = null;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            appendToken(builder, url);
            if (method == HttpMethod.POST && payload != null) {
                builder.post(RequestBody.create(MediaType.parse(payload.value != null ? payload.value : "application/json; charset=UTF-8"), payload.key.getBytes()));
            }
            Response execute = this.client.newCall(builder.build()).execute();
            httpResponseData = new HttpResponseData();
            httpResponseData.statusCode = execute.code();
            httpResponseData.responseUrl = execute.message();
            httpResponseData.headers = getOkResponseHeader(execute);
            httpResponseData.body = execute.body();
            if (httpResponseData.body == null) {
                httpResponseData.data = null;
            }
            // Writes the body into outputStream and reports progress to the listener.
            httpResponseData.writeTo(outputStream, progressListener);
            return httpResponseData;
        } catch (InterruptedIOException e) {
            if (httpResponseData != null) {
                httpResponseData.body = null;
                if (httpResponseData.body == null) {
                    httpResponseData.data = null;
                }
            }
            String message = e.getMessage();
            if (NetworkUtils.isOnline()) {
                throw new CacheIoException(message, e);
            }
            throw new CacheIoException2(message, e);
        } catch (Exception e2) {
            LOG.error(e2, "download failed");
            if (e2 instanceof IOException) {
                String message = e2.getMessage();
                IOException iOException = (IOException) e2;
                if (NetworkUtils.isOnline()) {
                    throw new CacheIoException(message, iOException);
                }
                throw new CacheIoException2(message, iOException);
            }
            throw e2;
        }
    }

    /**
     * Returns a call wrapper around the main client.
     */
    public final HttpCall newCall() throws Exception {
        return new MROkHttpCall(this.client);
    }

    /**
     * Saves the body of a 200 response to the file. GETs may be answered from the disk cache, and
     * only a POST with a payload forces the network.
     */
    public final void downloadFile(URL url, File file, HttpMethod method, KeyValuePair payload) {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            appendToken(builder, url);
            if (method == HttpMethod.POST && payload != null) {
                builder.post(RequestBody.create(MediaType.parse(payload.value != null ? payload.value : "application/json; charset=UTF-8"), payload.key.getBytes()));
                builder.cacheControl(CacheControl.FORCE_NETWORK);
            }
            // try-with-resources closes the response. The file is opened only for status 200, so
            // other statuses leave it untouched.
            try (Response execute = this.client.newCall(builder.build()).execute()) {
                if (execute.code() == 200) {
                    try (OutputStream fileOutputStream = new FileOutputStream(file)) {
                        // The whole body is buffered in memory before it is written.
                        fileOutputStream.write(execute.body().bytes());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream as text in the platform default charset and closes the reader when done.
     */
    private String readStream(InputStream inputStream) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // Lines are joined without separators, so "a\nb" becomes "ab".
                stringBuilder.append(readLine);
            }
        } catch (IOException e2) {
            // On a read error the text read so far is returned.
            LOG.error(e2, "readStream");
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                    LOG.error(e3, "readStream");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Turns the proxy off and records the time, which canUseGoogleProxy checks before turning it
     * back on.
     */
    private void temporaryDisableGoogleProxy() {
        this.mUseGoogleProxy = false;
        this.mLastDisableGoogleProxy = System.currentTimeMillis();
    }

    /**
     * Checks in order: forced or image reduction on, proxy enabled in the server settings,
     * re-enable after two minutes, current flag, excluded hosts, then the http scheme. For
     * example, forceProxy false with image-size mode 2 returns false at once.
     */
    private boolean canUseGoogleProxy(URI uri, boolean forceProxy) {
        if (!forceProxy && !isReduceImageSize()) {
            return false;
        }
        if (!((ProfileSettings) this.mServerConfig.getObject("server-app-config", ProfileSettings.class)).googleProxy.enable) {
            return false;
        }
        // Re-enable the proxy two minutes after it was disabled
        if (System.currentTimeMillis() - this.mLastDisableGoogleProxy > 120000 && !this.mUseGoogleProxy) {
            this.mUseGoogleProxy = true;
            // Evicts pooled proxy connections, so the first request after re-enabling opens fresh
            // ones.
            this.googleClient.connectionPool().evictAll();
        }
        if (!this.mUseGoogleProxy) {
            return false;
        }
        // Hosts containing these substrings are never sent through the proxy.
        if (uri.getHost().contains("primary-host.example") || uri.getHost().contains("secondary-host.example")) {
            return false;
        }
        // Only plain http URLs may use the proxy; https returns false.
        return uri.getScheme().equalsIgnoreCase("http");
    }

    /**
     * Mode 1 always reduces, and mode 3 reduces only on a non-type-1 network; any other mode
     * returns false.
     */
    private boolean isReduceImageSize() {
        int mode = this.mHttpConfig.getInt("reduce-data-image-size");
        boolean reduce = false;
        if (mode == 1) {
            return true;
        }
        if (mode != 3) {
            return false;
        }
        // With no active network, mode 3 also returns false.
        NetworkInfo activeNetworkInfo = NetworkUtils.getActiveNetworkInfo();
        // Network type 1 is Wi-Fi
        if (activeNetworkInfo != null && activeNetworkInfo.getType() != 1) {
            reduce = true;
        }
        return reduce;
    }
}
