/*
 * Wraps a single EnableSettings under the key main and writes or reads it as a JSON object with
 * one coded entry. The nested object is handed to the Gson adapter for EnableSettings.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SettingsWrapper {
    
    @SerializedName(value = "main")
    public EnableSettings mainConfig;
    
    public final void write(Gson context, JsonWriter writer, IntValueWriter valueWriter) throws IOException {
        writer.beginObject();
        // always true: a field never holds this object, so a null value is passed on as well
        if ((Object) this != mainConfig) {
            // Written as code 495; read matches 464 for the same field.
            valueWriter.writeIntValue(writer, 495);
            AdapterResolver.resolve(context, EnableSettings.class, mainConfig).write(writer, mainConfig);
        }
        writer.endObject();
    }

    /**
     * A JSON null clears mainConfig, unknown codes are skipped, and an object without the key
     * leaves the field as it was.
     */
    public final void read(Gson c, JsonReader r, FieldIndexReader fr) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            int fi = fr.readNameCode(r);
            boolean nextNull = r.peek() != JsonToken.NULL;
            switch (fi) {
                case 464:
                    if (nextNull){
                        mainConfig = c.getAdapter(EnableSettings.class).read(r);
                    } else {
                        mainConfig = null;
                        r.nextNull();
                    }
                    break;
                default:
                    r.skipValue();
                    break;
            }
        }
        r.endObject();
    }

}
