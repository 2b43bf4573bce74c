/*
 * Gson adapter for FavoriteOidRecord that handles the null case itself and hands everything else
 * to the record's own write and read methods, passing the Gson instance and key helpers given to
 * the constructor. On input a JSON null is consumed and yields null, and any other value is read
 * into a newly created record.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FavoriteTypeAdapter extends TypeAdapter implements AdapterFactory
{
    private Gson           gson;
    private FieldIndexReader indexReader;
    private IntValueWriter valueWriter;

    public FavoriteTypeAdapter(Gson mgson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter) {
        gson = mgson;
        indexReader = fieldIndexReader;
        valueWriter = intValueWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException
    {
        // Null is written directly because the cast and the delegate call below need a real
        // record.
        if (object == null) {
            writer.nullValue();
            return;
        }
        ((FavoriteOidRecord) object).write(gson, writer, valueWriter);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException
    {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return (Object) null;
        }
        FavoriteOidRecord favorite=  new FavoriteOidRecord();
        favorite.read(gson, reader, indexReader);

        return favorite;
    }
}
