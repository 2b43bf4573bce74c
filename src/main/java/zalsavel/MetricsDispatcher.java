/*
 * Turns request measurements into flat JSON metric records and sends them in batches. Java-side
 * requests (record) and native proxy requests (recordNativeMetric) both end in enqueue. enqueue
 * stamps network details on each record and appends it to the main pending array or to a per-key
 * array in pendingByKey. flushBatch hands a non-empty array to a ReportUploader on a single-thread
 * executor and swaps in a fresh array. After start(), a queue is flushed when it reaches
 * pendingLimit, and also on a timer that flushTask re-posts to its own handler thread; before
 * start(), records only accumulate.
 */
package zalsavel;

import android.os.Handler;
import android.os.HandlerThread;

import com.mireto.cproxy.CProxyJNI;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetricsDispatcher {
	public static final String TAG = MetricsDispatcher.class.getSimpleName();
	/**
	 * Holds config.metricSendFrequency and is used only as the delay in milliseconds when
	 * flushTask re-posts itself.
	 */
	private int batchSizeLimit;
	private long flushIntervalMs = 0;
	/**
	 * Count threshold: once started, any queue holding this many records or more is flushed on the
	 * next enqueue. At zero, every non-empty queue is flushed on each enqueue.
	 */
	private int pendingLimit;
	private String sessionKey;
	private String sessionId;
	private RemoteRequester netInfo;
	private CProxyJNI cproxy;
	/**
	 * Sees each record bound for the main queue; keyed records are never evaluated.
	 */
	private RuleEvaluator statsCollector;
	private long lastFlushMs = 0;
	private long lastRecordMs = 0;
	/**
	 * Main queue for records without a key, flushed under sessionKey.
	 */
	private JSONArray pendingMetrics;
	private Handler dispatchHandler;
	private ExecutorService executor;
	/**
	 * Per-key queues; after a flush the value is replaced with an empty array, not removed, so a
	 * key stays once seen.
	 */
	private Map<String, JSONArray> pendingByKey;
	/**
	 * Set only by start(); enqueue triggers size-based flushes only when it is true.
	 */
	private boolean started = false;

	/**
	 * Flushes the main queue, then every keyed queue, then schedules itself again on
	 * dispatchHandler. The first run comes from start() on the caller's thread; later runs happen
	 * on the handler thread.
	 */
	private Runnable flushTask = new Runnable() {
		@Override
		public final void run() {
			try {
				MetricsDispatcher.this.flushBatch(MetricsDispatcher.this.sessionKey);
				// flushBatch only replaces the value of an existing key, and holding the lock keeps
				// enqueue from adding keys, so looping over the key set causes no concurrent modification.
				synchronized (MetricsDispatcher.this) {
					for (String s : pendingByKey.keySet()) {
						MetricsDispatcher.this.flushBatch(s);
					}
				}
				// The catch below does not reschedule, so the task is re-posted only when both
				// flush steps finish without throwing. Example: a send frequency of 30000 gives a
				// flush about every 30 s.
				MetricsDispatcher.this.dispatchHandler.postDelayed(MetricsDispatcher.this.flushTask, MetricsDispatcher.this.batchSizeLimit);
			} catch (Exception e) {
				Logger5.error(TAG, "Failed to send metrics", e);
				MobileSdk.getInstance().reportError(getClass(), e);
			}
		}
	};

	/**
	 * A null config is rejected before any field is set; the dispatch threads are created lazily
	 * by ensureDispatcher, not here.
	 */
	public MetricsDispatcher(RemoteConfig config, String sessionKey, String sessionId, RemoteRequester netInfo, CProxyJNI cproxy) {
		if (config == null) {
			throw new IllegalArgumentException("Invalid session configuration");
		} else {
			batchSizeLimit = config.metricSendFrequency;
			pendingLimit = config.metricBatchSize;
			flushIntervalMs = config.kpiMetricsMaxPerHour;
			this.sessionKey = sessionKey;
			this.sessionId = sessionId;
			this.netInfo = netInfo;
			this.cproxy = cproxy;
			pendingMetrics = new JSONArray();
			pendingByKey = new HashMap<String, JSONArray>();
			statsCollector = new RuleEvaluator(config.rules, Rule.ResponseKey.RESP_METRICS);
		}
	}

	/**
	 * Creates the handler thread and the single-thread executor on first use; if either is
	 * missing, both are created anew. One executor thread means uploads run one at a time in
	 * submit order.
	 */
	private void ensureDispatcher() {
		if (dispatchHandler == null || executor == null) {
			HandlerThread thread = new HandlerThread("NMRequestStatsDispatcher");
			thread.start();
			dispatchHandler = new Handler(thread.getLooper());
			executor = Executors.newSingleThreadExecutor();
		}
	}

	/**
	 * key must be non-null. A key equal to sessionKey, ignoring case, selects the main queue; any
	 * other key selects its pendingByKey array. Absent or empty queues submit nothing.
	 */
	private synchronized void flushBatch(String key) {
		boolean isRollbar = !key.equalsIgnoreCase(sessionKey);
		boolean tlsWarmup = false;
		if ((isRollbar && pendingByKey.get(key) != null && pendingByKey.get(key).length() > 0) || (!isRollbar && pendingMetrics.length() > 0)) {
			// TLS warm-up stays false unless the SDK holds its config.
			if (MobileSdk.getInstance().config != null)
				tlsWarmup = MobileSdk.getInstance().config.enableTLSWarmUp;

			// The uploader gets the current array object; the queue is then pointed at a new
			// array, so records enqueued afterwards go to a different array from the one handed
			// over.
			executor.submit(new ReportUploader(isRollbar ? pendingByKey.get(key) : pendingMetrics, key, sessionId, DeviceInfo2.getDeviceId(), DeviceInfo2.getDeviceName(), DeviceInfo2.getSdkVersion(), netInfo.userAgent, cproxy.running, tlsWarmup, cproxy.spareConnections));
			if (isRollbar) {
				pendingByKey.put(key, new JSONArray());
			} else {
				pendingMetrics = new JSONArray();
			}
		}
	}

	private synchronized void enqueue(JSONObject metric, String rollbarKey) {
		// Records that arrive before the SDK reports itself initialized are dropped without
		// logging.
		if (MobileSdk.getInstance().initialized) {
			try {
				ensureDispatcher();
				NetworkUtils2.NetworkClass networkType = netInfo.networkType;
				String netSubType = netInfo.networkState.description;
				String clientIp = netInfo.userAgent;
				metric.put("net_type", networkType.description);
				// On Wi-Fi the sub type is the literal WIFI; otherwise it is the description of
				// netInfo.networkState.
				metric.put("net_sub_type", networkType == NetworkUtils2.NetworkClass.WIFI ? "WIFI" : netSubType);
				// Form-encoded as UTF-8, so an operator name containing a space is sent with a
				// plus sign.
				metric.put("net_op", URLEncoder.encode(netInfo.networkOperator, "UTF-8"));
				metric.put("clientip", clientIp);
				// A keyed record starts a new array the first time its key appears.
				if (rollbarKey != null) {
					JSONArray rollbarArray = pendingByKey.get(rollbarKey);
					if (rollbarArray == null) {
						rollbarArray = new JSONArray();
					}
					rollbarArray.put(metric);
					pendingByKey.put(rollbarKey, rollbarArray);
				} else {
					pendingMetrics.put(metric);
					statsCollector.evaluate(metric);
				}
				// Example: with pendingLimit 50, the 50th unkeyed record triggers a flush of the
				// main queue.
				if (pendingMetrics.length() >= pendingLimit && started) {
					flushBatch(sessionKey);
				}
				// Every keyed queue is checked, not only the one just appended to.
				for (Map.Entry<String, JSONArray> entry : pendingByKey.entrySet()) {
					JSONArray array = entry.getValue();
					if (array != null && array.length() >= pendingLimit && started) {
						flushBatch(entry.getKey());
					}
				}
			} catch (Exception e) {
				Logger5.error(TAG, "Failed to process request metrics", e);
				MobileSdk.getInstance().reportError(getClass(), e);
			}
		}
	}

	/**
	 * Updates the shared per-URL counters in RuntimeState.metadata, then builds a record and
	 * enqueues it under request.metricKey. Timing, TLS and error fields that the Java path cannot
	 * measure are fixed at 0. Any exception, such as a null string field or an unknown method,
	 * drops the record and is reported.
	 */
	private synchronized void buildMetric(RequestMetrics request, JSONObject error) {
		int METHOD_ALL = 4;
		try {

			JSONObject metric = new JSONObject();

			// Count requests per URL and method; slot 4 holds method -1
			if (RuntimeState.metadata != null) {

				String scheme = "http" + (request.https ? "s" : "");

				StringBuilder urlBuilder = new StringBuilder();
				urlBuilder.append(scheme).append("://").append(request.host).append(request.path);
				String key = urlBuilder.toString();
				JSONArray urlMetrics = RuntimeState.metadata.optJSONArray(key);
				// The first time a URL is seen, it gets five zero counters.
				if (urlMetrics == null) {
					urlMetrics = new JSONArray();
					urlMetrics.put(0, new JSONObject("{\"method\":0,\"count\":0}"));
					urlMetrics.put(1, new JSONObject("{\"method\":1,\"count\":0}"));
					urlMetrics.put(2, new JSONObject("{\"method\":2,\"count\":0}"));
					urlMetrics.put(3, new JSONObject("{\"method\":3,\"count\":0}"));
					urlMetrics.put(METHOD_ALL, new JSONObject("{\"method\":-1,\"count\":0}"));
					RuntimeState.metadata.put(key, urlMetrics);
				}

				// Methods 0 to 3 use their own slot and -1 uses slot 4. Any other method value
				// makes getJSONObject throw, and the catch below drops the record.
				JSONObject methodMetric = RuntimeState.metadata.getJSONArray(key).getJSONObject(request.method != -1 ? request.method : METHOD_ALL);

				methodMetric.put("count", methodMetric.getInt("count") + 1);

			}

			metric.put("cproxy_metric", false);
			metric.put("req_id", request.requestId);
			// ray_id and cache_status are added only when non-empty.
			if (request.rayId.length() > 0) {
				metric.put("ray_id", request.rayId);
			}
			if (request.cacheStatus.length() > 0) {
				metric.put("cache_status", request.cacheStatus);
			}
			metric.put("host", request.host);
			metric.put("timestamp", request.timestamp);
			metric.put("server_t", request.serverTime);
			metric.put("http_method", request.httpMethod);
			metric.put("method", request.method);
			metric.put("flag", 0);
			metric.put("treqheader", 0);
			metric.put("tdns", 0);
			metric.put("tconnect", 0);
			// Time to first byte is measured from the request start, or is 0 when no first byte
			// was recorded. Example: timestamp 1000 and firstByteTime 1250 give 250.
			metric.put("tttfb", request.firstByteTime != 0 ? request.firstByteTime - request.timestamp : 0);
			metric.put("tcontent", 0);
			metric.put("treqbody", 0);
			// Example: endTime 1900 with timestamp 1000 gives 900.
			metric.put("ttotal", request.endTime - request.timestamp);
			// The totals are body plus header bytes; the parts are also sent separately below.
			metric.put("inbytes", request.bodyIn + request.headerIn);
			metric.put("outbytes", request.bodyOut + request.headerOut);
			metric.put("header_in_size", request.headerIn);
			metric.put("body_in_size", request.bodyIn);
			metric.put("header_out_size", request.headerOut);
			metric.put("body_out_size", request.bodyOut);
			metric.put("nm_status", 0);
			metric.put("sdk_error_code", request.sdkErrorCode);
			metric.put("error_sys", 0);
			metric.put("error_aux", 0);
			metric.put("error_timeout", 0);
			metric.put("rc_client", request.rcClient);
			metric.put("rc_server", 0);
			metric.put("ssl_status", 0);
			metric.put("ssl_aux", 0);
			metric.put("ssl_version", 0);
			metric.put("ssl_cipher", 0);
			metric.put("ssl_tm_total", 0);
			metric.put("ssl_req_count", 0);
			metric.put("ssl_tm_start", 0);
			metric.put("ssl_tm_nego", 0);
			metric.put("ssl_tm_ttfb", 0);
			metric.put("ssl_tm_ttlb", 0);
			metric.put("ssl_tr_data_inb", 0);
			metric.put("ssl_tr_data_outb", 0);
			metric.put("ssl_alpn", "");
			metric.put("metric_source", request.metricSource);
			metric.put("req_type", request.reqType);
			metric.put("https", request.https);
			metric.put("path", request.path);
			if (request.viewName != null && request.viewName.length() > 0)
				metric.put("view_name", request.viewName);

			enqueue(metric, request.metricKey);

		} catch (Exception ex) {
			MobileSdk.getInstance().reportError(getClass(), ex);
		}
	}

	/**
	 * Only the first call runs flushTask. That run is synchronous, on the calling thread and under
	 * this lock; it flushes whatever has accumulated and starts the timer. started is set only
	 * after it returns.
	 */
	public final synchronized void start() {
		ensureDispatcher();
		if (!started) {
			flushTask.run();
			started = true;
		}
	}

	public final synchronized void record(RequestMetrics request) {
		buildMetric(request, null);
	}

	/**
	 * Builds a record from the native proxy's per-request arrays on top of the JSON in
	 * cproxyMetadata and queues it without a key. The arrays need at least 9 (request), 8
	 * (response), 6 (errors) and 12 (tls) entries; shorter ones throw, and the catch drops the
	 * record.
	 */
	public final synchronized void recordNativeMetric(String host, String path, int method, int flag, long[] request, long[] response, long[] errors, long[] tls, String cproxyMetadata) {
		try {
			if (RuntimeState.config != null) {
				RuntimeState.Config settings = RuntimeState.config;
			}
			// The DUMMY_REQUEST_JSONDATA marker is skipped silently. A null metadata string
			// becomes an empty string, which the JSONObject constructor rejects, so that case is
			// reported and nothing is queued.
			if (cproxyMetadata == null || !cproxyMetadata.equals("DUMMY_REQUEST_JSONDATA")) {

				JSONObject metric = new JSONObject(cproxyMetadata != null ? cproxyMetadata.trim() : "");

				metric.put("cproxy_metric", true);
				metric.put("host", host);
				metric.put("timestamp", request[0]);
				metric.put("method", method);
				metric.put("flag", flag);
				metric.put("treqheader", request[1]);
				metric.put("tdns", request[2]);
				metric.put("tconnect", request[3]);
				// Time to first byte is the sum of request slots 4 and 5.
				metric.put("tttfb", request[4] + request[5]);
				metric.put("tcontent", request[6]);
				metric.put("treqbody", request[7]);
				metric.put("ttotal", request[8]);
				// Bytes in come from response slots 6 and 7; bytes out come from slots 4 and 5.
				metric.put("inbytes", response[6] + response[7]);
				metric.put("outbytes", response[4] + response[5]);
				metric.put("header_in_size", response[6]);
				metric.put("body_in_size", response[7]);
				metric.put("header_out_size", response[4]);
				metric.put("body_out_size", response[5]);
				metric.put("nm_status", errors[0]);
				metric.put("error_sys", errors[1]);
				metric.put("error_aux", errors[2]);
				metric.put("error_timeout", errors[3]);
				metric.put("rc_client", errors[4]);
				metric.put("rc_server", errors[5]);
				metric.put("ssl_status", tls[0]);
				metric.put("ssl_aux", tls[1]);
				metric.put("ssl_version", tls[2]);
				metric.put("ssl_cipher", tls[3]);
				metric.put("ssl_tm_total", tls[4]);
				metric.put("ssl_req_count", tls[5]);
				metric.put("ssl_tm_start", tls[6]);
				metric.put("ssl_tm_nego", tls[7]);
				metric.put("ssl_tm_ttfb", tls[8]);
				metric.put("ssl_tm_ttlb", tls[9]);
				metric.put("ssl_tr_data_inb", tls[10]);
				metric.put("ssl_tr_data_outb", tls[11]);
				metric.put("path", path);

				// A null key sends the record to the main queue and through rule evaluation.
				enqueue(metric, null);
			}
		} catch (Exception ex) {
			MobileSdk.getInstance().reportError(getClass(), ex);
		}
	}

}
