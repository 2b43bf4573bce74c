/*
 * Gson TypeAdapter that reads and writes AmountUnitHolder values by handing the stored Gson and
 * code helpers to the holder's own write and read methods. The constructor keeps the three helpers
 * for every later call.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NestedMetaTypeAdapter extends TypeAdapter implements AdapterFactory {
    private IntValueWriter excluderAdapter;
    private Gson gson;
    private FieldIndexReader typeAdapterFactory;

    public NestedMetaTypeAdapter(Gson gson, FieldIndexReader typeAdapterFactory, IntValueWriter excluderAdapter) {
        this.gson = gson;
        this.typeAdapterFactory = typeAdapterFactory;
        this.excluderAdapter = excluderAdapter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // A null value becomes a JSON null; any non-null value must be an AmountUnitHolder or the
        // cast throws ClassCastException.
        if (value == null) {
            writer.nullValue();
            return;
        }
        ((AmountUnitHolder) value).write(gson, writer, excluderAdapter);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        AmountUnitHolder amountUnitHolder = null;
        // A JSON null is consumed and yields null; otherwise a fresh holder is filled in place, so
        // entries that are absent keep the field defaults.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
        } else {
            amountUnitHolder = new AmountUnitHolder();
            amountUnitHolder.read(gson, reader, typeAdapterFactory);
        }
        return amountUnitHolder;
    }
}
