/*
 * Holds an app key and an app id and streams them to and from a JSON object by hand, with integer
 * codes passed to IntValueWriter on write and returned by FieldIndexReader on read.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AppCredentials {

    @SerializedName(value = "app_key")
    public String appKey;
    @SerializedName(value = "app_id")
    public String appId;

    /**
     * Writes appId before appKey; a null field still passes the identity check and goes to the
     * adapter that AdapterResolver picks.
     */
    public final void write(Gson writer1, JsonWriter writer, IntValueWriter intValueWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != appId) {
            intValueWriter.writeIntValue(writer, 579);
            AdapterResolver.resolve(writer1, String.class, appId).write(writer, appId);
        }
        if ((Object) this != appKey) {
            intValueWriter.writeIntValue(writer, 319);
            AdapterResolver.resolve(writer1, String.class, appKey).write(writer, appKey);
        }
        writer.endObject();
    }

    /**
     * Any key order is accepted, a repeated key overwrites the earlier value, and a key that never
     * appears leaves its field unchanged.
     */
    public final void read(Gson gson, JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = fieldIndexReader.readNameCode(reader);
            // A JSON null sets the field to null and is consumed by nextNull, so the String
            // adapter is not called for it.
            boolean notNull = reader.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 580:
                    if (notNull) {
                        appId = gson.getAdapter(String.class).read(reader);
                        break;
                    } else {
                        appId = null;
                        reader.nextNull();
                        break;
                    }
                case 201:
                    if (notNull) {
                        appKey = gson.getAdapter(String.class).read(reader);
                        break;
                    } else {
                        appKey = null;
                        reader.nextNull();
                        break;
                    }
                // Codes without a case skip their whole value so the reader stays at the next key.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }
}
