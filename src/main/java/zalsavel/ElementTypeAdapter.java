/*
 * Gson TypeAdapter for EntryPointConfig: JSON null maps to and from Java null, and any other value
 * is handled by EntryPointConfig's own write and read, given the Gson, FieldIndexReader and
 * IntValueWriter passed to the constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ElementTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader fieldIndexReader;
    private IntValueWriter intValueWriter;

    public ElementTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.intValueWriter = intValueWriter;
    }

    /**
     * The cast fails with ClassCastException for any non-null object that is not an
     * EntryPointConfig.
     */
    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            ((EntryPointConfig) object).write(gson, writer, intValueWriter);
        }
    }

    /**
     * A JSON null is consumed with skipValue so the reader moves past it; otherwise a new
     * EntryPointConfig is filled from the current object.
     */
    @Override
    public final Object read(JsonReader reader) throws IOException {
        EntryPointConfig element;
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            element = null;
        }
        else {
            element = new EntryPointConfig();
            element.read(gson, reader, fieldIndexReader);
        }
        return element;
    }
}
