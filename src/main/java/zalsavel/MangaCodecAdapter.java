/*
 * Gson type adapter that writes and reads MockWallpaper objects by delegating to their own JSON
 * methods. It passes along the Gson instance and the key writer or key reader that encodes
 * property names.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.parse.mock.MockWallpaper;

import java.io.IOException;

public final class MangaCodecAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader keyReader;
    private IntValueWriter keyWriter;

    public MangaCodecAdapter(Gson gson, FieldIndexReader keyReader, IntValueWriter keyWriter) {
        this.gson = gson;
        this.keyReader = keyReader;
        this.keyWriter = keyWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // A null value is written as JSON null; any non-null value must be a MockWallpaper, or the
        // cast throws.
        if (value == null) {
            out.nullValue();
        } else {
            ((MockWallpaper) value).writeMockJson(gson, out, keyWriter);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        MockWallpaper input = null;
        // A JSON null is consumed and yields null, which leaves the reader positioned after it.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
        } else {
            input = new MockWallpaper();
            input.readMockJson(gson, reader, keyReader);
        }
        return input;
    }
}
