/*
 * Serves as Gson's TypeAdapter for ImpressionConfig, forwarding to that class's write and read
 * methods. It passes along the Gson instance, name reader and id writer it was constructed with.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GiftInterstitialAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader fieldIndex;
    private IntValueWriter idWriter;

    public GiftInterstitialAdapter(final Gson gson, final FieldIndexReader fieldIndex,
                                   final IntValueWriter idWriter) {
        this.gson = gson;
        this.fieldIndex = fieldIndex;
        this.idWriter = idWriter;
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Object object) throws IOException {
        // Null becomes a JSON null. Any non-null object is cast to ImpressionConfig, so a
        // mismatched type fails with ClassCastException.
        if (object == null) {
            jsonWriter.nullValue();
        } else {
            ImpressionConfig bean = (ImpressionConfig) object;
            bean.write(gson, jsonWriter, idWriter);
        }
    }

    @Override
    public final Object read(final JsonReader reader) throws IOException {
        ImpressionConfig value = null;
        // A null token is consumed and null returned. Otherwise a fresh ImpressionConfig is built
        // and populated by its read method from the current JSON object.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
        } else {
            value = new ImpressionConfig();
            value.read(gson, reader, fieldIndex);
        }
        return value;
    }

}
