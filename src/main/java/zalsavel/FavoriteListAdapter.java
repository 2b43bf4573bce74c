/*
 * Serializes SyncState objects for Gson by delegating to SyncState.writeFields and readFields with
 * the helpers stored at construction. A null object is written as JSON null, and a JSON null on
 * input is consumed and read back as null, so the delegate methods only see a real object or the
 * start of a value.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FavoriteListAdapter extends TypeAdapter implements AdapterFactory
{
    private Gson           gson;
    private FieldIndexReader indexReader;
    private IntValueWriter valueWriter;

    public FavoriteListAdapter(Gson mgson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter) {
        gson = mgson;
        indexReader = fieldIndexReader;
        valueWriter = intValueWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException
    {
        if (object == null) {
            writer.nullValue();
            return;
        }
        ((SyncState) object).writeFields(gson, writer, valueWriter);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException
    {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        // Starts from a fresh SyncState, so keys absent from the input leave its lists null.
        SyncState favorite=  new SyncState();
        favorite.readFields(gson, reader, indexReader);

        return favorite;
    }
}
