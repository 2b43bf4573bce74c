/*
 * A Gson TypeAdapter for WheelInterstitial that hands each non-null value to writeFields and
 * builds each read result with readFields. It passes along the Gson instance, key writer and key
 * reader fixed at construction. A JSON null reads back as null, and a null value is written as a
 * JSON null.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class WheelInterstitialAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader fieldIndex;
    private IntValueWriter idWriter;

    public WheelInterstitialAdapter(Gson gson, FieldIndexReader fieldIndex, IntValueWriter idWriter) {
        super();
        this.gson = gson;
        this.fieldIndex = fieldIndex;
        this.idWriter = idWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        ((WheelInterstitial)value).writeFields(this.gson, writer, this.idWriter);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        WheelInterstitial result;
        // skipValue consumes the null token so the reader moves on before null is returned.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        result = new WheelInterstitial();
        result.readFields(this.gson, reader, this.fieldIndex);
        return result;
    }
}
