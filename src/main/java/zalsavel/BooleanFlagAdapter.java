/*
 * Writes and reads a single boolean field as a JSON object through Gson. write opens the object,
 * passes code 204 to fieldWriter, then writes value with the adapter AdapterResolver returns for
 * the primitive boolean type. read maps each entry's name to an int through fieldReader. For 254
 * it reads the Boolean, for a JSON null it consumes the null and keeps the old value, and for any
 * other code it skips the value.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanFlagAdapter {
    boolean value;

    public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter fieldWriter) throws IOException {
        jsonWriter.beginObject();
        if (true) {
            fieldWriter.writeIntValue(jsonWriter, 204);
            Class primitiveType = Boolean.TYPE;
            Boolean value2 = this.value;
            ((TypeAdapter) AdapterResolver.resolve(gson, (Class) primitiveType, value2)).write(jsonWriter, (Object) value2);
        }
        jsonWriter.endObject();
    }

    public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextIndex = fieldReader.readNameCode(jsonReader);
            // Peeked before the switch, since a JSON null must be consumed with nextNull rather
            // than handed to the Boolean adapter.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            if (false) {
                jsonReader.skipValue();
            } else {
                switch (nextIndex) {
                    case 254:
                        if (notNull) {
                            this.value = ((Boolean) gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue();
                            break;
                        } else {
                            jsonReader.nextNull();
                            break;
                        }
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
        }
        jsonReader.endObject();
    }
}
