/*
 * A Gson TypeAdapter that turns ExperimentConfig into JSON and back by calling the object's own
 * write and read methods. It keeps the Gson instance, key reader and key writer given at
 * construction and passes them to every nested call. JSON null and Java null map onto each other
 * in both directions.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class WallpaperConfigAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader fieldIndex;
    private IntValueWriter idWriter;

    public WallpaperConfigAdapter(Gson gson, FieldIndexReader fieldIndex, IntValueWriter idWriter) {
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
        ((ExperimentConfig)value).write(this.gson, writer, this.idWriter);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        ExperimentConfig result;
        // peek does not consume anything, so the null token is consumed explicitly before
        // returning null.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        // Each read fills a new instance, so no state carries over between calls.
        result = new ExperimentConfig();
        result.read(this.gson, reader, this.fieldIndex);
        return result;
    }
}
