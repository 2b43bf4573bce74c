/*
 * Holds one boolean flag and converts it to and from a JSON object by hand. writeFields opens an
 * object, emits a numeric id through idWriter, writes enabled with the adapter that
 * AdapterResolver picks, and then closes the object. readFields walks the object's properties,
 * turns each name into an id with fieldIndex, and assigns enabled when the id matches. Both
 * methods take the caller's Gson instance.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FeatureToggle {

    @SerializedName(value = "enable")
    public boolean enabled;

    /**
     * The writer must be at a point where a value is allowed. The begin/end pair brackets a single
     * id-value pair, so the output is an object with one entry.
     */
    public final void writeFields(Gson gson, JsonWriter writer,
                                  IntValueWriter idWriter) throws IOException {
        writer.beginObject();
        // property names are written as numeric ids through idWriter
        if (true) {

            idWriter.writeIntValue(writer, 204);
            Class<Boolean> type = boolean.class;
            AdapterResolver.resolve(gson, type, enabled).write(writer, enabled);
        }
        writer.endObject();
    }

    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader fieldIndex) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // maps the next property name to a numeric id
            int index = fieldIndex.readNameCode(reader);
            // The next token is peeked before the switch so a JSON null can be consumed with
            // nextNull rather than read. A null Boolean assigned to the primitive field would
            // throw NullPointerException on unboxing.
            boolean hasValue = reader.peek() != JsonToken.NULL;
            if (true) {
                switch (index) {
                    case 254:
                        if (hasValue) {
                            TypeAdapter adapter;
                            adapter = gson.getAdapter(Boolean.class);
                            enabled = (Boolean) adapter.read(reader);
                        } else {
                            reader.nextNull();
                        }
                        break;
                    // skipValue consumes unknown ids whole, including nested objects and arrays,
                    // so the loop stays on the next property name. If id 254 appears twice, the
                    // later value wins.
                    default:
                        reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }
}
