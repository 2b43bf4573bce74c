/*
 * Adapts MangaSettings2 for Gson. A null object is written as JSON null; otherwise the object's
 * own write method is called. On read, a JSON null token returns null, and anything else builds a
 * new MangaSettings2 that reads its own fields. The stored Gson, FieldIndexReader and
 * IntValueWriter are passed through on every call.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MangaSettingsTypeAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader fieldIndexer;
    private IntValueWriter fieldWriter;

    public MangaSettingsTypeAdapter(Gson gson, FieldIndexReader fieldIndexer, IntValueWriter fieldWriter) {
        this.gson = gson;
        this.fieldIndexer = fieldIndexer;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null)
            out.nullValue();
        else
            ((MangaSettings2) value).write(gson, out, fieldWriter);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        MangaSettings2 settings;

        if (in.peek() == JsonToken.NULL) {
            // Consuming the null keeps the reader in step with the enclosing structure.
            in.skipValue(); // skip the null value
            settings = null;
        } else {
            settings = new MangaSettings2();
            settings.read(gson, in, fieldIndexer);
        }
        return settings;

    }
}
