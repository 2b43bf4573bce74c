/*
 * Gson adapter for RecentRecord. It writes JSON null for a null object and otherwise calls
 * writeFields. On input it consumes a JSON null and returns null, or reads the object into a new
 * RecentRecord through readFields. The three helpers are fixed at construction and passed to each
 * call.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RecentRecordTypeAdapter extends TypeAdapter implements AdapterFactory
{
    private Gson           gson;
    private FieldIndexReader indexReader;
    private IntValueWriter valueWriter;

    public RecentRecordTypeAdapter(Gson mgson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter) {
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
        ((RecentRecord) object).writeFields(gson, writer, valueWriter);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException
    {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        // The no-arg constructor leaves every field at its default until readFields sets it.
        RecentRecord recentRecord =  new RecentRecord();
        recentRecord.readFields(gson, reader, indexReader);
        return recentRecord;
    }
}
