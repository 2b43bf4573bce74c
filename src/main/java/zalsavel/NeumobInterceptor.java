/*
 * OkHttp interceptor that passes requests through unchanged unless RequestMetrics.shouldCollect
 * selects them. For selected requests it may add forwarding, edge-proxy and custom headers, then
 * records sizes, status and CF response headers in a RequestMetrics report. Failures while
 * building headers or metrics are logged and reported to the config without stopping the request,
 * while exceptions from the chain are rethrown. An SSLException on a request marked for SSL
 * termination disables the accelerator and sets sslFailed.
 */
package zalsavel;

import com.mireto.cproxy.CProxyJNI;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.SSLException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class NeumobInterceptor implements Interceptor {

  private static final String TAG = "OkHttp3Interceptor";

  private final MobileSdk config;
  /**
   * Becomes true after an SSLException on a terminated request and is never reset here; while
   * true, edge headers are not added.
   */
  public boolean sslFailed = false;

  public NeumobInterceptor(MobileSdk config) {
    this.config = config;
  }

  @Override
  public final Response intercept(final Interceptor.Chain chain) throws IOException {
    URL url = null;
    Request request = null;
    boolean collectMetrics = false;
    boolean sslTermination = false;
    RequestMetrics metrics = null;

    try {
      request = chain.request();
      try {
        url = request.url().url();
        // If reading the URL or the check throws, collectMetrics stays false and the request is
        // forwarded untouched.
        collectMetrics = RequestMetrics.shouldCollect(url, config);
      } catch (Exception e) {
        Logger5.log(TAG, "Neumob interceptor issue: " + e.getMessage());
        config.reportError(this.getClass(), e);
      }

      if (!collectMetrics) {
        return chain.proceed(request);
      }

      try {
        Logger5.log(TAG, "Collecting metrics for request, url: " + url.toString());
        String requestId = request.header("CF-Metric-Id");
        metrics = new RequestMetrics(config, 4, requestId);

        boolean useEdge = false;
        RemoteConfig.ThirdPartySettings edgeSettings = null;
        // Edge proxying applies only when the host is listed in the third-party settings and the
        // proxy domain is non-empty, and never after an SSL failure.
        if (!sslFailed && config.config != null
            && config.config.thirdPartyRequestSettings != null) {
          edgeSettings = config.config.thirdPartyRequestSettings;
          String host = url.getHost();
          useEdge = edgeSettings.thirdPartyHosts.contains(host)
              && edgeSettings.edgeProxyDomain.length() > 0;
        }

        // Headers are added only while the proxy is reconnecting and the remote config asks for
        // them. Each block rebuilds the immutable Request, so the edge block works on a request
        // that already carries the forwarded-for header.
        if (config.initialized && config.proxyJni.reconnecting && config.config != null
            && config.config.appendRequestHeaders) {
          if (config.config.clientIP.length() > 0) {
            Request.Builder newRequestBuilder = request.newBuilder();
            String xff = config.config.clientIP;
            newRequestBuilder.addHeader("X-Forwarded-For", xff);
            request = newRequestBuilder.build();
          }

          // Add CloudFlare specific headers
          if (useEdge) {
            Request.Builder newRequestBuilder = request.newBuilder();
            newRequestBuilder.addHeader("CF-EdgeProxyURL", edgeSettings.edgeProxyDomain);
            newRequestBuilder.addHeader("CF-Mobile-Proxy-Auth", HmacTokenProvider.getCloudflareToken());
            request = newRequestBuilder.build();
          }

          Map<String, String> customHeaders = config.config.customRequestHeaders;
          // addHeader appends rather than replaces, so a custom header whose name is already
          // present ends up with two values.
          if (customHeaders.size() > 0) {
            Request.Builder newRequestBuilder = request.newBuilder();
            for (Map.Entry<String, String> customHeader : customHeaders.entrySet()) {
              String key = customHeader.getKey();
              String value = customHeader.getValue();
              newRequestBuilder.addHeader(key, value);
            }
            request = newRequestBuilder.build();
          }
        }

        SslAccelerator sslAccelerator = config.sslAccelerator;
        // Termination is marked only for HTTPS requests whose host the accelerator accepts; this
        // flag later decides whether an SSLException disables SSL.
        if (!request.isHttps() || sslAccelerator == null
            || !sslAccelerator.shouldTerminate(request.url().host())) {
          sslTermination = false;
        } else {
          request.url().host();
          sslTermination = true;
        }

        RequestBody requestBody = request.body();

        if (request.headers() != null) {
          // Size is the byte length of the formatted header block in the platform default charset,
          // measured the same way for the response.
          int size = request.headers().toString().getBytes().length;
          metrics.headerOut = size;
        }

        if (url != null) { // Stores in metrics information about origin.
          metrics.url = url.toString();
          metrics.host = url.getHost();
          metrics.path = url.getPath();
        }
        metrics.https = request.isHttps();

        if (requestBody != null) {
          // RequestBody.contentLength is -1 when the length is unknown, and that value is added
          // unchanged.
          metrics.bodyOut += requestBody.contentLength();
        }

        metrics.setMethod(request.method());
      } catch (Exception e) {
        Logger5.log(TAG, "Neumob interceptor issue: " + e.getMessage());
        config.reportError(this.getClass(), e);
      }

      // The chain is called outside the metrics try blocks so its IOException reaches the outer
      // handler, which records it in the metrics.
      final Response response = chain.proceed(request);

      if (metrics != null) {
        try {
          ResponseBody responseBody = response.body();
          if (responseBody != null) {
            metrics.bodyIn += responseBody.contentLength();
          }

          if (response.headers() != null) {
            int size = response.headers().toString().getBytes().length;
            metrics.headerIn = size;
          }

          int cpxMethod;
          // With SSL enabled the method is fixed at 1; otherwise it is read from CF-CPX-Method,
          // and a missing header gives 0 while "abc" fails to parse and also gives 0.
          if (config.sslEnabled) {
            cpxMethod = 1;
          } else {
            try {
              cpxMethod = Integer.parseInt(response.header("CF-CPX-Method", "0"));
            } catch (Exception e) {
              // CF-CPX-Method header not set or invalid value, use default
              cpxMethod = 0;
            }
          }

          metrics.setResponse(
              response.header("CF-RAY"),
              response.header("CF-Cache-Status"),
              response.code(),
              cpxMethod,
              config.initialized && config.proxyJni.reconnecting);

          metrics.report();
        } catch (Exception e) {
          Logger5.log(TAG, "Failed to collect metrics, Error:" +
              e.getMessage());
          config.reportError(this.getClass(), e);
        }
      }

      return response;
    } catch (Exception e) {
      Logger5.log(TAG, "Interceptor exception: ", e);
      // Only I/O errors are recorded; metrics is null if the request was not selected or setup
      // failed before construction.
      if (metrics != null && e instanceof IOException) {
        metrics.setError(e);
        metrics.report();
      }
      if (sslTermination && e instanceof SSLException) {
        Logger5.log(TAG, "SSLException: " + e.getMessage());
        SslAccelerator sslAccelerator = config.sslAccelerator;
        if (sslAccelerator != null) {
          sslAccelerator.enabled = false;
          CProxyJNI.disableSsl();
        }
        sslFailed = true;
      }
      throw e;
    }
  }
}
