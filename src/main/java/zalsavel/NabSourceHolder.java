/*
 * Wraps a single MangaSettings2 value in a one-property JSON object. writeFields emits a numeric
 * id through idWriter and the value via the adapter AdapterResolver selects. readFields converts
 * each property name to an id with fieldIndex and reads the value with Gson's MangaSettings2
 * adapter when the id matches.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NabSourceHolder {

    @SerializedName(value = "rofmr_android_nab_source_config")
    public MangaSettings2 nabSource;

    public final void writeFields(Gson gson, JsonWriter writer,
                                  IntValueWriter idWriter) throws IOException {
        writer.beginObject();
        // property names are written as numeric ids through idWriter
        if ((Object) this != nabSource && true) {

            idWriter.writeIntValue(writer, 105);
            Class<MangaSettings2> type = MangaSettings2.class;
            AdapterResolver.resolve(gson, type, nabSource).write(writer, nabSource);
        }
        writer.endObject();
    }

    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader fieldIndex) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // maps the next property name to a numeric id
            int index = fieldIndex.readNameCode(reader);
            boolean hasValue = reader.peek() != JsonToken.NULL;
            if (true) {
                switch (index) {
                    case 421:
                        if (hasValue) {
                            TypeAdapter adapter;
                            adapter = gson.getAdapter(MangaSettings2.class);
                            nabSource = (MangaSettings2) adapter.read(reader);
                        } else {
                            // A JSON null for id 421 sets nabSource to null even if an earlier
                            // duplicate property had set it.
                            nabSource = null;
                            reader.nextNull();
                        }
                        break;
                    default:
                        // Unrecognised ids are consumed with skipValue so the loop can continue
                        // with the next name.
                        reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }
}
