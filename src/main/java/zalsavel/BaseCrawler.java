/*
 * Base for page crawlers, with two ways to load a page: over an HTTP client that has its own disk
 * cache and 30-second timeouts, or in a WebView that runs a script once the page finishes loading.
 * Subclasses call crawl here first so that the per-crawl headers are stored for buildHeaders.
 * cancel sets a volatile flag and aborts whichever HTTP call or WebView load is current.
 * fetchResponse and the WebView callback both check that flag, so a cancel that lands between
 * steps still stops the work.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.nodes.Document;

public abstract class BaseCrawler implements Crawler {
	public Map<String, String> headers;
	private File cacheDir;
	private long cacheSize;
	private OkHttpClient httpClient;
	private volatile Call activeCall;
	protected WebView webView;
	protected volatile boolean cancelled;

	public BaseCrawler() {
		super();
		this.cacheDir = new File(AppComponentHolder2.instance.appComponent.getContext().getCacheDir(), "crawl_network");
		this.cacheSize = 5242880L;
		// 5242880 bytes is 5 × 1024 × 1024, so the cache holds up to 5 MB in a crawl_network
		// folder under the app cache directory.
		this.httpClient = HttpClients.buildClient(HttpClients.getClient().newBuilder().cache(new Cache(this.cacheDir, this.cacheSize)).readTimeout(30000L, TimeUnit.MILLISECONDS).writeTimeout(30000L, TimeUnit.MILLISECONDS).connectTimeout(30000L, TimeUnit.MILLISECONDS));
	}

	public Headers buildHeaders() {
		Headers.Builder builder = new Headers.Builder();
		// With no headers from crawl, only a fixed browser-style User-Agent is sent. Once headers
		// are set, no default User-Agent is added, so a map without one sends none.
		if(this.headers == null) {
			builder.add("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64)");
		}
		else {
			for(Map.Entry<String, String> entry : this.headers.entrySet()) {
				builder.add(entry.getKey(), entry.getValue());
			}
		}

		return builder.build();
	}

	protected final Response fetchResponse(String url) throws Exception {
		// The request accepts a cached response up to 10 minutes old.
		Call call = this.httpClient.newCall(new Request.Builder().url(url).headers(this.buildHeaders()).cacheControl(new CacheControl.Builder().maxAge(10, TimeUnit.MINUTES).build()).build());
		// The call is stored before the flag is checked, so a cancel that comes later can still
		// reach it through activeCall. If cancel has already run, the call is cancelled before
		// execute, which then fails instead of going to the network.
		this.activeCall = call;
		if(this.cancelled) {
			call.cancel();
		}
		return call.execute();
	}

	protected final void setProxy(Proxy proxy) {
		// Rebuilds the client with the proxy but reuses the existing cache and the same timeouts,
		// so cached pages survive the switch.
		this.httpClient = HttpClients.buildClient(HttpClients.getClient().newBuilder().cache(this.httpClient.cache()).readTimeout(30000L, TimeUnit.MILLISECONDS).writeTimeout(30000L, TimeUnit.MILLISECONDS).connectTimeout(30000L, TimeUnit.MILLISECONDS).proxy(proxy));
	}

	/**
	 * Both image hooks return null here, meaning no image was found; subclasses that read image
	 * URLs override them.
	 */
	protected String extractImageUrl(Document document) {
		return null;
	}

	protected String fetchImageUrl(String url) {
		return null;
	}

	@Override
	public boolean isJsRequired() {
		return false;
	}

	@Override
	public boolean isReusable() {
		return true;
	}

	/**
	 * The WebView is created once and reused. Each call replaces its clients, so only the latest
	 * script and callback run when a page finishes.
	 */
	public final void loadPage(Context context, String url, Map<String, String> requestHeaders, final String script, boolean blockImages, final ValueCallback<String> callback) throws Exception {
		if(this.webView == null) {
			this.webView = new WebView(context);
		}

		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setBlockNetworkImage(blockImages);
		this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public final void onPageFinished(WebView view, String finishedUrl) {
				super.onPageFinished(view, finishedUrl);
				if(BaseCrawler.this.cancelled) {
					return;
				}

				view.evaluateJavascript(script, callback);
			}
		});
		this.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public final boolean onJsAlert(WebView view, String alertUrl, String message, JsResult result) {
				// Returning true marks the alert as handled, so no alert dialog is shown.
				return true;
			}
		});
		if(requestHeaders != null) {
			this.webView.loadUrl(url, requestHeaders);
		}
		else {
			this.webView.loadUrl(url);
		}
	}

	@Override
	public void crawl(Context context, String url, Map<String, String> requestHeaders, ResultSink sink) throws Exception {
		// Only records the headers that buildHeaders sends with every later fetch; subclasses must
		// call it before fetching.
		this.headers = requestHeaders;
	}

	@Override
	public final void cancel() {
		this.cancelled = true;
		if(this.activeCall != null) {
			this.activeCall.cancel();
		}

		if(this.webView != null) {
			this.webView.stopLoading();
		}
	}
}
