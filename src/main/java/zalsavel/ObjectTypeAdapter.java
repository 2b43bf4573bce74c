/*
 * Plugs ObjectResource into Gson by passing non-null values to the resource's own writeTo and
 * readFrom, together with this adapter's Gson instance and field-code writer and reader. A JSON
 * null maps to a Java null in both directions.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ObjectTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader readerFactory;
    private IntValueWriter writerFactory;

    public ObjectTypeAdapter(Gson gson, FieldIndexReader reader, IntValueWriter writer) {
        this.gson = gson;
        readerFactory = reader;
        writerFactory = writer;
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
        } else {
            ((ObjectResource) obj).writeTo(gson, writer, writerFactory);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        ObjectResource resource;
        if (reader.peek() == JsonToken.NULL) {
            // skipValue consumes the null so the stream moves past it before null is returned.
            reader.skipValue();
            resource = null;
        } else {
            resource = new ObjectResource();
            resource.readFrom(gson, reader, readerFactory);
        }
        return resource;
    }
}
