/*
 * Converts AddonsConfig objects to and from JSON. It handles JSON null itself and hands every
 * non-null object to the object's own field-writing and field-reading methods. The Gson instance,
 * name-code reader and int writer are stored at construction and passed on unchanged on each call,
 * so nested values resolve through that same Gson.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AddonsConfigTypeAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader fieldIndexer;
    private IntValueWriter fieldWriter;

    public AddonsConfigTypeAdapter(Gson gson, FieldIndexReader fieldIndexer, IntValueWriter fieldWriter) {
        this.gson = gson;
        this.fieldIndexer = fieldIndexer;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }

        // The adapter is untyped, so an argument that is not an AddonsConfig fails here with
        // ClassCastException.
        AddonsConfig addonsConfig = (AddonsConfig) obj;
        addonsConfig.writeFields(gson, jsonWriter, fieldWriter);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        AddonsConfig addonsConfig;
        if (jsonReader.peek() == JsonToken.NULL) {
            // The null token is consumed so the reader moves past this value before the enclosing
            // structure continues.
            jsonReader.skipValue(); // skip the null value
            addonsConfig = null;
        } else {
            addonsConfig = new AddonsConfig();
            addonsConfig.readFields(gson, jsonReader, fieldIndexer);
        }
        return addonsConfig;

    }
}
