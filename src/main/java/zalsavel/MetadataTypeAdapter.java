package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import java.io.IOException;

/**
 * Gson adapter for Wallpaper.Metadata. A JSON null becomes a null object and a null object is
 * written as JSON null. Any other value goes through the metadata's own read and write methods.
 */
public final class MetadataTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader strategy;
    private IntValueWriter context;

    public MetadataTypeAdapter(Gson gson, FieldIndexReader s, IntValueWriter w) {
        this.gson = gson;
        this.strategy = s;
        this.context = w;
    }

    @Override
    public final void write(JsonWriter writer, Object o) throws IOException {
        if (o == null) {
            writer.nullValue();
        } else {
            ((Wallpaper.Metadata) o).writeMetadataJson(this.gson, writer, this.context);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Wallpaper.Metadata metadata;
        if (reader.peek() == JsonToken.NULL) {
            // The null token has to be consumed so the reader is left on the next value.
            reader.skipValue();
            metadata = null;
        } else {
            metadata = new Wallpaper.Metadata();
            metadata.readMetadataJson(this.gson, reader, this.strategy);
        }
        return metadata;
    }
}
