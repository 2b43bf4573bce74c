// Stand-in for the network-acceleration SDK's settings request (no file here): the SDK's settings
// service is not reachable here (its address is in no code of the tree), so the request fails.
package zalsavel;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class RemoteRequestTask implements Callable<RemoteConfig> {
    RemoteRequestTask(JSONObject request, String appId, String apiKey, String apiSecret, String versionId, String deviceId, String deviceName,
                      int deviceVersion, NetworkUtils2.NetworkClass networkType, NetworkUtils2.NetworkType2 networkState, String networkOperator, String userAgent) {
    }

    @Override
    public RemoteConfig call() throws IOException {
        throw new IOException("The SDK's settings service is not reachable");
    }
}
