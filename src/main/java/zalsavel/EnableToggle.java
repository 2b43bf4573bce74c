/*
 * Holds a single enable flag and converts it to and from a JSON object through explicit write and
 * read methods using coded keys.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class EnableToggle {

    @SerializedName(value = "enable")
    public boolean enabled;

    /**
     * Emits exactly one entry, code 204 followed by the flag, even when the flag is false.
     */
    public final void write(Gson context, JsonWriter writer, IntValueWriter valueWriter) throws IOException {
        writer.beginObject();
        if (true) {
            valueWriter.writeIntValue(writer, 204);
            AdapterResolver.resolve(context, Boolean.TYPE, this.enabled).write(writer,
                    Boolean.valueOf(this.enabled));
        }
        writer.endObject();
    }

    /**
     * Keys are matched by the code fr returns: 254 sets the flag, a null value is consumed without
     * change, and anything else is skipped.
     */
    public final void read(Gson c, JsonReader r, FieldIndexReader fr) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            int fi = fr.readNameCode(r);
            boolean nextNull = r.peek() != JsonToken.NULL;
            if (true) {
                switch (fi) {
                    case 254:
                        if (nextNull){
                            this.enabled = (boolean) c.getAdapter(Boolean.class).read(r);
                        }
                        else
                            r.nextNull();
                        break;
                    default:
                        r.skipValue();
                        break;
                }
            } else {
                r.skipValue();
            }
        }
        r.endObject();
    }
}
