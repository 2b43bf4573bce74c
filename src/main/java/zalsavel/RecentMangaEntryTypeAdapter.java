/*
 * Gson type adapter for RecentMangaEntry. It hands a non-null value to writeTo and builds each
 * read result as a fresh entry filled by readFrom. JSON null maps to Java null in both directions.
 * The key reader and writer it holds are passed through, so property names travel as numeric
 * codes.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RecentMangaEntryTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader keyReader;
    private IntValueWriter keyWriter;

    public RecentMangaEntryTypeAdapter(Gson gson, FieldIndexReader keyReader, IntValueWriter keyWriter) {
        this.gson = gson;
        this.keyReader = keyReader;
        this.keyWriter = keyWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((RecentMangaEntry) value).writeTo(this.gson, out, this.keyWriter);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Starts as null, so a JSON null, which is skipped, comes back as null.
        RecentMangaEntry output = null;
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
        } else {
            output = new RecentMangaEntry();
            output.readFrom(this.gson, reader, this.keyReader);
        }
        return output;
    }
}
