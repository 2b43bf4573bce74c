/*
 * Gson TypeAdapter for MangaSection2 that forwards to the model's write and read, handing over the
 * Gson instance and the name-code reader and writer stored at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class HomeItemTypeAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader fieldReader;
    private IntValueWriter fieldWriter;

    public HomeItemTypeAdapter(Gson gson, FieldIndexReader fieldReader, IntValueWriter fieldWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (null == value) {
            writer.nullValue();
        } else {
            ((MangaSection2)value).write(gson, writer, fieldWriter);
        }

    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        MangaSection2 item;

        // A JSON null is consumed and returns null, so no MangaSection2 is created for it.
        if (JsonToken.NULL == reader.peek()) {
            reader.skipValue();
            item = null;
        } else {
            item = new MangaSection2();
            item.read(gson, reader, fieldReader);
        }

        return item;
    }
}
