/*
 * Gson TypeAdapter for RequestConfig: JSON null maps to and from Java null, and any other value is
 * handled by RequestConfig's own write and read, given the Gson, FieldIndexReader and
 * IntValueWriter passed to the constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProfileTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader fieldIndexReader;
    private IntValueWriter intValueWriter;

    public ProfileTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.intValueWriter = intValueWriter;
    }

    /**
     * The cast fails with ClassCastException for any non-null object that is not a RequestConfig.
     */
    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            ((RequestConfig)object).write(gson, writer, intValueWriter);
        }
    }

    /**
     * A JSON null is consumed with skipValue so the reader moves past it and null is returned;
     * otherwise a new RequestConfig is filled from the current object.
     */
    @Override
    public final Object read(JsonReader reader) throws IOException {
        RequestConfig contextComponent;
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            contextComponent = null;
        } else {
            contextComponent = new RequestConfig();
            contextComponent.read(gson, reader, fieldIndexReader);
        }
        return contextComponent;
    }
}
