/*
 * Converts ConsoleLogSink values to and from JSON by delegating to the sink's own writeFields and
 * readFields. Each call passes along the Gson instance and one of the two field helpers given at
 * construction. Null maps to JSON null in both directions.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ConsoleLogSinkTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader serializer;
    private IntValueWriter deserializer;

    public ConsoleLogSinkTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter) {
        this.gson = gson;
        this.serializer = fieldIndexReader;
        this.deserializer = intValueWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // A Java null is written as a JSON null, so writeFields is never called on a null
        // receiver.
        if (value == null) {
            writer.nullValue();
            return;
        }
        ((ConsoleLogSink) value).writeFields(this.gson, writer, this.deserializer);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        ConsoleLogSink instance = null;
        // A JSON null token is consumed and the method returns null rather than an empty sink.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
        } else {
            instance = new ConsoleLogSink();
            // readFields uses the FieldIndexReader field, and writeFields uses the IntValueWriter field.
            instance.readFields(this.gson, reader, this.serializer);
        }
        return instance;
    }
}
