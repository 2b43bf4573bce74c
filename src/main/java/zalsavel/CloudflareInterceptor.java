/*
 * Interceptor that, for requests whose URL the SDK chooses to handle, records request and response
 * metrics and, while the proxy is initialized and reconnecting with header appending enabled, adds
 * forwarding, edge-proxy and custom headers before passing the request on. Failures while deciding
 * or setting up metrics are logged and reported, and the request is still sent. Exceptions from
 * the chain finish the metrics with the error when they are I/O errors and are then rethrown. An
 * SSLException on a host the SSL accelerator terminates turns the accelerator off and sets
 * sslErrorSeen, which stops later edge-proxy routing.
 */
package zalsavel;

import com.mireto.cproxy.CProxyJNI;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.SSLException;

public final class CloudflareInterceptor implements Interceptor2 {
  /**
   * Set once an SSLException hits a terminated host; this class never clears it, so edge-proxy
   * headers stay off afterwards.
   */
  public boolean sslErrorSeen = false;
  private final MobileSdk proxyConfig;

  @Override
  public final Response3 intercept(Interceptor2.Chain chain) throws IOException {
    RequestMetrics requestMetrics = null;
    // set when the request host is handled by the SSL accelerator
    boolean sslTerminated = false;
    try {
      HttpRequest httpRequest = chain.request();
      URL toUrl = null;
      boolean needsProxy;
      try {
        toUrl = httpRequest.url;
        // The URL is built lazily from httpUrl and stored back on the request so later reads reuse
        // it.
        if (toUrl == null) {
          toUrl = httpRequest.httpUrl.toUrl();
          httpRequest.url = toUrl;
        }
        // If this check throws, the request goes through unchanged and without metrics.
        needsProxy = RequestMetrics.shouldHandle(toUrl, this.proxyConfig);
      } catch (Exception e) {
        Logger5.warn("OkHttp2Interceptor", "Cloudflare interceptor issue: " + e.getMessage());
        this.proxyConfig.reportError(getClass(), e);
        needsProxy = false;
      }
      if (!needsProxy) {
        return chain.proceed(httpRequest);
      }
      try {
        Logger5.warn("OkHttp2Interceptor", "Collecting metrics for request, url: " + toUrl.toString());
        String metricId = httpRequest.header("CF-Metric-Id");
        requestMetrics = new RequestMetrics(this.proxyConfig, 3, metricId, (byte) 0);
        SdkSettings.ThirdPartyRequestSettings thirdPartySettings = null;
        boolean useEdgeProxy = false;
        // Edge-proxy routing needs no earlier SSL error, a loaded config, the host in the
        // third-party list and a non-empty edge-proxy domain.
        if (!this.sslErrorSeen && this.proxyConfig.config != null) {
          thirdPartySettings = this.proxyConfig.config.thirdPartyRequestSettings;
          if (thirdPartySettings != null) {
            String host = toUrl.getHost();
            useEdgeProxy = thirdPartySettings.thirdPartyHosts.contains(host) && thirdPartySettings.edgeProxyDomain.length() > 0;
          }
        }
        // Header rewriting runs only while the proxy is initialized and reconnecting and the
        // config asks for appended headers; each step rebuilds the request from the current one,
        // so later steps keep headers added earlier.
        if (this.proxyConfig.initialized && this.proxyConfig.proxyJni.reconnecting && this.proxyConfig.config != null && this.proxyConfig.config.appendRequestHeaders) {
          if (this.proxyConfig.config.clientIP.length() > 0) {
            HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder(httpRequest, (byte) 0).addHeader("X-Forwarded-For", this.proxyConfig.config.clientIP);
            // A builder without a URL throws here; the catch below swallows it and the request
            // built so far is still sent.
            if (requestBuilder.url == null) {
              throw new IllegalStateException("url == null");
            }
            httpRequest = new HttpRequest(requestBuilder, (byte) 0);
          }
          if (useEdgeProxy) {
            HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder(httpRequest, (byte) 0).addHeader("CF-EdgeProxyURL", thirdPartySettings.edgeProxyDomain).addHeader("CF-Mobile-Proxy-Auth", HmacTokenProvider.getCloudflareToken());
            if (requestBuilder.url == null) {
              throw new IllegalStateException("url == null");
            }
            httpRequest = new HttpRequest(requestBuilder, (byte) 0);
          }
          Map<String, String> map = this.proxyConfig.config.customRequestHeaders;
          // All custom headers go in one rebuild; an empty map skips the rebuild.
          if (map.size() > 0) {
            HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder(httpRequest, (byte) 0);
            for (Map.Entry<String, String> entry : map.entrySet()) {
              requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
            if (requestBuilder.url == null) {
              throw new IllegalStateException("url == null");
            }
            httpRequest = new HttpRequest(requestBuilder, (byte) 0);
          }
        }
        SslAccelerator sslAccelerator = this.proxyConfig.sslAccelerator;
        // Only https requests can be SSL-terminated; sslTerminated later decides whether an
        // SSLException disables the accelerator.
        if (httpRequest.httpUrl.scheme.equals("https") && sslAccelerator != null) {
          URL requestUrl = httpRequest.url;
          if (requestUrl == null) {
            requestUrl = httpRequest.httpUrl.toUrl();
            httpRequest.url = requestUrl;
          }
          if (sslAccelerator.shouldTerminate(requestUrl.getHost())) {
            toUrl.getHost();
            sslTerminated = true;
          }
        }
        RequestBody2 requestBody = httpRequest.body;
        if (httpRequest.rawBody != null) {
          // Size is the byte length of the raw body's string form in the platform default charset,
          // not the bytes sent on the wire.
          requestMetrics.requestSize = httpRequest.rawBody.toString().getBytes().length;
        }
        if (toUrl != null) {
          requestMetrics.url = toUrl.toString();
          requestMetrics.host = toUrl.getHost();
          requestMetrics.path = toUrl.getPath();
        }
        requestMetrics.https = httpRequest.httpUrl.scheme.equals("https");
        if (requestBody != null) {
          requestMetrics.pending--;
        }
        requestMetrics.setTag(httpRequest.tag);
      } catch (Exception e) {
        Logger5.warn("OkHttp2Interceptor", "Cloudflare interceptor issue: " + e.getMessage());
        this.proxyConfig.reportError(getClass(), e);
      }
      // Sent even when metric setup failed, in which case requestMetrics may be null or only
      // partly filled.
      Response3 response = chain.proceed(httpRequest);
      if (requestMetrics != null) {
        try {
          ResponseBody2 responseBody = response.body;
          if (responseBody != null) {
            requestMetrics.responseSize += responseBody.contentLength();
          }
          if (response.rawBody != null) {
            requestMetrics.rawResponseSize = response.rawBody.toString().getBytes().length;
          }
          int cpxMethod;
          // With SSL enabled the method is fixed at 1; otherwise the CF-CPX-Method header is
          // parsed, defaulting to 0 when the header is missing.
          if (this.proxyConfig.sslEnabled) {
            cpxMethod = 1;
          } else {
            cpxMethod = 0;
            try {
              cpxMethod = Integer.parseInt(response.header("CF-CPX-Method", "0"));
            } catch (Exception e) {
              // a non-numeric header value leaves the method at 0
            }
          }
          // The last argument repeats the initialized-and-reconnecting test, read again after the
          // response arrives.
          requestMetrics.record(response.header("CF-RAY", null), response.header("CF-Cache-Status", null), response.code, cpxMethod, this.proxyConfig.initialized && this.proxyConfig.proxyJni.reconnecting);
          requestMetrics.finish();
        } catch (Exception e) {
          Logger5.warn("OkHttp2Interceptor", "Failed to collect metrics, Error:" + e.getMessage());
          this.proxyConfig.reportError(getClass(), e);
        }
      }
      return response;
    } catch (Exception e) {
      Logger5.warn("OkHttp2Interceptor", "Interceptor exception: ", e);
      // Only I/O failures are written to the metrics; other exceptions are rethrown without
      // finishing them.
      if (requestMetrics != null && e instanceof IOException) {
        requestMetrics.setError(e);
        requestMetrics.finish();
      }
      // The accelerator is disabled only when this request was actually routed through SSL
      // termination, both on the Java object and through CProxyJNI.disableSsl.
      if (e instanceof SSLException && sslTerminated) {
        Logger5.warn("OkHttp2Interceptor", "SSLException: " + e.getMessage());
        SslAccelerator sslAccelerator2 = this.proxyConfig.sslAccelerator;
        if (sslAccelerator2 != null) {
          sslAccelerator2.enabled = false;
          CProxyJNI.disableSsl();
        }
        this.sslErrorSeen = true;
      }
      // The original exception always reaches the caller after this cleanup.
      throw e;
    }
  }

  public CloudflareInterceptor(MobileSdk mobileSdk) {
    this.proxyConfig = mobileSdk;
  }
}
