/*
 * Gson TypeAdapter for AppConfig: JSON null maps to and from Java null, and any other value is
 * handled by AppConfig's own write and read, given the Gson, FieldIndexReader and IntValueWriter
 * passed to the constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ViewTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader fieldIndexReader;
    private IntValueWriter intValueWriter;

    public ViewTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.intValueWriter = intValueWriter;
    }

    /**
     * The cast fails with ClassCastException for any non-null object that is not an AppConfig.
     */
    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            ((AppConfig)object).write(gson, writer, intValueWriter);
        }
    }

    /**
     * A JSON null is consumed with skipValue so the reader moves past it; otherwise a new
     * AppConfig is filled from the current object.
     */
    @Override
    public final Object read(JsonReader reader) throws IOException {
        AppConfig config;
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            config = null;
        } else {
            config = new AppConfig();
            config.read(gson, reader, fieldIndexReader);
        }
        return config;
    }
}
