/*
 * Wraps one enable flag and reads or writes it as a JSON object with a single coded entry.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class EnableSettings {
    
    @SerializedName(value = "enable")
    public boolean enabled;

    public final void write(Gson context, JsonWriter writer, IntValueWriter valueWriter) throws IOException {
        writer.beginObject();
        // The output code is 204, while read matches 254 for this same flag.
        valueWriter.writeIntValue(writer, 204);
        AdapterResolver.resolve(context, Boolean.TYPE, enabled).write(writer, enabled);
        writer.endObject();
    }

    /**
     * Only code 254 sets the flag. A JSON null leaves it unchanged and other keys are skipped, so
     * an object without the key keeps the current value, which is false on a new instance.
     */
    public final void read(Gson c, JsonReader r, FieldIndexReader fr) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            int fi = fr.readNameCode(r);
            boolean nextNull = r.peek() != JsonToken.NULL;
            switch (fi) {
                case 254:
                    if (nextNull){
                        enabled = (boolean) c.getAdapter(Boolean.class).read(r);
                    } else {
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
