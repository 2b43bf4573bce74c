/*
 * Gson TypeAdapter for SectionsResponse that delegates serialization to the model's own write and
 * read, together with the Gson instance and name-code reader and writer kept from the constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class HomeSectionTypeAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader fieldReader;
    private IntValueWriter fieldWriter;

    public HomeSectionTypeAdapter(Gson gson, FieldIndexReader fieldReader, IntValueWriter fieldWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (null == value) {
            writer.nullValue();
        } else {
            ((SectionsResponse)value).write(gson, writer, fieldWriter);
        }

    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        SectionsResponse item;

        // A null token is skipped and null is returned, so SectionsResponse.read is reached only
        // for other values.
        if (JsonToken.NULL == reader.peek()) {
            reader.skipValue();
            item = null;
        } else {
            item = new SectionsResponse();
            item.read(gson, reader, fieldReader);
        }

        return item;
    }
}
