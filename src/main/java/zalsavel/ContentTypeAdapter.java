/*
 * Gson TypeAdapter for PromptConfig: JSON null maps to and from Java null, and any other value is
 * handled by PromptConfig's own write and read, given the Gson, FieldIndexReader and
 * IntValueWriter passed to the constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ContentTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader fieldIndexReader;
    private IntValueWriter intValueWriter;

    public ContentTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.intValueWriter = intValueWriter;
    }

    /**
     * The cast fails with ClassCastException for any non-null object that is not a PromptConfig.
     */
    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            ((PromptConfig)object).write(gson, writer, intValueWriter);
        }
    }

    /**
     * A JSON null is consumed with skipValue so the reader moves past it; otherwise a new
     * PromptConfig is filled from the current object.
     */
    @Override
    public final Object read(JsonReader reader) throws IOException {
        PromptConfig config;
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            config = null;
        } else {
            config = new PromptConfig();
            config.read(gson, reader, fieldIndexReader);
        }
        return config;
    }
}
