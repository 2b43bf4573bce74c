/*
 * Adds client, device and timing fields to a JSON payload, then POSTs it gzip-compressed over
 * HTTPS to the server URL taken from DeviceInfo. The success callback runs only on HTTP 200 or
 * 204. The failure callback runs when building the report throws, on any other status code, or on
 * an IOException. Each callback is skipped when null.
 */
package zalsavel;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class MetricsSender implements Runnable {

  private static final String TAG = MetricsSender.class.getSimpleName();
  private final MetricType type;
  private final String apiKey;
  /**
   * Changed in place by run; when it is null, a fresh object is used instead.
   */
  private JSONObject payload;
  private Runnable successCallback;
  private Runnable failureCallback;


  public enum MetricType {
    EXCEPTION(1),
    RESP_TIME(2),
    ALERT(3),
    INIT_FAILURE(4);
    final int code;

    private MetricType(int code) {
      this.code = code;
    }
  }

  public MetricsSender(MetricType metricType, String apiKey, JSONObject payload,
                       Runnable successCallback, Runnable failureCallback) {
    this.type = metricType;
    this.apiKey = apiKey;
    this.payload = payload;
    this.successCallback = successCallback;
    this.failureCallback = failureCallback;
  }

  @Override
  public void run() {
    // The caller's payload object itself gets the extra fields, so anyone holding the reference
    // sees them after run.
    JSONObject report = payload != null ? payload : new JSONObject();
    try {
      report.put("timestamp", TimeUtil.getElapsedTime(true));
      report.put("clientkey", apiKey);
      DeviceInfo.getInstance();
      report.put("os", DeviceInfo.getOs());
      report.put("os_ver", Integer.toString(DeviceInfo2.getSdkVersion()));
      report.put("sdk_ver", "2.1.0");
      report.put("model", URLEncoder.encode(DeviceInfo2.getDeviceName(), "UTF-8"));
      report.put("device_id", DeviceInfo2.getDeviceId());
      // Sends the numeric MetricType code, for example 4 for INIT_FAILURE.
      report.put("st", type.code);

    } catch (Exception e) {
      if (failureCallback!=null) {
        failureCallback.run();
      }
      // Returns without opening any connection when the report cannot be built.
      return;
    }

    HttpsURLConnection connection = null;
    try {
      DeviceInfo.getInstance();
      String serverAddr = DeviceInfo.getServerUrl();
      URL url = new URL(serverAddr);
      String neuMobToken = HmacTokenProvider.getNeumobToken();
      connection = (HttpsURLConnection) url.openConnection();
      connection.setUseCaches(false);
      connection.setRequestProperty("Authorization", neuMobToken);
      connection.setRequestProperty("Content-Type", "application/json");
      connection.setRequestProperty("Content-Encoding", "gzip");
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);

      OutputStream os = connection.getOutputStream();
      OutputStream zip = new GZIPOutputStream(os);
      zip.write(report.toString().getBytes());
      // Closing the gzip stream writes the gzip trailer, which must happen before reading the
      // response; otherwise the server receives a truncated body.
      zip.close();
      os.close();

      // Check for errors
      int responseCode = connection.getResponseCode();
      // 204 No Content also counts as a successful delivery.
      if (responseCode == 200 || responseCode == 204) {
        if (successCallback!=null) {
          successCallback.run();
        }
      } else {
        String responseMessage = connection.getResponseMessage();
        if (failureCallback!=null) {
          failureCallback.run();
        }
      }
    } catch (IOException e) {
      String message = e.getMessage();
      if (failureCallback!=null) {
        failureCallback.run();
      }
    } finally {
      // Runs on every path, including failures, so the connection is always released once it was
      // opened.
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
