// Stand-in for the network-acceleration SDK's per-request metric (its core has no file here): an
// interceptor fills one for each request the SDK measures and hands it to the session's metrics
// dispatcher. Only an initialized SDK with settings measures a request; here the native proxy
// can't start, so none is measured.
package zalsavel;

import java.net.URL;

public final class RequestMetrics {
    private final MobileSdk sdk;
    public final int metricSource;
    public final String requestId;
    public String metricKey;
    public String url;
    public String host;
    public String path;
    public boolean https;
    public String httpMethod;
    /** How the proxy carried the request (the CF-CPX-Method value); -1 until the response. */
    public int method = -1;
    public int reqType;
    public String rayId = "";
    public String cacheStatus = "";
    public int rcClient;
    public int sdkErrorCode;
    public String viewName;
    public long headerOut;
    public long bodyOut;
    public long headerIn;
    public long bodyIn;
    public final long timestamp = System.currentTimeMillis();
    public long serverTime = TimeUtil.getElapsedTime(true);
    public long firstByteTime;
    public long endTime;

    public RequestMetrics(MobileSdk sdk, int metricSource, String requestId) {
        this.sdk = sdk;
        this.metricSource = metricSource;
        this.requestId = requestId;
    }

    /** Whether the SDK measures a request to this URL: its session is up and routes the URL. */
    public static boolean shouldCollect(URL url, MobileSdk sdk) {
        CpxProxySelector selector = sdk.proxyJni.proxySelector;
        return sdk.initialized && sdk.config != null && sdk.config.enableClientProxyMetrics
                && selector != null && selector.isProxyRequired(url);
    }

    public void setMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setResponse(String rayId, String cacheStatus, int code, int cpxMethod, boolean proxied) {
        firstByteTime = System.currentTimeMillis();
        this.rayId = rayId != null ? rayId : "";
        this.cacheStatus = cacheStatus != null ? cacheStatus : "";
        this.rcClient = code;
        this.method = cpxMethod;
        this.reqType = proxied ? 1 : 0;
    }

    public void setError(Exception e) {
        sdkErrorCode = 1;
    }

    /** Hands the finished metric to the session's dispatcher, if one runs. */
    public void report() {
        endTime = System.currentTimeMillis();
        MetricsDispatcher dispatcher = sdk.proxyJni.getListener();
        if (dispatcher != null) {
            dispatcher.record(this);
        }
    }
}
