/*
 * A Gson TypeAdapter for one SDK config class. Writing calls the object's own toJson, and reading
 * creates an empty instance and fills it through fromJson; both pass along the Gson instance and
 * the stored field writer or reader. JSON null maps to null in both directions.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FyberConfigTypeAdapter extends TypeAdapter implements AdapterFactory {
    private IntValueWriter typeWriter;
    private FieldIndexReader typeReader;
    private Gson gson;

    public FyberConfigTypeAdapter(Gson gson, FieldIndexReader typeReader, IntValueWriter typeWriter) {
        this.gson = gson;
        this.typeReader = typeReader;
        this.typeWriter = typeWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((com.fyber.inneractive.sdk.config.e) value).toJson(this.gson, out, this.typeWriter);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // The null token is consumed here so the reader moves past it before null is returned.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        com.fyber.inneractive.sdk.config.e instance = new com.fyber.inneractive.sdk.config.e();
        instance.fromJson(this.gson, in, this.typeReader);
        return instance;
    }
}
