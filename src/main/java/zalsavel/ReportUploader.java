/*
 * Runnable that packs a JSON array of request records, with client and device details, into one
 * JSON body and posts it gzip-compressed over HTTPS to an endpoint from DeviceInfo. Fields are set
 * once in the constructor and only read in run. Failures while building the body are reported and
 * stop the upload; I/O failures while sending are dropped, other exceptions are reported, and the
 * connection is disconnected in every case once opened.
 */
package zalsavel;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportUploader implements Runnable {

    private static final String TAG = ReportUploader.class.getSimpleName();
    private String appVersion;
    private String clientIp;
    private String clientKey;
    private String deviceId;
    private String model;
    private int osVersion;
    private boolean passthru;
    private JSONArray requests;
    private int spareConnections;
    private boolean tlsWarmup;

    public ReportUploader(JSONArray jsonArray, String clientKey, String appVersion, String deviceId, String model, int osVersion, String clientIp, boolean passthru, boolean tlsWarmup, int spareConnections) {
        this.requests = jsonArray;
        this.clientKey = clientKey;
        this.appVersion = appVersion;
        this.clientIp = clientIp;
        this.deviceId = deviceId;
        this.model = model;
        this.osVersion = osVersion;
        this.passthru = passthru;
        this.tlsWarmup = tlsWarmup;
        this.spareConnections = spareConnections;
    }

    @Override
    public void run() {
        // A null or empty array means nothing to send, so run returns without any network work.
        if (requests != null && requests.length() != 0) {
            JSONObject body = new JSONObject();
            try {
                body.put("requests", requests);
                body.put("clientkey", clientKey);
                DeviceInfo.refresh();
                body.put("os", DeviceInfo.getOs());
                body.put("os_ver", Integer.toString(osVersion));
                // The model string is URL-encoded with UTF-8 before it is stored in the body.
                body.put("model", URLEncoder.encode(model, "UTF-8"));
                body.put("app_ver", appVersion);
                body.put("sdk_ver", "2.1.0");
                body.put("device_id", deviceId);
                body.put("clientip", clientIp);
                body.put("passthru", !passthru);
                body.put("tls_warmup", tlsWarmup);
                body.put("spare_conn", spareConnections);
                // When the key given here differs from the one held by the MobileSdk singleton,
                // that key is added as well, so the server sees both.
                if (!clientKey.equals(MobileSdk.getInstance().clientKey)) {
                    body.put("actualClientKey", MobileSdk.getInstance().clientKey);
                }
            } catch (JSONException | UnsupportedEncodingException e) {
                MobileSdk.getInstance().reportError(getClass(), e);
                return;
            }

            HttpsURLConnection connection = null;
            try {
                DeviceInfo.refresh();
                // DeviceInfo is refreshed again here before the endpoint is read.
                URL url = new URL(DeviceInfo.getEndpoint());
                String token = HmacTokenProvider.getNeumobToken();
                connection = (HttpsURLConnection) url.openConnection();
                connection.setUseCaches(false);
                connection.setRequestProperty("Authorization", token);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Content-Encoding", "gzip");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                OutputStream gzipStream = new GZIPOutputStream(outputStream);
                gzipStream.write(body.toString().getBytes());
                // Closing the gzip stream writes its trailer, so the body is complete before
                // getResponseCode sends the request and waits for the reply.
                gzipStream.close();
                outputStream.close();
                int responseCode = connection.getResponseCode();
                // Codes other than 200 and 204 only lead to the response message being read; the
                // result is neither used nor reported.
                if (responseCode != 200 && responseCode != 204) {
                    connection.getResponseMessage();
                }
            } catch (IOException e) {
                // I/O failures are dropped without a report.
            } catch (Exception e) {
                MobileSdk.getInstance().reportError(getClass(), e);
            } finally {
                // Null when the failure came before openConnection returned.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
