/*
 * Gson TypeAdapter for ProfileSettings: JSON null maps to and from Java null, and any other value
 * is handled by ProfileSettings' own writeFields and readFields, given the Gson, FieldIndexReader
 * and IntValueWriter passed to the constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ItemTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader fieldIndexReader;
    private IntValueWriter intValueWriter;

    public ItemTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.intValueWriter = intValueWriter;
    }

    /**
     * The cast fails with ClassCastException for any non-null object that is not a
     * ProfileSettings.
     */
    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            ((ProfileSettings)object).writeFields(gson, writer, intValueWriter);
        }
    }

    /**
     * A JSON null is consumed with skipValue so the reader moves past it; otherwise a new
     * ProfileSettings is filled from the current object.
     */
    @Override
    public final Object read(JsonReader reader) throws IOException {
        ProfileSettings settings;
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            settings = null;
        }
        else {
            settings = new ProfileSettings();
            settings.readFields(gson, reader, fieldIndexReader);
        }
        return settings;
    }
}
