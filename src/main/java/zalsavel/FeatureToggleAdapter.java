/*
 * Connects Gson's TypeAdapter calls to FeatureToggle's own writeFields and readFields. It passes
 * along the Gson instance, name reader and id writer stored at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FeatureToggleAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader fieldIndex;
    private IntValueWriter idWriter;

    public FeatureToggleAdapter(final Gson gson, final FieldIndexReader fieldIndex,
                                final IntValueWriter idWriter) {
        this.gson = gson;
        this.fieldIndex = fieldIndex;
        this.idWriter = idWriter;
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Object object) throws IOException {
        // A null reference becomes a JSON null. Any other object is cast to FeatureToggle, so
        // passing another type throws ClassCastException.
        if (object == null) {
            jsonWriter.nullValue();
        } else {
            FeatureToggle bean = (FeatureToggle) object;
            bean.writeFields(gson, jsonWriter, idWriter);
        }
    }

    @Override
    public final Object read(final JsonReader reader) throws IOException {
        FeatureToggle value = null;
        // skipValue consumes the null token and the method returns null. Otherwise a fresh
        // FeatureToggle starts with enabled false, and readFields fills it from the object.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
        } else {
            value = new FeatureToggle();
            value.readFields(gson, reader, fieldIndex);
        }
        return value;
    }

}
