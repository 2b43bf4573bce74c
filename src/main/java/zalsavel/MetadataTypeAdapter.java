/*
 * Gson adapter for Wallpaper.Metadata that handles JSON null itself and hands every other value to
 * the model's own read and write methods. The field readers and writers it was built with are
 * passed through to those methods.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import java.io.IOException;

public final class MetadataTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    /**
     * Used only when reading; keyWriter is used only when writing.
     */
    private FieldIndexReader keyReader;
    private IntValueWriter keyWriter;

    public MetadataTypeAdapter(Gson gson, FieldIndexReader keyReader, IntValueWriter keyWriter) {
        this.gson = gson;
        this.keyReader = keyReader;
        this.keyWriter = keyWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object o) throws IOException {
        if (o == null) {
            // A null value is written as JSON null.
            writer.nullValue();
        } else {
            ((Wallpaper.Metadata) o).writeMetadataJson(this.gson, writer, this.keyWriter);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Wallpaper.Metadata metadata;
        if (reader.peek() == JsonToken.NULL) {
            // The null token is consumed so the reader moves on to the next value before null is
            // returned.
            reader.skipValue();
            metadata = null;
        } else {
            // A fresh instance is filled from the reader.
            metadata = new Wallpaper.Metadata();
            metadata.readMetadataJson(this.gson, reader, this.keyReader);
        }
        return metadata;
    }
}
