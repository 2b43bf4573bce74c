/*
 * Records initialization failures as a persistent metric tagged with the INIT_FAILURE metric type.
 * Each failure is an ExceptionInfo holding a message and an integer type, which it turns into JSON
 * under the short keys msg and t.
 */
package zalsavel;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class InitFailureMetrics extends PersistentMetric {
  private static final String TAG = InitFailureMetrics.class.getSimpleName();

  public InitFailureMetrics(Context context, String apiKey) {
    super(context, apiKey, "com.neumob.NMInitMetricsFile.ser", "init_exception", 5, MetricsSender.MetricType.INIT_FAILURE);
  }

  public final static class ExceptionInfo extends JsonMetricData {
    String message;
    int type;

    public ExceptionInfo(String message, int type) {
      // A null message is stored as "?", so the JSON msg field is never null.
      this.message = message != null ? message : "?";
      this.type = type;
    }

    @Override
    final JSONObject toJson() {
      try {
        JSONObject result = new JSONObject();
        result.put("msg", message);
        result.put("t", type);
        return result;
      } catch (JSONException e) {
        // Returns null instead of throwing when building the JSON fails, so callers must handle a
        // null result.
        return null;
      }
    }
  }

  public static enum FailureReason {
    UNKNOWN(0),
    INVALID_CONFIGURATION(1),
    API_FETCH_FAILURE(2),
    CPX_INIT_ERROR(3),
    RESET_CALLED(4),
    SETUP_FAILURE(5),
    ACTIVITY_LIFECYCLE_EXCEPTION(6);

    /**
     * Numeric value of each reason, numbered 0 through 6 in declaration order.
     */
    public final int code;

    FailureReason(int code) {
      this.code = code;
    }
  }
}
