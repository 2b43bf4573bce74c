/*
 * Submits remote configuration requests on a single background thread. Each JSON request is
 * bundled with the app credentials, device details and the last captured network details into a
 * RemoteRequestTask. Only refreshNetworkInfo fills the network fields. Call it before submit to
 * send current values; until then they are null and the user agent is empty.
 */
package zalsavel;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class RemoteRequester {
    private static final String className = RemoteRequester.class.getSimpleName();
    public NetworkUtils2.NetworkClass networkType;
    public NetworkUtils2.NetworkType2 networkState;
    public String networkOperator;
    public String countryCode;
    public String userAgent = "";
    private String appId;
    private String apiKey;
    private String apiSecret;
    private ExecutorService executor;
    private Context context;

    public RemoteRequester(Context context, String appId, String apiKey, String apiSecret) {
        this.context = context;
        this.appId = appId;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
    }

    /**
     * Any failure, such as the telephony service being unavailable, is reported and yields an
     * empty string.
     */
    private String getNetworkOperatorName(Context context) {
        try {
            networkOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            return networkOperator;
        } catch (Exception e) {
            MobileSdk.getInstance().reportError(getClass(), e);
        }
        return "";
    }

    /**
     * synchronized stops two threads from each creating an executor. The single worker thread runs
     * requests in the order they are submitted.
     */
    public synchronized Future<RemoteConfig> submit(JSONObject request) {
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();

        // Values are read into locals and handed to the task at submit time, so later field
        // changes do not affect queued requests.
        String appId = this.appId;
        String apiKey = this.apiKey;
        String apiSecret = this.apiSecret;
        DeviceInfo.init();
        String versionId = DeviceInfo.getAppVersion();
        String deviceId = DeviceInfo2.getDeviceId();
        String deviceName = DeviceInfo2.getDeviceName();
        int deviceVersion = DeviceInfo2.getSdkVersion();
        return executor.submit(new RemoteRequestTask(request, appId, apiKey, apiSecret, versionId, deviceId, deviceName, deviceVersion, networkType, networkState, networkOperator, userAgent));
    }

    public final void refreshNetworkInfo() {
        networkType = NetworkUtils2.getNetworkClass(context);
        networkState = NetworkUtils2.getNetworkType(context);
        countryCode = NetworkUtils2.getDnsServers(context);
        networkOperator = getNetworkOperatorName(context);
    }
}
