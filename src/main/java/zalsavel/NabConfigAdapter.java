/*
 * Gives Gson a TypeAdapter for ReferralNetworks by calling that class's write and read methods.
 * Those calls receive the Gson instance, name reader and id writer stored by the constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NabConfigAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader fieldIndex;
    private IntValueWriter idWriter;

    public NabConfigAdapter(final Gson gson, final FieldIndexReader fieldIndex,
                            final IntValueWriter idWriter) {
        this.gson = gson;
        this.fieldIndex = fieldIndex;
        this.idWriter = idWriter;
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Object object) throws IOException {
        // Null is written as a JSON null. Any other object is cast to ReferralNetworks, which
        // throws ClassCastException for other types.
        if (object == null) {
            jsonWriter.nullValue();
        } else {
            ReferralNetworks bean = (ReferralNetworks) object;
            bean.write(gson, jsonWriter, idWriter);
        }
    }

    @Override
    public final Object read(final JsonReader reader) throws IOException {
        ReferralNetworks value = null;
        // A JSON null is consumed and null returned. Otherwise a new ReferralNetworks is created
        // and its read method consumes the object from the reader.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
        } else {
            value = new ReferralNetworks();
            value.read(gson, reader, fieldIndex);
        }
        return value;
    }

}
