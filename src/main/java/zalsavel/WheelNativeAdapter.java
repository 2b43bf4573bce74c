/*
 * A Gson TypeAdapter for WheelNative. write sends a non-null value to writeFields with the stored
 * Gson and key writer. read creates a new WheelNative and fills it through readFields with the
 * stored key reader. JSON null reads as null, and a null value is written as a JSON null.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class WheelNativeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader fieldIndex;
    private IntValueWriter idWriter;

    public WheelNativeAdapter(Gson gson, FieldIndexReader fieldIndex, IntValueWriter idWriter) {
        super();
        this.gson = gson;
        this.fieldIndex = fieldIndex;
        this.idWriter = idWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        ((WheelNative)value).writeFields(this.gson, writer, this.idWriter);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        WheelNative result;
        // The null token has to be consumed here, or the next read would find it still waiting.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        result = new WheelNative();
        result.readFields(this.gson, reader, this.fieldIndex);
        return result;
    }
}
