/*
 * Collects exception reports as persistent metrics of the exception type and merges repeats. Each
 * ExceptionRecord captures the throw site from its stack trace, and add keys records by hashId.
 * The first record for a site joins the inherited records list, while later ones only raise its
 * count. toJson turns a record into the object that is stored and sent.
 */
package zalsavel;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionStore extends PersistentMetric {
    public static final String TAG = ExceptionStore.class.getSimpleName();
    /**
     * Maps each hashId to the first record seen for that site; that same instance sits in records,
     * so raising its count here changes what is later serialized.
     */
    public final Map<Integer, ExceptionRecord> entriesById = new HashMap<>();

    public ExceptionStore(Context context, String apiKey) {
        super(context, apiKey, "com.neumob.NMExceptionsFile.ser", "exceptions", 50, MetricsSender.MetricType.EXCEPTION);
    }

    @Override
    public final void add(JsonMetricData jsonMetricData) {
        // Metric data of any other type is silently ignored.
        if (jsonMetricData instanceof ExceptionRecord) {

            int id = ((ExceptionRecord) jsonMetricData).hashId();
            if (!this.entriesById.containsKey(id)) {
                this.entriesById.put(id, (ExceptionRecord) jsonMetricData);
                this.records.add(jsonMetricData);
            } else {
                // The incoming duplicate is dropped; only the stored record's count changes.
                this.entriesById.get(id).count++;
            }
        }
    }

    public static final class ExceptionRecord extends JsonMetricData {
        String message;
        int lineNumber;
        int count;
        String className;
        String exceptionClass;
        String methodName;
        public ExceptionRecord(Class initClass, Exception exception) {
            this.methodName = "?";
            this.lineNumber = -1;
            this.count = 1;
            this.className = initClass.getName();
            this.exceptionClass = exception.getClass().getSimpleName();
            this.message = exception.getMessage();
            // Frames are scanned from the innermost call outward, so the deepest frame whose class
            // name exactly equals initClass wins; frames of nested classes such as Outer$Inner do
            // not match and leave "?" and -1.
            for (StackTraceElement stackEntry : exception.getStackTrace()) {
                if (stackEntry.getClassName().equals(this.className)) {
                    this.methodName = stackEntry.getMethodName();
                    this.lineNumber = stackEntry.getLineNumber();
                    return;
                }
            }
        }

        final int hashId() {
            return new StringBuilder()
                    .append(this.className)
                    .append(this.methodName)
                    .append(this.lineNumber)
                    .append(this.exceptionClass)
                    .toString().hashCode();
        }

        @Override
        final JSONObject toJson() {
            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject();
                jsonObject.put("id", this.hashId());
                jsonObject.put("count", this.count);
                jsonObject.put("class", this.className);
                jsonObject.put("method", this.methodName);
                jsonObject.put("line", this.lineNumber);
                jsonObject.put("e_class", this.exceptionClass);
                // A null message makes org.json drop the e_msg key rather than store a value.
                jsonObject.put("e_msg", this.message);
            } catch (JSONException e) {
                jsonObject = null;
            } catch (Exception e) {
                jsonObject = null;
            }
            return jsonObject;
        }
    }
}
