/*
 * Gson TypeAdapter that hands MangaIndex streaming to the model's own write and read methods. It
 * supplies the Gson instance and the integer name-code helpers it was built with.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/*
 * Type Adapter for serializing MangaIndex
 */

public final class MangaIndexTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader indexer;
    private IntValueWriter keyWriter;

    public MangaIndexTypeAdapter(Gson gson, FieldIndexReader reader, IntValueWriter intValueWriter) {
        this.gson = gson;
        this.indexer = reader;
        this.keyWriter = intValueWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // A null object becomes a JSON null and never reaches MangaIndex.write.
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            ((MangaIndex) obj).write(this.gson, jsonWriter, this.keyWriter);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            // The null token is consumed so the reader stays positioned on the next value.
            jsonReader.skipValue();
            return null;
        }
        // A fresh instance is made for each read; fields absent from the JSON stay null.
        MangaIndex mangaIndex = new MangaIndex();
        mangaIndex.read(this.gson, jsonReader, this.indexer);
        return mangaIndex;
    }
}
