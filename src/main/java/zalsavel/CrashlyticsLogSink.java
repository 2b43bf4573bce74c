/*
 * Log listener added in non-debug builds: onLog forwards each message to Crashlytics.log through
 * AppInitializer.logToCrashlytics.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CrashlyticsLogSink implements LogListener {

    public static final CrashlyticsLogSink INSTANCE = new CrashlyticsLogSink();

    /**
     * Reads one JSON object and discards every value. The key code is read, but each switch branch
     * falls through to skipValue, so nothing is stored.
     */
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader keyReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int key = keyReader.readNameCode(reader);
            while (true) {
                reader.peek();
                JsonToken nullToken = JsonToken.NULL;
                if (true) {
                    switch (key) {
                        case 108:
                            break;
                        default:
                            break;
                    }
                }
                reader.skipValue();
                break;
            }
        }
        reader.endObject();
    }

    /**
     * Writes an empty object regardless of state.
     */
    public final void writeFields(Gson gson, JsonWriter writer, IntValueWriter keyWriter) throws IOException {
        writer.beginObject();
        writer.endObject();
    }

    @Override
    public final void onLog(String tag, String message, int level) {
        // Only the message reaches Crashlytics; tag and level are dropped downstream.
        AppInitializer.logToCrashlytics(tag, message, level);
    }
}
