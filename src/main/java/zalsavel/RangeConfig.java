/*
 * Holds a pair of int bounds and writes them as a JSON object of id-value pairs, with minCount
 * first. readFields loops over the properties, converts each name to an id with fieldIndex, and
 * passes it to readField. readField assigns the matching field or skips the value. readField must
 * be called with the reader on the value that follows the name.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RangeConfig {

    private int minCount;
    private int maxCount;

    public final void writeFields(Gson gson, JsonWriter writer,
                                  IntValueWriter idWriter) throws IOException {
        writer.beginObject();
        // property names are written as numeric ids through idWriter
        if (true) {

            idWriter.writeIntValue(writer, 152);
            Class<Integer> type = int.class;
            AdapterResolver.resolve(gson, type, minCount).write(writer, minCount);
        }

        if (true) {

            idWriter.writeIntValue(writer, 519);
            Class<Integer> type = int.class;
            AdapterResolver.resolve(gson, type, maxCount).write(writer, maxCount);
        }
        writer.endObject();
    }

    /**
     * Id 97 sets minCount and id 77 sets maxCount. A JSON null is consumed and leaves the field as
     * it was, 0 on a fresh object. Values are stored as read, and nothing here relates minCount to
     * maxCount.
     */
    private void readField(Gson gson, JsonReader reader, int index) throws IOException {
        boolean hasValue = reader.peek() != JsonToken.NULL;
        if (true) {
            switch (index) {
                case 77:
                    if (hasValue) {
                        TypeAdapter adapter;
                        adapter = gson.getAdapter(Integer.class);
                        maxCount = (Integer) adapter.read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 97:
                    if (hasValue) {
                        TypeAdapter adapter;
                        adapter = gson.getAdapter(Integer.class);
                        minCount = (Integer) adapter.read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                default:
                    // Other ids are skipped as whole values, so the reader ends just before the
                    // next name or the closing brace.
                    reader.skipValue();
            }
        } else {
            reader.skipValue();
        }
    }

    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader fieldIndex) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // maps the next property name to a numeric id
            readField(gson, reader, fieldIndex.readNameCode(reader));
        }
        reader.endObject();
    }
}
